/*
 * Exposes Compose builders for colours, sp sizes, text styles, fonts, paddings and gradients to
 * the Java theme values; @file:JvmName makes them static methods of a class named ThemeInterop.
 */
@file:JvmName("ThemeInterop")

package app.ui.theme

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/*
 * The Compose calls of the Java theme values (app/ui/theme/values) whose parameters are inline value
 * classes (Dp, TextUnit, Color): Kotlin gives those functions mangled JVM names that Java cannot call,
 * so each is reached here under a plain name, with the value classes passed as their raw long/float.
 */

/** Color.kt's packed value (ColorKt.Color(argb)) back as a Color. */
internal fun colorOf(packed: Long): Color = Color(packed.toULong())

/**
 * Converts through the density's font scale, so the resulting sp renders at the given dp size
 * whatever the user's font-size setting.
 */
@JvmName("toSp")
fun toSp(density: Density, dp: Float): TextUnit = with(density) { Dp(dp).toSp() }

/**
 * A null weight or family leaves that attribute unspecified in the style.
 */
@JvmName("textStyle")
fun textStyle(fontSize: TextUnit, fontWeight: FontWeight?, fontFamily: FontFamily?): TextStyle =
    TextStyle(fontSize = fontSize, fontWeight = fontWeight, fontFamily = fontFamily)

/**
 * Needs no JvmName, since neither Int nor FontWeight is an inline value class.
 */
fun font(resId: Int, weight: FontWeight): Font = Font(resId, weight)

@JvmName("paddingValues")
fun paddingValues(all: Dp): PaddingValues = PaddingValues(all)

/**
 * Shares its JVM name with the one-argument overload; the different parameter counts keep the
 * signatures apart.
 */
@JvmName("paddingValues")
fun paddingValues(start: Dp, top: Dp, end: Dp, bottom: Dp): PaddingValues = PaddingValues(start, top, end, bottom)

/** A horizontal gradient through the given packed colours, with its default start, end and tile mode. */
fun gradient(colors: List<Long>): Brush = Brush.horizontalGradient(colors.map(::colorOf))
