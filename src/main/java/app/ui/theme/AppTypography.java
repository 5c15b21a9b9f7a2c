package app.ui.theme;

import Y0.B_2;
import Y0.k_2;
import Y0.m_2;
import Y0.q_2;

import resources.Fonts;

public abstract class AppTypography {
    /**
     * Each weight is mapped to exactly one font file. A weight missing from this family is not
     * resolved to one of these files by this table.
     */
    public static final k_2 typography = m_2.a(q_2.b(Fonts.regular, B_2.b.d(), 0, 0, 12, null), q_2.b(Fonts.medium, B_2.b.c(), 0, 0, 12, null), q_2.b(Fonts.semiBold, B_2.b.e(), 0, 0, 12, null), q_2.b(Fonts.bold, B_2.b.a(), 0, 0, 12, null));

    public static final k_2 getTypography() {
        return typography;
    }
}
