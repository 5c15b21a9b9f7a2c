/*
 * A stateless object that maps bet types, surface and weather strings and stable-mate group codes
 * to Android resource ids, Compose colors and type names, and computes one return amount. Most
 * functions are independent `when` lookups that send null or unlisted input to a fixed fallback (a
 * default id, 0, null, false or an empty string). `setStableMateIcon` is the only function that
 * calls another one here. A group of helpers moves between a KOMPLE bet type and its plain and
 * VIRGULLU variants: `isCompleteType` detects the KOMPLE group, `toggleDecimalVariant` picks a
 * concrete variant, and `getCompleteBetName` maps a variant's type code back to the KOMPLE name.
 * No state is shared, and the calls can happen in any order.
 */
package app.support2

import android.widget.TextView
import androidx.compose.ui.graphics.Color
import app.di.ColorRes
import app.di.DrawableRes
import app.di.ResourceIdsE
import app.model.StableMateGroup
import app.ui.theme.ColorPalette

object BetCalculator {

    /**
     * Multiplies every entry of `agfs` together and then evaluates left to right as ((d * d2) /
     * product) * d1. The empty-list branch is needed because `reduce` throws on an empty list. Any
     * zero factor returns 0.0 before the division, so a zero product never becomes a divisor.
     * Example: agfs [2.0, 5.0] gives 10.0, and with d = 100, d1 = 3, d2 = 0.5 the result is 50 /
     * 10 * 3 = 15.0. Negative values are not filtered.
     */
    fun computeReturn(agfs: List<Double>, d: Double, d1: Double, d2: Double): Double {
        val reduce = if (agfs.isNotEmpty()) {
            agfs.reduce { acc, value -> acc * value }
        } else {
            0.0
        }
        if (reduce == 0.0 || d == 0.0 || d1 == 0.0 || d2 == 0.0) return 0.0
        return d * d2 / reduce * d1
    }

    /**
     * Only the six ganyan-family types get their own entry. Null and every other type fall back to
     * the same id as ALTILI_GANYAN.
     */
    fun getBetTypeLabelRes(gameType: app.model.BetType?): Int = when (gameType) {
        app.model.BetType.ALTILI_GANYAN -> ResourceIdsE.C0
        app.model.BetType.BESLI_GANYAN -> ResourceIdsE.I0
        app.model.BetType.DORTLU_GANYAN -> ResourceIdsE.H0
        app.model.BetType.UCLU_GANYAN -> ResourceIdsE.G0
        app.model.BetType.CIFTE_BAHIS -> ResourceIdsE.F0
        app.model.BetType.GANYAN -> ResourceIdsE.E0
        else -> ResourceIdsE.C0
    }

    /**
     * The parameter is non-null, but the result is nullable. KOMPLE types and any type not listed
     * return null, so callers must handle a missing title.
     */
    fun getBetTypeTitleRes(gameType: app.model.BetType): Int? = when (gameType) {
        app.model.BetType.PLASE_IKILI -> ResourceIdsE.g4
        app.model.BetType.IKILI_BAHIS -> ResourceIdsE.d4
        app.model.BetType.SIRALI_IKILI_BAHIS -> ResourceIdsE.i4
        app.model.BetType.UCLU_BAHIS -> ResourceIdsE.n4
        app.model.BetType.TABELA_BAHIS -> ResourceIdsE.k4
        app.model.BetType.BESLI_BAHIS -> ResourceIdsE.W3
        app.model.BetType.BESLI_BAHIS_VIRGULLU -> ResourceIdsE.X3
        app.model.BetType.SIRALI_IKILI_VIRGULLU -> ResourceIdsE.j4
        app.model.BetType.TABELA_BAHIS_VIRGULLU -> ResourceIdsE.l4
        app.model.BetType.UCLU_BAHIS_VIRGULLU -> ResourceIdsE.o4
        app.model.BetType.ALTILI_GANYAN -> ResourceIdsE.V3
        app.model.BetType.BESLI_GANYAN -> ResourceIdsE.Y3
        app.model.BetType.DORTLU_GANYAN -> ResourceIdsE.a4
        app.model.BetType.UCLU_GANYAN -> ResourceIdsE.p4
        app.model.BetType.CIFTE_BAHIS -> ResourceIdsE.Z3
        app.model.BetType.GANYAN -> ResourceIdsE.b4
        app.model.BetType.PLASE -> ResourceIdsE.f4
        app.model.BetType.GANYAN_PLASE -> ResourceIdsE.c4
        app.model.BetType.PLASE_IKILI_TEK_KOLON -> ResourceIdsE.h4
        app.model.BetType.IKILI_BAHIS_TEK_KOLON -> ResourceIdsE.e4
        app.model.BetType.YEDILI_PLASE -> ResourceIdsE.q4
        else -> null
    }

    /**
     * The play-button text of a predefined coupon offered under another bet type ("6'lı Ganyan
     * Oyna"); null for the types a predefined coupon cannot be played as.
     */
    fun getPlayTextRes(gameType: app.model.BetType?): Int? = when (gameType) {
        app.model.BetType.ALTILI_GANYAN -> app.di.R.string.playAsAltiliGanyan
        app.model.BetType.BESLI_GANYAN -> app.di.R.string.playAsBesliGanyan
        app.model.BetType.DORTLU_GANYAN -> app.di.R.string.playAsDortluGanyan
        app.model.BetType.UCLU_GANYAN -> app.di.R.string.playAsUcluGanyan
        app.model.BetType.SIRALI_IKILI_BAHIS -> app.di.R.string.playAsSiraliIkili
        app.model.BetType.IKILI_BAHIS -> app.di.R.string.playAsIkili
        app.model.BetType.CIFTE_BAHIS -> app.di.R.string.playAsCifte
        app.model.BetType.GANYAN -> app.di.R.string.playAsGanyan
        app.model.BetType.PLASE -> app.di.R.string.playAsPlase
        app.model.BetType.GANYAN_PLASE -> app.di.R.string.playAsGanyanPlase
        else -> null
    }

    /**
     * Takes the integer `type` code rather than the enum. Both the plain and the VIRGULLU code of
     * a family resolve to that family's KOMPLE enum name through `toString()`. Codes outside these
     * four families produce an empty string.
     */
    fun getCompleteBetName(type: Int): String = when (type) {
        app.model.BetType.SIRALI_IKILI_BAHIS.type,
        app.model.BetType.SIRALI_IKILI_VIRGULLU.type -> app.model.BetType.SIRALI_IKILI_KOMPLE.toString()

        app.model.BetType.UCLU_BAHIS.type,
        app.model.BetType.UCLU_BAHIS_VIRGULLU.type -> app.model.BetType.UCLU_BAHIS_KOMPLE.toString()

        app.model.BetType.TABELA_BAHIS.type,
        app.model.BetType.TABELA_BAHIS_VIRGULLU.type -> app.model.BetType.TABELA_BAHIS_KOMPLE.toString()

        app.model.BetType.BESLI_BAHIS.type,
        app.model.BetType.BESLI_BAHIS_VIRGULLU.type -> app.model.BetType.BESLI_BAHIS_KOMPLE.toString()

        else -> ""
    }

    /**
     * Builds a new list on each call, in the same order as the entries of `getBetTypeLabelRes`.
     */
    fun getGanyanTypeCodes(): List<Int> = listOf(
        app.model.BetType.ALTILI_GANYAN.type,
        app.model.BetType.BESLI_GANYAN.type,
        app.model.BetType.DORTLU_GANYAN.type,
        app.model.BetType.UCLU_GANYAN.type,
        app.model.BetType.CIFTE_BAHIS.type,
        app.model.BetType.GANYAN.type
    )

    /**
     * IKILI_BAHIS and SIRALI_IKILI_BAHIS count as 1, like GANYAN, PLASE and GANYAN_PLASE.
     * PLASE_IKILI, UCLU_BAHIS, the KOMPLE and VIRGULLU types and null all give 0. Example:
     * CIFTE_BAHIS gives 2.
     */
    fun getLegCount(gameType: app.model.BetType?): Int = when (gameType) {
        app.model.BetType.IKILI_BAHIS,
        app.model.BetType.SIRALI_IKILI_BAHIS -> 1

        app.model.BetType.ALTILI_GANYAN -> 6
        app.model.BetType.BESLI_GANYAN -> 5
        app.model.BetType.DORTLU_GANYAN -> 4
        app.model.BetType.UCLU_GANYAN -> 3
        app.model.BetType.CIFTE_BAHIS -> 2
        app.model.BetType.GANYAN,
        app.model.BetType.PLASE,
        app.model.BetType.GANYAN_PLASE -> 1

        else -> 0
    }

    /**
     * Only `type == 1` selects the VIRGULLU variant; 0 and every other integer select the plain
     * one. Inputs that are not KOMPLE come back unchanged. So
     * `toggleDecimalVariant(UCLU_BAHIS_KOMPLE, 1)` gives UCLU_BAHIS_VIRGULLU, but passing that
     * result back in with 0 still gives UCLU_BAHIS_VIRGULLU rather than UCLU_BAHIS.
     */
    fun toggleDecimalVariant(gameType: app.model.BetType?, type: Int): app.model.BetType? {
        val virgullu = type == 1
        return when (gameType) {
            app.model.BetType.SIRALI_IKILI_KOMPLE ->
                if (virgullu) app.model.BetType.SIRALI_IKILI_VIRGULLU else app.model.BetType.SIRALI_IKILI_BAHIS

            app.model.BetType.UCLU_BAHIS_KOMPLE ->
                if (virgullu) app.model.BetType.UCLU_BAHIS_VIRGULLU else app.model.BetType.UCLU_BAHIS

            app.model.BetType.TABELA_BAHIS_KOMPLE ->
                if (virgullu) app.model.BetType.TABELA_BAHIS_VIRGULLU else app.model.BetType.TABELA_BAHIS

            app.model.BetType.BESLI_BAHIS_KOMPLE ->
                if (virgullu) app.model.BetType.BESLI_BAHIS_VIRGULLU else app.model.BetType.BESLI_BAHIS

            else -> gameType
        }
    }

    /**
     * Returns null for the KOMPLE and VIRGULLU types, PLASE_IKILI, the TEK_KOLON types,
     * YEDILI_PLASE and null. For ALTILI_GANYAN it returns J0, which differs from C0 in
     * `getBetTypeLabelRes`.
     */
    fun getBetTypeIconRes(gameType: app.model.BetType?): Int? = when (gameType) {
        app.model.BetType.IKILI_BAHIS -> ResourceIdsE.L0
        app.model.BetType.SIRALI_IKILI_BAHIS -> ResourceIdsE.O0
        app.model.BetType.UCLU_BAHIS -> ResourceIdsE.P0
        app.model.BetType.TABELA_BAHIS -> ResourceIdsE.Q0
        app.model.BetType.BESLI_BAHIS -> ResourceIdsE.N0
        app.model.BetType.ALTILI_GANYAN -> ResourceIdsE.J0
        app.model.BetType.BESLI_GANYAN -> ResourceIdsE.I0
        app.model.BetType.DORTLU_GANYAN -> ResourceIdsE.H0
        app.model.BetType.UCLU_GANYAN -> ResourceIdsE.G0
        app.model.BetType.CIFTE_BAHIS -> ResourceIdsE.F0
        app.model.BetType.GANYAN -> ResourceIdsE.E0
        app.model.BetType.PLASE -> ResourceIdsE.M0
        app.model.BetType.GANYAN_PLASE -> ResourceIdsE.K0
        else -> null
    }

    /**
     * Compares the code against each group's `value`. A null or unmatched code returns 0, which
     * `setStableMateIcon` passes on to Android as "no drawable".
     */
    fun getStableMateIconRes(stableMateCode: Int?): Int = when (stableMateCode) {
        StableMateGroup.STABLE_MATE_GROUP_ONE.value -> DrawableRes.c2
        StableMateGroup.STABLE_MATE_GROUP_TWO.value -> DrawableRes.d2
        StableMateGroup.STABLE_MATE_GROUP_THREE.value -> DrawableRes.e2
        StableMateGroup.STABLE_MATE_GROUP_FOUR.value -> DrawableRes.f2
        StableMateGroup.STABLE_MATE_GROUP_FIVE.value -> DrawableRes.g2
        StableMateGroup.STABLE_MATE_GROUP_SIX.value -> DrawableRes.h2
        StableMateGroup.STABLE_MATE_GROUP_SEVEN.value -> DrawableRes.i2
        StableMateGroup.STABLE_MATE_GROUP_EIGHT.value -> DrawableRes.j2
        StableMateGroup.STABLE_MATE_GROUP_NINE.value -> DrawableRes.k2
        else -> 0
    }

    /**
     * SYNTHETIC and TAPETA share one color resource. Null or unknown surfaces get G. The branches
     * mirror `getSurfaceDurationMillis`, so both functions need the same change when a surface is
     * added.
     */
    fun getGrassSurfaceCode(surface: String?): Int = when (surface) {
        app.model.SurfaceType.GRASS.value -> ColorRes.m
        app.model.SurfaceType.SAND.value -> ColorRes.o
        app.model.SurfaceType.SYNTHETIC.value,
        app.model.SurfaceType.TAPETA.value -> ColorRes.p
        else -> ColorRes.G
    }

    /**
     * Despite its name, this returns a Compose `Color` from the palette, using the same surface
     * grouping and fallback as `getGrassSurfaceCode`.
     */
    fun getSurfaceDurationMillis(surface: String?): Color = when (surface) {
        app.model.SurfaceType.GRASS.value -> ColorPalette.paletteColor42
        app.model.SurfaceType.SAND.value -> ColorPalette.paletteColor55
        app.model.SurfaceType.SYNTHETIC.value,
        app.model.SurfaceType.TAPETA.value -> ColorPalette.paletteColor56
        else -> ColorPalette.paletteColor9
    }

    /**
     * Only GRASS and SAND have their own icon. SYNTHETIC, TAPETA, null and unknown strings all
     * share q.
     */
    fun getSurfaceIconRes(surface: String?): Int = when (surface) {
        app.model.SurfaceType.GRASS.value -> DrawableRes.o
        app.model.SurfaceType.SAND.value -> DrawableRes.p
        else -> DrawableRes.q
    }

    /**
     * The string is matched exactly against each `WeatherType.value`. Any other text gets the i1
     * fallback icon.
     */
    fun getWeatherIconRes(type: String): Int = when (type) {
        app.model.WeatherType.OPEN.value -> DrawableRes.m2
        app.model.WeatherType.LOW_CLOUD.value -> DrawableRes.d0
        app.model.WeatherType.LIGHT_SHOWERS.value -> DrawableRes.W1
        app.model.WeatherType.LIGHT_RAIN.value -> DrawableRes.A1
        app.model.WeatherType.PARTLY_CLOUDY.value -> DrawableRes.L1
        app.model.WeatherType.MISTY.value -> DrawableRes.p1
        app.model.WeatherType.TORRENTIAL_RAIN.value -> DrawableRes.l2
        app.model.WeatherType.RAINY.value -> DrawableRes.X1
        app.model.WeatherType.VERY_CLOUDY.value -> DrawableRes.I1
        else -> DrawableRes.i1
    }

    /**
     * Covers the four KOMPLE types that `toggleDecimalVariant` and `getCompleteBetName` translate.
     */
    fun isCompleteType(gameType: app.model.BetType?): Boolean = when (gameType) {
        app.model.BetType.SIRALI_IKILI_KOMPLE,
        app.model.BetType.UCLU_BAHIS_KOMPLE,
        app.model.BetType.TABELA_BAHIS_KOMPLE,
        app.model.BetType.BESLI_BAHIS_KOMPLE -> true
        else -> false
    }

    /**
     * Holds the four VIRGULLU counterparts of the KOMPLE families.
     */
    fun isVirgulluType(gameType: app.model.BetType?): Boolean = when (gameType) {
        app.model.BetType.BESLI_BAHIS_VIRGULLU,
        app.model.BetType.SIRALI_IKILI_VIRGULLU,
        app.model.BetType.TABELA_BAHIS_VIRGULLU,
        app.model.BetType.UCLU_BAHIS_VIRGULLU -> true
        else -> false
    }

    /**
     * Includes the KOMPLE types but not their VIRGULLU variants, the TEK_KOLON types or the ganyan
     * family.
     */
    fun isBasicBetType(gameType: app.model.BetType?): Boolean = when (gameType) {
        app.model.BetType.PLASE_IKILI,
        app.model.BetType.IKILI_BAHIS,
        app.model.BetType.SIRALI_IKILI_BAHIS,
        app.model.BetType.SIRALI_IKILI_KOMPLE,
        app.model.BetType.UCLU_BAHIS,
        app.model.BetType.UCLU_BAHIS_KOMPLE,
        app.model.BetType.TABELA_BAHIS,
        app.model.BetType.TABELA_BAHIS_KOMPLE,
        app.model.BetType.BESLI_BAHIS,
        app.model.BetType.BESLI_BAHIS_KOMPLE -> true
        else -> false
    }

    /**
     * Replaces all four compound drawables at once, so the icon appears on the left or the right
     * and every other position is cleared. When the code is unmatched, 0 is passed, which removes
     * any existing icon. The drawable is sized by its intrinsic bounds.
     */
    fun setStableMateIcon(stableMateCode: Int?, textView: TextView, atLeft: Boolean) {
        val iconRes = getStableMateIconRes(stableMateCode)
        if (atLeft) {
            textView.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconRes, 0)
        }
    }
}
