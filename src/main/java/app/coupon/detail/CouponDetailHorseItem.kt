/*
 * Renders one horse selection of a coupon as a white, full-width column. The column holds a gray
 * header with the hippodrome, race number, start time and bet type. Below it is a row with the
 * uniform image, the horse and jockey names, a fixed badge and an optional icon, followed by a
 * divider. CouponDetailHorseItem passes its parameters straight to HippodromeTimeInfo and
 * HorseInfo. None of these keeps state, so the output depends only on the arguments.
 */
package app.coupon.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.di.DrawableRes
import app.ui.theme.AppColors
import app.ui.theme.AppPaddings
import app.ui.theme.ColorPalette
import app.ui.theme.CommonTextStyles
import betting.BetType
import presentation.components.common.CircleImage

/**
 * Only raceNumber and horseNumber are formatted here; the other inputs are shown as given. The
 * caller's modifier is applied before the width fill and the white background, so any padding the
 * caller adds lands outside the background.
 */
@Composable
fun CouponDetailHorseItem(
    modifier: Modifier = Modifier,
    hippodrome: String,
    raceNumber: Int,
    startRunTime: String,
    uniformUrl: String,
    horseName: String,
    horseNumber: Int,
    jockeyName: String,
    showIcon: Boolean,
) = Column(
    modifier = modifier
        .fillMaxWidth()
        .background(AppColors.white),
) {
    // Joins three parts with " - ". For example, hippodrome "H", raceNumber 3 and startRunTime
    // "14:30" give "H - 3.Koşu - 14:30". The bet type shown is always BetType.GANYAN.value,
    // whatever the selection.
    HippodromeTimeInfo(
        timeInfo = listOf(hippodrome, "$raceNumber.Koşu", startRunTime).joinToString(" - "),
        betType = BetType.GANYAN.value,
    )

    HorseInfo(
        horseName = horseName,
        horseNumber = horseNumber,
        jockeyName = jockeyName,
        uniformUrl = uniformUrl,
        showIcon = showIcon
    )

    HorizontalDivider(thickness = 1.dp, color = AppColors.fogLight)
}

/**
 * At a fixed 30dp height, SpaceBetween places timeInfo at the left edge and betType at the right
 * edge. Both texts share one color and style.
 */
@Composable
fun HippodromeTimeInfo(
    modifier: Modifier = Modifier,
    timeInfo: String,
    betType: String
) = Row(
    modifier = modifier
        .fillMaxWidth()
        .height(30.dp)
        .background(color = Color(0xfff6f6f6))
        .padding(horizontal = 10.dp),
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically
) {
    Text(
        text = timeInfo,
        color = Color(0xff6f6f6f),
        style = CommonTextStyles.regular14dp()
    )
    Text(
        text = betType,
        color = Color(0xff6f6f6f),
        style = CommonTextStyles.regular14dp()
    )
}

@Composable
fun HorseInfo(
    modifier: Modifier = Modifier,
    horseName: String,
    horseNumber: Int,
    jockeyName: String,
    uniformUrl: String,
    showIcon: Boolean
) = Row(
    modifier = modifier
        .fillMaxWidth()
        .height(52.dp)
        .padding(horizontal = 10.dp),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically
) {

    // Shows a 24dp circular uniform image loaded from uniformUrl. The 4dp end padding separates it
    // from the names.
    CircleImage(
        modifier = Modifier.padding(end = 4.dp),
        url = uniformUrl,
        size = 24.dp
    )


    // weight(1f) gives the name column all the width left over after the image, badge and icon,
    // which pushes the badge and icon to the row's right end.
    Column(
        modifier = Modifier.weight(1f),
        horizontalAlignment = Alignment.Start,
    ) {
        // The horse number comes first, so 7 and "Name" render as "7 - Name".
        Text(
            text = "$horseNumber - $horseName",
            color = ColorPalette.paletteColor12,
            style = CommonTextStyles.semibold14dp()
        )

        Text(
            text = jockeyName,
            color = ColorPalette.paletteColor12,
            style = CommonTextStyles.regular12dp()
        )
    }

    // Opening odd badge
    Column(
        modifier = Modifier
            .widthIn(min = 52.dp)
            .heightIn(min = 28.dp)
            .background(
                color = AppColors.white,
                shape = AppPaddings.paddingXs
            )
            .border(
                width = 1.dp,
                color = ColorPalette.paletteColor33,
                shape = AppPaddings.paddingXs
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The badge text is a constant and takes no input. The minimum width and height keep the
        // bordered box at least 52 by 28dp even for short text.
        Text(
            text = "AO",
            color = ColorPalette.paletteColor12,
            style = CommonTextStyles.medium14dp()
        )
    }

    // When showIcon is false nothing is added and the badge sits at the row's end. A null
    // contentDescription keeps the icon out of accessibility announcements.
    if (showIcon) {
        Image(
            painter = painterResource(DrawableRes.horseInfoIcon),
            contentDescription = null,
            modifier = Modifier.padding(start = 4.dp)
        )
    }

}
