/*
 * Supplies the app's fixed set of text styles, one getter per weight and size, all built the same
 * way during composition. A getter opens a replace group under its own key, starts a trace event
 * if one is recording, asks CustomTypography.getDynamicTextStyle for a style with a fixed dp size
 * and FontWeight, then ends the trace and the group and returns the style. getDynamicTextStyle
 * turns the dp size into sp through dpToSp and joins it with the weight and AppTypography's
 * FontFamily, so the four weights used here pick among the four fonts registered there. Each
 * getter needs the caller's Composer and must keep its group calls balanced.
 */
package app.ui.theme.values;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.ui.text.font.FontWeight;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import androidx.compose.ui.unit.DpKt;

public final class CommonTextStyles {
    /**
     * The only instance; the class holds no fields besides this one, so a getter's result depends
     * only on its literal size and weight and on the composer passed in.
     */
    public static final CommonTextStyles INSTANCE = new CommonTextStyles();

    /**
     * Regular weight (FontWeight.Companion.getNormal()), which AppTypography pairs with Fonts.regular. Size 10.
     */
    public final TextStyle regular10dp(Composer $composer, int $changed) {
        // This key must match the one passed to traceEventStart below. Every getter has its own distinct
        // key, so a copied getter needs a new one.
        $composer.startReplaceGroup(-177097136);
        // The label string and $changed are read only while a trace is recording; otherwise the
        // getter just opens its group and builds the style.
        if (ComposerKt.isTraceInProgress())
            ComposerKt.traceEventStart(-177097136, $changed, -1, "com.example.android.presentation.theme.CommonTextStyles.<get-regular10dp> (Type.kt:38)");
        // The literal 438 is passed on as the changed mask, not this method's $changed;
        // getDynamicTextStyle derives dpToSp's mask from it as (438 >> 3 & 0x70) | (438 & 0xe) =
        // 48 | 6 = 54.
        TextStyle dynamicTextStyle = CustomTypography.INSTANCE.getDynamicTextStyle(DpKt.getDp(10), FontWeight.Companion.getNormal(), $composer, 438, 0);
        // Guarded by the same ComposerKt.isTraceInProgress() check as the call that opened the trace, so the two calls
        // stay paired.
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        // Reached on the only return path, so every startReplaceGroup call here is matched by an endReplaceGroup call before the
        // style is returned.
        $composer.endReplaceGroup();
        return dynamicTextStyle;
    }

    /**
     * 12 dp, normal weight; the key -1218276012 is written twice, once for the group and once for
     * the trace, and both copies must be edited together.
     */
    public final TextStyle regular12dp(Composer $composer, int $changed) {
        $composer.startReplaceGroup(-1218276012);
        if (ComposerKt.isTraceInProgress())
            ComposerKt.traceEventStart(-1218276012, $changed, -1, "com.example.android.presentation.theme.CommonTextStyles.<get-regular12dp> (Type.kt:42)");
        TextStyle dynamicTextStyle = CustomTypography.INSTANCE.getDynamicTextStyle(DpKt.getDp(12), FontWeight.Companion.getNormal(), $composer, 438, 0);
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        $composer.endReplaceGroup();
        return dynamicTextStyle;
    }

    /**
     * 14 dp, normal weight; even with a defaults mask of 2 instead of 0, the result would be the
     * same, because getDynamicTextStyle's fallback weight is also getNormal().
     */
    public final TextStyle regular14dp(Composer $composer, int $changed) {
        $composer.startReplaceGroup(2035512408);
        if (ComposerKt.isTraceInProgress())
            ComposerKt.traceEventStart(2035512408, $changed, -1, "com.example.android.presentation.theme.CommonTextStyles.<get-regular14dp> (Type.kt:46)");
        TextStyle dynamicTextStyle = CustomTypography.INSTANCE.getDynamicTextStyle(DpKt.getDp(14), FontWeight.Companion.getNormal(), $composer, 438, 0);
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        $composer.endReplaceGroup();
        return dynamicTextStyle;
    }

    /**
     * 16 dp, normal weight; the float from DpKt.getDp(16) reaches getDynamicTextStyle unchanged as
     * fontSize, so the 16 in the name is a dp amount, and the sp value comes from dpToSp.
     */
    public final TextStyle regular16dp(Composer $composer, int $changed) {
        $composer.startReplaceGroup(994333532);
        if (ComposerKt.isTraceInProgress())
            ComposerKt.traceEventStart(994333532, $changed, -1, "com.example.android.presentation.theme.CommonTextStyles.<get-regular16dp> (Type.kt:50)");
        TextStyle dynamicTextStyle = CustomTypography.INSTANCE.getDynamicTextStyle(DpKt.getDp(16), FontWeight.Companion.getNormal(), $composer, 438, 0);
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        $composer.endReplaceGroup();
        return dynamicTextStyle;
    }

    /**
     * 18 dp, normal weight; the group opens before the trace starts and closes after it ends, so
     * the trace event sits inside group -46845344.
     */
    public final TextStyle regular18dp(Composer $composer, int $changed) {
        $composer.startReplaceGroup(-46845344);
        if (ComposerKt.isTraceInProgress())
            ComposerKt.traceEventStart(-46845344, $changed, -1, "com.example.android.presentation.theme.CommonTextStyles.<get-regular18dp> (Type.kt:54)");
        TextStyle dynamicTextStyle = CustomTypography.INSTANCE.getDynamicTextStyle(DpKt.getDp(18), FontWeight.Companion.getNormal(), $composer, 438, 0);
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        $composer.endReplaceGroup();
        return dynamicTextStyle;
    }

    /**
     * 20 dp is the largest normal-weight size; the regular getters step by 2 dp from 10 to 20.
     */
    public final TextStyle regular20dp(Composer $composer, int $changed) {
        $composer.startReplaceGroup(-1282984178);
        if (ComposerKt.isTraceInProgress())
            ComposerKt.traceEventStart(-1282984178, $changed, -1, "com.example.android.presentation.theme.CommonTextStyles.<get-regular20dp> (Type.kt:58)");
        TextStyle dynamicTextStyle = CustomTypography.INSTANCE.getDynamicTextStyle(DpKt.getDp(20), FontWeight.Companion.getNormal(), $composer, 438, 0);
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        $composer.endReplaceGroup();
        return dynamicTextStyle;
    }

    /**
     * Medium weight (FontWeight.Companion.getMedium()), which AppTypography pairs with Fonts.medium. Size 10.
     */
    public final TextStyle medium10dp(Composer $composer, int $changed) {
        // Opens group 1779832780; apart from the key and getMedium(), the steps match regular10dp.
        $composer.startReplaceGroup(1779832780);
        if (ComposerKt.isTraceInProgress())
            ComposerKt.traceEventStart(1779832780, $changed, -1, "com.example.android.presentation.theme.CommonTextStyles.<get-medium10dp> (Type.kt:63)");
        TextStyle dynamicTextStyle = CustomTypography.INSTANCE.getDynamicTextStyle(DpKt.getDp(10), FontWeight.Companion.getMedium(), $composer, 438, 0);
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        $composer.endReplaceGroup();
        return dynamicTextStyle;
    }

    /**
     * 12 dp, medium weight; inside getDynamicTextStyle two more groups open, 14405189 and then
     * -1820989208 in dpToSp, so three groups nest on each call, and both inner ones close before
     * this getter closes its own.
     */
    public final TextStyle medium12dp(Composer $composer, int $changed) {
        $composer.startReplaceGroup(811607948);
        if (ComposerKt.isTraceInProgress())
            ComposerKt.traceEventStart(811607948, $changed, -1, "com.example.android.presentation.theme.CommonTextStyles.<get-medium12dp> (Type.kt:67)");
        TextStyle dynamicTextStyle = CustomTypography.INSTANCE.getDynamicTextStyle(DpKt.getDp(12), FontWeight.Companion.getMedium(), $composer, 438, 0);
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        $composer.endReplaceGroup();
        return dynamicTextStyle;
    }

    /**
     * 14 dp, medium weight; the incoming $changed is read only by traceEventStart, so it never
     * changes which style comes back.
     */
    public final TextStyle medium14dp(Composer $composer, int $changed) {
        $composer.startReplaceGroup(-156616884);
        if (ComposerKt.isTraceInProgress())
            ComposerKt.traceEventStart(-156616884, $changed, -1, "com.example.android.presentation.theme.CommonTextStyles.<get-medium14dp> (Type.kt:71)");
        TextStyle dynamicTextStyle = CustomTypography.INSTANCE.getDynamicTextStyle(DpKt.getDp(14), FontWeight.Companion.getMedium(), $composer, 438, 0);
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        $composer.endReplaceGroup();
        return dynamicTextStyle;
    }

    /**
     * 16 dp, medium weight; the Composer is required because dpToSp reads LocalDensity through
     * consume on it, so this getter can only run during composition.
     */
    public final TextStyle medium16dp(Composer $composer, int $changed) {
        $composer.startReplaceGroup(-1124841716);
        if (ComposerKt.isTraceInProgress())
            ComposerKt.traceEventStart(-1124841716, $changed, -1, "com.example.android.presentation.theme.CommonTextStyles.<get-medium16dp> (Type.kt:75)");
        TextStyle dynamicTextStyle = CustomTypography.INSTANCE.getDynamicTextStyle(DpKt.getDp(16), FontWeight.Companion.getMedium(), $composer, 438, 0);
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        $composer.endReplaceGroup();
        return dynamicTextStyle;
    }

    /**
     * 20 dp, medium weight; the medium sizes are 10, 12, 14, 16 and 20 dp.
     */
    public final TextStyle medium20dp(Composer $composer, int $changed) {
        $composer.startReplaceGroup(1804733420);
        if (ComposerKt.isTraceInProgress())
            ComposerKt.traceEventStart(1804733420, $changed, -1, "com.example.android.presentation.theme.CommonTextStyles.<get-medium20dp> (Type.kt:83)");
        TextStyle dynamicTextStyle = CustomTypography.INSTANCE.getDynamicTextStyle(DpKt.getDp(20), FontWeight.Companion.getMedium(), $composer, 438, 0);
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        $composer.endReplaceGroup();
        return dynamicTextStyle;
    }

    /**
     * Semibold weight (FontWeight.Companion.getSemiBold()), which AppTypography pairs with Fonts.semiBold. Size 8 is the
     * smallest size in this class.
     */
    public final TextStyle semibold8dp(Composer $composer, int $changed) {
        // The semibold sizes are 8, 10, 12, 14, 16, 18, 20 and 24 dp, the widest range of the four
        // weights.
        $composer.startReplaceGroup(1385413412);
        if (ComposerKt.isTraceInProgress())
            ComposerKt.traceEventStart(1385413412, $changed, -1, "com.example.android.presentation.theme.CommonTextStyles.<get-semibold8dp> (Type.kt:88)");
        TextStyle dynamicTextStyle = CustomTypography.INSTANCE.getDynamicTextStyle(DpKt.getDp(8), FontWeight.Companion.getSemiBold(), $composer, 438, 0);
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        $composer.endReplaceGroup();
        return dynamicTextStyle;
    }

    /**
     * 10 dp, semibold; with $default 0, (0 & 2) is 0, so getDynamicTextStyle keeps getSemiBold()
     * as passed instead of falling back to the normal weight.
     */
    public final TextStyle semibold10dp(Composer $composer, int $changed) {
        $composer.startReplaceGroup(1539165388);
        if (ComposerKt.isTraceInProgress())
            ComposerKt.traceEventStart(1539165388, $changed, -1, "com.example.android.presentation.theme.CommonTextStyles.<get-semibold10dp> (Type.kt:92)");
        TextStyle dynamicTextStyle = CustomTypography.INSTANCE.getDynamicTextStyle(DpKt.getDp(10), FontWeight.Companion.getSemiBold(), $composer, 438, 0);
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        $composer.endReplaceGroup();
        return dynamicTextStyle;
    }

    /**
     * 12 dp, semibold; ThemeInterop.textStyle builds the style from the sp size, the weight and
     * AppTypography.getTypography(), so every getter here uses the same FontFamily.
     */
    public final TextStyle semibold12dp(Composer $composer, int $changed) {
        $composer.startReplaceGroup(-1763588852);
        if (ComposerKt.isTraceInProgress())
            ComposerKt.traceEventStart(-1763588852, $changed, -1, "com.example.android.presentation.theme.CommonTextStyles.<get-semibold12dp> (Type.kt:96)");
        TextStyle dynamicTextStyle = CustomTypography.INSTANCE.getDynamicTextStyle(DpKt.getDp(12), FontWeight.Companion.getSemiBold(), $composer, 438, 0);
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        $composer.endReplaceGroup();
        return dynamicTextStyle;
    }

    /**
     * 14 dp, semibold; the trace label is passed only when isTraceInProgress() is true, so it
     * plays no part in the returned style.
     */
    public final TextStyle semibold14dp(Composer $composer, int $changed) {
        $composer.startReplaceGroup(-771375796);
        if (ComposerKt.isTraceInProgress())
            ComposerKt.traceEventStart(-771375796, $changed, -1, "com.example.android.presentation.theme.CommonTextStyles.<get-semibold14dp> (Type.kt:100)");
        TextStyle dynamicTextStyle = CustomTypography.INSTANCE.getDynamicTextStyle(DpKt.getDp(14), FontWeight.Companion.getSemiBold(), $composer, 438, 0);
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        $composer.endReplaceGroup();
        return dynamicTextStyle;
    }

    /**
     * 16 dp, semibold; this is the same dp number as AppPaddings.paddingL, but the two are
     * independent literals and change separately.
     */
    public final TextStyle semibold16dp(Composer $composer, int $changed) {
        $composer.startReplaceGroup(220837260);
        if (ComposerKt.isTraceInProgress())
            ComposerKt.traceEventStart(220837260, $changed, -1, "com.example.android.presentation.theme.CommonTextStyles.<get-semibold16dp> (Type.kt:104)");
        TextStyle dynamicTextStyle = CustomTypography.INSTANCE.getDynamicTextStyle(DpKt.getDp(16), FontWeight.Companion.getSemiBold(), $composer, 438, 0);
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        $composer.endReplaceGroup();
        return dynamicTextStyle;
    }

    /**
     * 18 dp, semibold; the key 1213050316 differs from every other getter's key here and from the
     * keys 14405189 and -1820989208 used in CustomTypography.
     */
    public final TextStyle semibold18dp(Composer $composer, int $changed) {
        $composer.startReplaceGroup(1213050316);
        if (ComposerKt.isTraceInProgress())
            ComposerKt.traceEventStart(1213050316, $changed, -1, "com.example.android.presentation.theme.CommonTextStyles.<get-semibold18dp> (Type.kt:108)");
        TextStyle dynamicTextStyle = CustomTypography.INSTANCE.getDynamicTextStyle(DpKt.getDp(18), FontWeight.Companion.getSemiBold(), $composer, 438, 0);
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        $composer.endReplaceGroup();
        return dynamicTextStyle;
    }

    /**
     * 20 dp, semibold; no field stores the result, so each call runs getDynamicTextStyle again and
     * reads the density in effect at that moment.
     */
    public final TextStyle semibold20dp(Composer $composer, int $changed) {
        $composer.startReplaceGroup(-261401428);
        if (ComposerKt.isTraceInProgress())
            ComposerKt.traceEventStart(-261401428, $changed, -1, "com.example.android.presentation.theme.CommonTextStyles.<get-semibold20dp> (Type.kt:112)");
        TextStyle dynamicTextStyle = CustomTypography.INSTANCE.getDynamicTextStyle(DpKt.getDp(20), FontWeight.Companion.getSemiBold(), $composer, 438, 0);
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        $composer.endReplaceGroup();
        return dynamicTextStyle;
    }

    /**
     * 24 dp is the largest size in this class; it still goes through dpToSp like every other
     * getter.
     */
    public final TextStyle semibold24dp(Composer $composer, int $changed) {
        $composer.startReplaceGroup(1723024684);
        if (ComposerKt.isTraceInProgress())
            ComposerKt.traceEventStart(1723024684, $changed, -1, "com.example.android.presentation.theme.CommonTextStyles.<get-semibold24dp> (Type.kt:120)");
        TextStyle dynamicTextStyle = CustomTypography.INSTANCE.getDynamicTextStyle(DpKt.getDp(24), FontWeight.Companion.getSemiBold(), $composer, 438, 0);
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        $composer.endReplaceGroup();
        return dynamicTextStyle;
    }

    /**
     * Bold weight (FontWeight.Companion.getBold()), which AppTypography pairs with Fonts.bold. Size 10.
     */
    public final TextStyle bold10dp(Composer $composer, int $changed) {
        // Opens group 1041339532; the bold getters differ from the semibold ones only in key, size
        // and getBold().
        $composer.startReplaceGroup(1041339532);
        if (ComposerKt.isTraceInProgress())
            ComposerKt.traceEventStart(1041339532, $changed, -1, "com.example.android.presentation.theme.CommonTextStyles.<get-bold10dp> (Type.kt:125)");
        TextStyle dynamicTextStyle = CustomTypography.INSTANCE.getDynamicTextStyle(DpKt.getDp(10), FontWeight.Companion.getBold(), $composer, 438, 0);
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        $composer.endReplaceGroup();
        return dynamicTextStyle;
    }

    /**
     * 12 dp, bold; the bold sizes run from 10 to 22 dp in steps of 2.
     */
    public final TextStyle bold12dp(Composer $composer, int $changed) {
        $composer.startReplaceGroup(-1457415220);
        if (ComposerKt.isTraceInProgress())
            ComposerKt.traceEventStart(-1457415220, $changed, -1, "com.example.android.presentation.theme.CommonTextStyles.<get-bold12dp> (Type.kt:129)");
        TextStyle dynamicTextStyle = CustomTypography.INSTANCE.getDynamicTextStyle(DpKt.getDp(12), FontWeight.Companion.getBold(), $composer, 438, 0);
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        $composer.endReplaceGroup();
        return dynamicTextStyle;
    }

    /**
     * 14 dp, bold; the mask that reaches dpToSp is 54 here, as in every getter, because all of
     * them pass the same literal 438.
     */
    public final TextStyle bold14dp(Composer $composer, int $changed) {
        $composer.startReplaceGroup(338797324);
        if (ComposerKt.isTraceInProgress())
            ComposerKt.traceEventStart(338797324, $changed, -1, "com.example.android.presentation.theme.CommonTextStyles.<get-bold14dp> (Type.kt:133)");
        TextStyle dynamicTextStyle = CustomTypography.INSTANCE.getDynamicTextStyle(DpKt.getDp(14), FontWeight.Companion.getBold(), $composer, 438, 0);
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        $composer.endReplaceGroup();
        return dynamicTextStyle;
    }

    /**
     * 16 dp, bold; this style shares its size and FontFamily with semibold16dp and differs only in
     * weight, so switching between the two changes only the font chosen.
     */
    public final TextStyle bold16dp(Composer $composer, int $changed) {
        $composer.startReplaceGroup(2135009868);
        if (ComposerKt.isTraceInProgress())
            ComposerKt.traceEventStart(2135009868, $changed, -1, "com.example.android.presentation.theme.CommonTextStyles.<get-bold16dp> (Type.kt:137)");
        TextStyle dynamicTextStyle = CustomTypography.INSTANCE.getDynamicTextStyle(DpKt.getDp(16), FontWeight.Companion.getBold(), $composer, 438, 0);
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        $composer.endReplaceGroup();
        return dynamicTextStyle;
    }

    /**
     * 18 dp, bold; endReplaceGroup runs even when tracing is off, because only the trace calls sit
     * under the isTraceInProgress() checks.
     */
    public final TextStyle bold18dp(Composer $composer, int $changed) {
        $composer.startReplaceGroup(-363744884);
        if (ComposerKt.isTraceInProgress())
            ComposerKt.traceEventStart(-363744884, $changed, -1, "com.example.android.presentation.theme.CommonTextStyles.<get-bold18dp> (Type.kt:141)");
        TextStyle dynamicTextStyle = CustomTypography.INSTANCE.getDynamicTextStyle(DpKt.getDp(18), FontWeight.Companion.getBold(), $composer, 438, 0);
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        $composer.endReplaceGroup();
        return dynamicTextStyle;
    }

    /**
     * 20 dp, bold; 10, 12, 14, 16 and 20 dp are the five sizes that all four weights provide.
     */
    public final TextStyle bold20dp(Composer $composer, int $changed) {
        $composer.startReplaceGroup(965346540);
        if (ComposerKt.isTraceInProgress())
            ComposerKt.traceEventStart(965346540, $changed, -1, "com.example.android.presentation.theme.CommonTextStyles.<get-bold20dp> (Type.kt:145)");
        TextStyle dynamicTextStyle = CustomTypography.INSTANCE.getDynamicTextStyle(DpKt.getDp(20), FontWeight.Companion.getBold(), $composer, 438, 0);
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        $composer.endReplaceGroup();
        return dynamicTextStyle;
    }

    /**
     * 22 dp, bold, the only 22 dp style; it follows the same order as the rest: open the group,
     * trace, build the style, close.
     */
    public final TextStyle bold22dp(Composer $composer, int $changed) {
        $composer.startReplaceGroup(-1533408212);
        if (ComposerKt.isTraceInProgress())
            ComposerKt.traceEventStart(-1533408212, $changed, -1, "com.example.android.presentation.theme.CommonTextStyles.<get-bold22dp> (Type.kt:149)");
        TextStyle dynamicTextStyle = CustomTypography.INSTANCE.getDynamicTextStyle(DpKt.getDp(22), FontWeight.Companion.getBold(), $composer, 438, 0);
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        $composer.endReplaceGroup();
        return dynamicTextStyle;
    }
}
