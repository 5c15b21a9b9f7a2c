/*
 * Draws three stateless card variants for the super odd campaign. The active card shows an earned
 * amount against a daily maximum, the no-limit card shows only that maximum, and the passive card
 * offers a better ratio with dismiss and join actions. Each takes all its data and callbacks from
 * the caller, which decides which variant to show, and nothing here holds state. All three paint
 * the same paletteColor9 background in AppShapes.card and route every tap through
 * clickableWithDelay to the caller's lambda. The active and no-limit cards build the same info
 * paragraph from maxAmount.
 */
package fob.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.compose.util.clickableWithDelay
import app.di.DrawableRes
import resources.StringResIds
import app.support.MoneyFormat
import app.ui.theme.AppColors
import theme.AppShapes
import app.ui.theme.ColorPalette
import app.ui.theme.CommonTextStyles
import app.util2.TextUtils2
import app.util2.scaleValue

/**
 * The active-state card has a title row holding the current amount, then the daily-maximum
 * paragraph; heightIn only sets a 60dp floor, so the card grows when the paragraph wraps.
 */
@Composable
fun SuperOddActive(
    modifier: Modifier = Modifier,
    amount: Double,
    maxAmount: Double,
    onInfoClick: () -> Unit,
) {
    Column(
        modifier = modifier
            .heightIn(min = 60.dp)
            .fillMaxWidth()
            .background(ColorPalette.paletteColor9, AppShapes.card)
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(StringResIds.superOddActiveTitle),
                style = CommonTextStyles.semibold14dp(),
            )
            // amount goes through scaleValue before formatNumber and gets its suffix from
            // addTlSuffix, whereas maxAmount below goes straight to formatNumber with a literal
            // "TL" written into the sentence.
            Text(
                text = TextUtils2.addTlSuffix(MoneyFormat.formatNumber(amount.scaleValue())),
                modifier = Modifier.padding(horizontal = 4.dp),
                color = ColorPalette.polarWhite,
                style = CommonTextStyles.semibold14dp(),
            )
            Icon(
                painter = painterResource(DrawableRes.titleIcon),
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = ColorPalette.paletteColor55,
            )
        }
        val formattedMax = MoneyFormat.formatNumber(maxAmount)
        // The sentence is a hardcoded Turkish literal, not a string resource, with formattedMax
        // interpolated; only the trailing "Detay" span gets the underlined bold link styling.
        val infoText = buildAnnotatedString {
            append("Günlük maksimum $formattedMax TL ekstra kazanç elde edebilirsiniz. ")
            withStyle(
                SpanStyle(
                    color = ColorPalette.paletteColor55,
                    fontWeight = FontWeight.Bold,
                    textDecoration = TextDecoration.Underline,
                ),
            ) {
                append("Detay")
            }
        }
        // The click handler sits on the whole Text, so tapping anywhere in the paragraph, not just
        // the underlined "Detay", calls onInfoClick.
        Text(
            text = infoText,
            modifier = Modifier.clickableWithDelay { onInfoClick() },
            color = AppColors.textSecondary,
            style = CommonTextStyles.regular12dp(),
        )
    }
}

/**
 * This is the same card as SuperOddActive without the amount row: a resource title over an
 * identical maximum paragraph, so a change to that paragraph has to be made in both functions to
 * keep them matching.
 */
@Composable
fun SuperOddNoLimit(
    modifier: Modifier = Modifier,
    maxAmount: Double,
    onInfoClick: () -> Unit,
) {
    Column(
        modifier = modifier
            .heightIn(min = 60.dp)
            .background(ColorPalette.paletteColor9, AppShapes.card)
            .padding(12.dp)
            .fillMaxWidth(),
    ) {
        Text(
            text = stringResource(StringResIds.superOddNoLimitTitle),
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 4.dp),
            style = CommonTextStyles.semibold14dp(),
        )
        val formattedMax = MoneyFormat.formatNumber(maxAmount)
        val infoText = buildAnnotatedString {
            append("Günlük maksimum $formattedMax TL ekstra kazanç elde edebilirsiniz. ")
            withStyle(
                SpanStyle(
                    color = ColorPalette.paletteColor55,
                    fontWeight = FontWeight.Bold,
                    textDecoration = TextDecoration.Underline,
                ),
            ) {
                append("Detay")
            }
        }
        Text(
            text = infoText,
            modifier = Modifier.clickableWithDelay { onInfoClick() },
            color = AppColors.textSecondary,
            style = CommonTextStyles.regular12dp(),
        )
    }
}

/**
 * The passive card has a fixed 60dp height, unlike the min-height of the other two cards, and lays
 * out from left to right a close button, a divider and a text column.
 */
@Composable
fun SuperOddPassive(
    modifier: Modifier = Modifier,
    ratio: Double,
    secondRatio: Double,
    onDismiss: () -> Unit,
    onJoinCampaignClick: () -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(60.dp)
            .background(ColorPalette.paletteColor9, AppShapes.card),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // clickableWithDelay comes before padding, so the tap target is the whole 38dp-wide,
        // card-height strip, while the 10dp padding shrinks only the drawn icon.
        Image(
            painter = painterResource(DrawableRes.closeIcon),
            contentDescription = null,
            modifier = Modifier
                .width(38.dp)
                .fillMaxHeight()
                .clickableWithDelay { onDismiss() }
                .padding(10.dp),
            colorFilter = ColorFilter.tint(AppColors.ash),
        )
        VerticalDivider(
            modifier = Modifier
                .width(1.dp)
                .fillMaxHeight(),
            color = AppColors.fogLight,
        )
        // weight(1f) gives this column all the row width left after the 38dp close strip and the
        // 1dp divider.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .padding(horizontal = 8.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(StringResIds.superOddPassiveTitle),
                    style = CommonTextStyles.semibold14dp(),
                )
                Icon(
                    painter = painterResource(DrawableRes.titleIcon),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .size(14.dp),
                    tint = ColorPalette.paletteColor55,
                )
            }
            // ratio comes first in plain bold and secondRatio second in bold polarWhite, joined by
            // " yerine ", and both are formatted by formattedRatio; swapping the two arguments
            // swaps which value gets highlighted.
            val infoText = buildAnnotatedString {
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(MoneyFormat.formattedRatio(ratio))
                }
                append(" yerine ")
                withStyle(SpanStyle(color = ColorPalette.polarWhite, fontWeight = FontWeight.Bold)) {
                    append(MoneyFormat.formattedRatio(secondRatio))
                }
                append(" oranla oynayabilirsin.")
            }
            Text(
                text = infoText,
                style = CommonTextStyles.regular12dp(),
            )
            // As with the close icon, padding follows the click modifier, so the 3dp above and
            // below the label also accept taps.
            Text(
                text = stringResource(StringResIds.joinCampaign),
                modifier = Modifier
                    .clickableWithDelay { onJoinCampaignClick() }
                    .padding(vertical = 3.dp),
                color = ColorPalette.paletteColor55,
                textDecoration = TextDecoration.Underline,
                style = CommonTextStyles.semibold12dp(),
            )
        }
    }
}
