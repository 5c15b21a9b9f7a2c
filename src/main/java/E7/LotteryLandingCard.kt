/*
 * Renders a tappable lottery game card from a GamesDto: a tinted header with a calendar date range
 * and optional time lines, an optional game logo, and a fixed-size button. ImageAndText is the
 * shared icon-plus-label row that the header uses for both the date and the time. The card surface
 * and the button call the same onClick. The colors mix the game's primaryColor and secondaryColor
 * with theme colors, so each game tints its own card.
 */
package E7

import androidx.annotation.DrawableRes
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.util.clickableWithDelay
import app.ui.theme.AppColors
import app.ui.theme.AppShapes
import app.ui.theme.CommonTextStyles
import app.util2.fixDrawableRes
import com.belvavik.android.R
import com.belvavik.android.data.dto.gambling.GamesDto
import components.button.drawButton

/**
 * Draws a 16dp icon tinted with iconTint, a 4dp gap, then the text in the medium 14dp style, all
 * vertically centered. The caller's modifier goes on the Row, so the caller decides how wide the
 * pair is.
 */
@Composable
fun ImageAndText(
    modifier: Modifier = Modifier,
    @DrawableRes imageRes: Int,
    text: String,
    textColor: Color,
    iconTint: Color
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(imageRes),
            contentDescription = null,
            modifier = Modifier
                .padding(end = 4.dp)
                .size(16.dp),
            colorFilter = ColorFilter.tint(iconTint)
        )
        Text(
            text = text,
            color = textColor,
            style = CommonTextStyles.medium14dp()
        )
    }
}

/**
 * with(game) brings the DTO's fields, such as primaryColor, secondaryColor, dateRangeText, time,
 * subTime and drawableRes, into scope for the whole body.
 */
@Composable
fun LotteryLandingCard(
    modifier: Modifier = Modifier,
    game: GamesDto,
    onClick: () -> Unit,
) = with(game) {
    // Clip comes before background so the fill stays inside the card shape. Padding comes after
    // the click modifier, so taps on the 8dp inset still reach onClick.
    Column(
        modifier = modifier
            .border(
                width = 1.dp,
                color = AppColors.getFog(),
                shape = AppShapes.cardShape
            )
            .clip(AppShapes.cardShape)
            .fillMaxWidth()
            .background(AppColors.getCardBackground())
            .clickableWithDelay {
                onClick()
            }
            .padding(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The header is at least 55dp tall and filled with the game's secondaryColor, clipped to
        // the same card shape, with a 12dp inset.
        Row(
            modifier = Modifier
                .heightIn(min = 55.dp)
                .fillMaxWidth()
                .clip(AppShapes.cardShape)
                .background(secondaryColor)
                .padding(12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the date range whatever width remains after the right-hand time
            // column takes its natural width.
            ImageAndText(
                modifier = Modifier.weight(1f),
                imageRes = R.drawable.ic_calendar,
                text = dateRangeText,
                textColor = AppColors.getNavy(),
                iconTint = primaryColor
            )

            // Each line is shown only when its string is non-empty. If both are empty, this column
            // adds no content.
            Column(
                horizontalAlignment = Alignment.End
            ) {
                if (time.isNotEmpty()) {
                    ImageAndText(
                        modifier = Modifier.wrapContentWidth(),
                        imageRes = R.drawable.ic_clock,
                        text = time,
                        textColor = primaryColor,
                        iconTint = primaryColor
                    )
                }

                if (subTime.isNotEmpty()) {
                    Text(
                        text = subTime,
                        color = AppColors.getNavy(),
                        style = CommonTextStyles.medium14dp()
                    )
                }
            }
        }

        // A resolved resource id of 0 means there is no logo. In that case the image is skipped
        // instead of passing 0 to painterResource.
        val gameDrawableRes = drawableRes.fixDrawableRes()
        if (gameDrawableRes != 0) {
            // FillHeight scales the logo to the 40dp height while keeping its aspect ratio, inside
            // the width left after 30dp of side padding.
            Image(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp)
                    .padding(horizontal = 30.dp)
                    .height(40.dp),
                painter = painterResource(gameDrawableRes),
                contentDescription = null,
                contentScale = ContentScale.FillHeight
            )
        }

        // The button uses the card's own onClick, so tapping the button or the card triggers the
        // same action. The 33dp height is set both on the modifier and as the height argument.
        drawButton(
            modifier = Modifier
                .padding(top = 16.dp, bottom = 8.dp)
                .width(120.dp)
                .height(33.dp),
            text = stringResource(R.string.kupon_al),
            style = CommonTextStyles.semibold14dp(),
            height = 33.dp,
            textColor = primaryColor,
            onClick = onClick
        )
    }
}
