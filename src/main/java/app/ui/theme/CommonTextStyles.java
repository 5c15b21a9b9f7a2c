package app.ui.theme;

import T0.P_2;

import Y0.B_2;

import Z.n_2;
import Z.q_2;

import g1.i_2;

/**
 * Holds one getter per weight and size pair. Each getter asks CustomTypography for a style, so a
 * change to the shared style is made there, not here.
 */
public final class CommonTextStyles {
    public static final CommonTextStyles INSTANCE = new CommonTextStyles();

    /**
     * Regular weight (B_2.b.d()), which AppTypography pairs with Fonts.regular. Size 10.
     */
    public final P_2 regular10dp(n_2 $composer, int $changed) {
        // This key must match the one passed to q_2.Q below. Every getter has its own distinct
        // key, so a copied getter needs a new one.
        $composer.V(-177097136);
        if (q_2.H())
            q_2.Q(-177097136, $changed, -1, "com.example.android.presentation.theme.CommonTextStyles.<get-regular10dp> (Type.kt:38)");
        // Every getter passes the same 438 and 0 as the last two arguments, so none of them uses
        // the default-weight fallback in CustomTypography.
        P_2 dynamicTextStyle = CustomTypography.INSTANCE.getDynamicTextStyle(i_2.g(10), B_2.b.d(), $composer, 438, 0);
        // Guarded by the same q_2.H() check as the call that opened the trace, so the two calls
        // stay paired.
        if (q_2.H()) q_2.P();
        // Reached on the only return path, so every V call here is matched by a K call before the
        // style is returned.
        $composer.K();
        return dynamicTextStyle;
    }

    /**
     * Regular weight, size 12. The pattern is the same as regular10dp.
     */
    public final P_2 regular12dp(n_2 $composer, int $changed) {
        $composer.V(-1218276012);
        if (q_2.H())
            q_2.Q(-1218276012, $changed, -1, "com.example.android.presentation.theme.CommonTextStyles.<get-regular12dp> (Type.kt:42)");
        P_2 dynamicTextStyle = CustomTypography.INSTANCE.getDynamicTextStyle(i_2.g(12), B_2.b.d(), $composer, 438, 0);
        if (q_2.H()) q_2.P();
        $composer.K();
        return dynamicTextStyle;
    }

    /**
     * Regular weight, size 14.
     */
    public final P_2 regular14dp(n_2 $composer, int $changed) {
        $composer.V(2035512408);
        if (q_2.H())
            q_2.Q(2035512408, $changed, -1, "com.example.android.presentation.theme.CommonTextStyles.<get-regular14dp> (Type.kt:46)");
        P_2 dynamicTextStyle = CustomTypography.INSTANCE.getDynamicTextStyle(i_2.g(14), B_2.b.d(), $composer, 438, 0);
        if (q_2.H()) q_2.P();
        $composer.K();
        return dynamicTextStyle;
    }

    /**
     * Regular weight, size 16.
     */
    public final P_2 regular16dp(n_2 $composer, int $changed) {
        $composer.V(994333532);
        if (q_2.H())
            q_2.Q(994333532, $changed, -1, "com.example.android.presentation.theme.CommonTextStyles.<get-regular16dp> (Type.kt:50)");
        P_2 dynamicTextStyle = CustomTypography.INSTANCE.getDynamicTextStyle(i_2.g(16), B_2.b.d(), $composer, 438, 0);
        if (q_2.H()) q_2.P();
        $composer.K();
        return dynamicTextStyle;
    }

    /**
     * Regular weight, size 18.
     */
    public final P_2 regular18dp(n_2 $composer, int $changed) {
        $composer.V(-46845344);
        if (q_2.H())
            q_2.Q(-46845344, $changed, -1, "com.example.android.presentation.theme.CommonTextStyles.<get-regular18dp> (Type.kt:54)");
        P_2 dynamicTextStyle = CustomTypography.INSTANCE.getDynamicTextStyle(i_2.g(18), B_2.b.d(), $composer, 438, 0);
        if (q_2.H()) q_2.P();
        $composer.K();
        return dynamicTextStyle;
    }

    /**
     * Regular weight, size 20.
     */
    public final P_2 regular20dp(n_2 $composer, int $changed) {
        $composer.V(-1282984178);
        if (q_2.H())
            q_2.Q(-1282984178, $changed, -1, "com.example.android.presentation.theme.CommonTextStyles.<get-regular20dp> (Type.kt:58)");
        P_2 dynamicTextStyle = CustomTypography.INSTANCE.getDynamicTextStyle(i_2.g(20), B_2.b.d(), $composer, 438, 0);
        if (q_2.H()) q_2.P();
        $composer.K();
        return dynamicTextStyle;
    }

    /**
     * Medium weight (B_2.b.c()), which AppTypography pairs with Fonts.medium. Size 10.
     */
    public final P_2 medium10dp(n_2 $composer, int $changed) {
        $composer.V(1779832780);
        if (q_2.H())
            q_2.Q(1779832780, $changed, -1, "com.example.android.presentation.theme.CommonTextStyles.<get-medium10dp> (Type.kt:63)");
        P_2 dynamicTextStyle = CustomTypography.INSTANCE.getDynamicTextStyle(i_2.g(10), B_2.b.c(), $composer, 438, 0);
        if (q_2.H()) q_2.P();
        $composer.K();
        return dynamicTextStyle;
    }

    /**
     * Medium weight, size 12.
     */
    public final P_2 medium12dp(n_2 $composer, int $changed) {
        $composer.V(811607948);
        if (q_2.H())
            q_2.Q(811607948, $changed, -1, "com.example.android.presentation.theme.CommonTextStyles.<get-medium12dp> (Type.kt:67)");
        P_2 dynamicTextStyle = CustomTypography.INSTANCE.getDynamicTextStyle(i_2.g(12), B_2.b.c(), $composer, 438, 0);
        if (q_2.H()) q_2.P();
        $composer.K();
        return dynamicTextStyle;
    }

    /**
     * Medium weight, size 14.
     */
    public final P_2 medium14dp(n_2 $composer, int $changed) {
        $composer.V(-156616884);
        if (q_2.H())
            q_2.Q(-156616884, $changed, -1, "com.example.android.presentation.theme.CommonTextStyles.<get-medium14dp> (Type.kt:71)");
        P_2 dynamicTextStyle = CustomTypography.INSTANCE.getDynamicTextStyle(i_2.g(14), B_2.b.c(), $composer, 438, 0);
        if (q_2.H()) q_2.P();
        $composer.K();
        return dynamicTextStyle;
    }

    /**
     * Medium weight, size 16.
     */
    public final P_2 medium16dp(n_2 $composer, int $changed) {
        $composer.V(-1124841716);
        if (q_2.H())
            q_2.Q(-1124841716, $changed, -1, "com.example.android.presentation.theme.CommonTextStyles.<get-medium16dp> (Type.kt:75)");
        P_2 dynamicTextStyle = CustomTypography.INSTANCE.getDynamicTextStyle(i_2.g(16), B_2.b.c(), $composer, 438, 0);
        if (q_2.H()) q_2.P();
        $composer.K();
        return dynamicTextStyle;
    }

    /**
     * Medium weight, size 20. There is no 18 in the medium set.
     */
    public final P_2 medium20dp(n_2 $composer, int $changed) {
        $composer.V(1804733420);
        if (q_2.H())
            q_2.Q(1804733420, $changed, -1, "com.example.android.presentation.theme.CommonTextStyles.<get-medium20dp> (Type.kt:83)");
        P_2 dynamicTextStyle = CustomTypography.INSTANCE.getDynamicTextStyle(i_2.g(20), B_2.b.c(), $composer, 438, 0);
        if (q_2.H()) q_2.P();
        $composer.K();
        return dynamicTextStyle;
    }

    /**
     * Semibold weight (B_2.b.e()), which AppTypography pairs with Fonts.semiBold. Size 8 is the
     * smallest size in this class.
     */
    public final P_2 semibold8dp(n_2 $composer, int $changed) {
        $composer.V(1385413412);
        if (q_2.H())
            q_2.Q(1385413412, $changed, -1, "com.example.android.presentation.theme.CommonTextStyles.<get-semibold8dp> (Type.kt:88)");
        P_2 dynamicTextStyle = CustomTypography.INSTANCE.getDynamicTextStyle(i_2.g(8), B_2.b.e(), $composer, 438, 0);
        if (q_2.H()) q_2.P();
        $composer.K();
        return dynamicTextStyle;
    }

    /**
     * Semibold weight, size 10.
     */
    public final P_2 semibold10dp(n_2 $composer, int $changed) {
        $composer.V(1539165388);
        if (q_2.H())
            q_2.Q(1539165388, $changed, -1, "com.example.android.presentation.theme.CommonTextStyles.<get-semibold10dp> (Type.kt:92)");
        P_2 dynamicTextStyle = CustomTypography.INSTANCE.getDynamicTextStyle(i_2.g(10), B_2.b.e(), $composer, 438, 0);
        if (q_2.H()) q_2.P();
        $composer.K();
        return dynamicTextStyle;
    }

    /**
     * Semibold weight, size 12.
     */
    public final P_2 semibold12dp(n_2 $composer, int $changed) {
        $composer.V(-1763588852);
        if (q_2.H())
            q_2.Q(-1763588852, $changed, -1, "com.example.android.presentation.theme.CommonTextStyles.<get-semibold12dp> (Type.kt:96)");
        P_2 dynamicTextStyle = CustomTypography.INSTANCE.getDynamicTextStyle(i_2.g(12), B_2.b.e(), $composer, 438, 0);
        if (q_2.H()) q_2.P();
        $composer.K();
        return dynamicTextStyle;
    }

    /**
     * Semibold weight, size 14.
     */
    public final P_2 semibold14dp(n_2 $composer, int $changed) {
        $composer.V(-771375796);
        if (q_2.H())
            q_2.Q(-771375796, $changed, -1, "com.example.android.presentation.theme.CommonTextStyles.<get-semibold14dp> (Type.kt:100)");
        P_2 dynamicTextStyle = CustomTypography.INSTANCE.getDynamicTextStyle(i_2.g(14), B_2.b.e(), $composer, 438, 0);
        if (q_2.H()) q_2.P();
        $composer.K();
        return dynamicTextStyle;
    }

    /**
     * Semibold weight, size 16.
     */
    public final P_2 semibold16dp(n_2 $composer, int $changed) {
        $composer.V(220837260);
        if (q_2.H())
            q_2.Q(220837260, $changed, -1, "com.example.android.presentation.theme.CommonTextStyles.<get-semibold16dp> (Type.kt:104)");
        P_2 dynamicTextStyle = CustomTypography.INSTANCE.getDynamicTextStyle(i_2.g(16), B_2.b.e(), $composer, 438, 0);
        if (q_2.H()) q_2.P();
        $composer.K();
        return dynamicTextStyle;
    }

    /**
     * Semibold weight, size 18.
     */
    public final P_2 semibold18dp(n_2 $composer, int $changed) {
        $composer.V(1213050316);
        if (q_2.H())
            q_2.Q(1213050316, $changed, -1, "com.example.android.presentation.theme.CommonTextStyles.<get-semibold18dp> (Type.kt:108)");
        P_2 dynamicTextStyle = CustomTypography.INSTANCE.getDynamicTextStyle(i_2.g(18), B_2.b.e(), $composer, 438, 0);
        if (q_2.H()) q_2.P();
        $composer.K();
        return dynamicTextStyle;
    }

    /**
     * Semibold weight, size 20.
     */
    public final P_2 semibold20dp(n_2 $composer, int $changed) {
        $composer.V(-261401428);
        if (q_2.H())
            q_2.Q(-261401428, $changed, -1, "com.example.android.presentation.theme.CommonTextStyles.<get-semibold20dp> (Type.kt:112)");
        P_2 dynamicTextStyle = CustomTypography.INSTANCE.getDynamicTextStyle(i_2.g(20), B_2.b.e(), $composer, 438, 0);
        if (q_2.H()) q_2.P();
        $composer.K();
        return dynamicTextStyle;
    }

    /**
     * Semibold weight, size 24 is the largest size in this class. There is no 22 in the semibold
     * set.
     */
    public final P_2 semibold24dp(n_2 $composer, int $changed) {
        $composer.V(1723024684);
        if (q_2.H())
            q_2.Q(1723024684, $changed, -1, "com.example.android.presentation.theme.CommonTextStyles.<get-semibold24dp> (Type.kt:120)");
        P_2 dynamicTextStyle = CustomTypography.INSTANCE.getDynamicTextStyle(i_2.g(24), B_2.b.e(), $composer, 438, 0);
        if (q_2.H()) q_2.P();
        $composer.K();
        return dynamicTextStyle;
    }

    /**
     * Bold weight (B_2.b.a()), which AppTypography pairs with Fonts.bold. Size 10.
     */
    public final P_2 bold10dp(n_2 $composer, int $changed) {
        $composer.V(1041339532);
        if (q_2.H())
            q_2.Q(1041339532, $changed, -1, "com.example.android.presentation.theme.CommonTextStyles.<get-bold10dp> (Type.kt:125)");
        P_2 dynamicTextStyle = CustomTypography.INSTANCE.getDynamicTextStyle(i_2.g(10), B_2.b.a(), $composer, 438, 0);
        if (q_2.H()) q_2.P();
        $composer.K();
        return dynamicTextStyle;
    }

    /**
     * Bold weight, size 12.
     */
    public final P_2 bold12dp(n_2 $composer, int $changed) {
        $composer.V(-1457415220);
        if (q_2.H())
            q_2.Q(-1457415220, $changed, -1, "com.example.android.presentation.theme.CommonTextStyles.<get-bold12dp> (Type.kt:129)");
        P_2 dynamicTextStyle = CustomTypography.INSTANCE.getDynamicTextStyle(i_2.g(12), B_2.b.a(), $composer, 438, 0);
        if (q_2.H()) q_2.P();
        $composer.K();
        return dynamicTextStyle;
    }

    /**
     * Bold weight, size 14.
     */
    public final P_2 bold14dp(n_2 $composer, int $changed) {
        $composer.V(338797324);
        if (q_2.H())
            q_2.Q(338797324, $changed, -1, "com.example.android.presentation.theme.CommonTextStyles.<get-bold14dp> (Type.kt:133)");
        P_2 dynamicTextStyle = CustomTypography.INSTANCE.getDynamicTextStyle(i_2.g(14), B_2.b.a(), $composer, 438, 0);
        if (q_2.H()) q_2.P();
        $composer.K();
        return dynamicTextStyle;
    }

    /**
     * Bold weight, size 16.
     */
    public final P_2 bold16dp(n_2 $composer, int $changed) {
        $composer.V(2135009868);
        if (q_2.H())
            q_2.Q(2135009868, $changed, -1, "com.example.android.presentation.theme.CommonTextStyles.<get-bold16dp> (Type.kt:137)");
        P_2 dynamicTextStyle = CustomTypography.INSTANCE.getDynamicTextStyle(i_2.g(16), B_2.b.a(), $composer, 438, 0);
        if (q_2.H()) q_2.P();
        $composer.K();
        return dynamicTextStyle;
    }

    /**
     * Bold weight, size 18.
     */
    public final P_2 bold18dp(n_2 $composer, int $changed) {
        $composer.V(-363744884);
        if (q_2.H())
            q_2.Q(-363744884, $changed, -1, "com.example.android.presentation.theme.CommonTextStyles.<get-bold18dp> (Type.kt:141)");
        P_2 dynamicTextStyle = CustomTypography.INSTANCE.getDynamicTextStyle(i_2.g(18), B_2.b.a(), $composer, 438, 0);
        if (q_2.H()) q_2.P();
        $composer.K();
        return dynamicTextStyle;
    }

    /**
     * Bold weight, size 20.
     */
    public final P_2 bold20dp(n_2 $composer, int $changed) {
        $composer.V(965346540);
        if (q_2.H())
            q_2.Q(965346540, $changed, -1, "com.example.android.presentation.theme.CommonTextStyles.<get-bold20dp> (Type.kt:145)");
        P_2 dynamicTextStyle = CustomTypography.INSTANCE.getDynamicTextStyle(i_2.g(20), B_2.b.a(), $composer, 438, 0);
        if (q_2.H()) q_2.P();
        $composer.K();
        return dynamicTextStyle;
    }

    /**
     * Bold weight, size 22. Only the bold set has this size.
     */
    public final P_2 bold22dp(n_2 $composer, int $changed) {
        $composer.V(-1533408212);
        if (q_2.H())
            q_2.Q(-1533408212, $changed, -1, "com.example.android.presentation.theme.CommonTextStyles.<get-bold22dp> (Type.kt:149)");
        P_2 dynamicTextStyle = CustomTypography.INSTANCE.getDynamicTextStyle(i_2.g(22), B_2.b.a(), $composer, 438, 0);
        if (q_2.H()) q_2.P();
        $composer.K();
        return dynamicTextStyle;
    }
}
