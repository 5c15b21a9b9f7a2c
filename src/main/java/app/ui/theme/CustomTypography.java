package app.ui.theme;

import L0.m0_2;

import T0.P_2;

import Y0.B_2;

import Z.n_2;
import Z.q_2;

import g1.e_2;

public final class CustomTypography {
    public static final CustomTypography INSTANCE = new CustomTypography();

    /**
     * The size is given in dp and converted through the e_2 value read from the composer, so the
     * result depends on the composition it is called in.
     */
    public final long dpToSp(float dp, n_2 $composer, int $changed) {
        $composer.V(-1820989208);
        if (q_2.H())
            q_2.Q(-1820989208, $changed, -1, "com.example.android.presentation.theme.CustomTypography.dpToSp (Type.kt:15)");
        long sp = ((e_2) $composer.g(m0_2.e())).Q(dp);
        if (q_2.H()) q_2.P();
        $composer.K();
        return sp;
    }

    public final P_2 getDynamicTextStyle(float fontSize, B_2 fontWeightValue, n_2 $composer, int $changed, int $default) {
        $composer.V(14405189);
        // Bit 1 of the defaults mask means no weight was given: fall back to the regular weight
        B_2 fontWeight = ($default & 2) != 0 ? B_2.b.d() : fontWeightValue;
        if (q_2.H())
            q_2.Q(14405189, $changed, -1, "com.example.android.presentation.theme.CustomTypography.getDynamicTextStyle (Type.kt:20)");
        // The $changed bits are repacked for the nested call. With 438 from CommonTextStyles, (438
        // >> 3) & 0x70 is 48 and 438 & 0xe is 6, so dpToSp receives 54.
        P_2 textStyleValue = new P_2(0L, dpToSp(fontSize, $composer, $changed >> 3 & 0x70 | $changed & 0xe), fontWeight, null, null, AppTypography.getTypography(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777177, null);
        if (q_2.H()) q_2.P();
        $composer.K();
        return textStyleValue;
    }
}
