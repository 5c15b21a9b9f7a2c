/*
 * Draws the result screen of a fob play, picking every visible part from the `isWinner` and
 * `showIcon` flags and the counts and ratio passed in. Both outcomes show the icon, the `text`
 * message, an optional ratio row and one primary button. A win adds the ticket-count rows and two
 * outlined buttons. Nothing is stored here: each tap goes straight to one of the three callbacks
 * the caller supplies, so the caller owns what happens next.
 */
package fob.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import button.AppButton
import button.AppOutlinedButton
import app.di.DrawableRes
import resources.ImageRes
import resources.StringRes
import app.ui.theme.CommonTextStyles
import theme.PaletteColor60
import theme.PaletteColor7
import app.support.MoneyFormat

@Composable
fun FobResultContent(
    modifier: Modifier = Modifier,
    text: String,
    isWinner: Boolean,
    showIcon: Boolean,
    ratio: Double,
    playedCount: Int,
    unplayedCount: Int,
    onCouponClick: () -> Unit,
    onPlayAgainClick: () -> Unit,
    onMakeNewBetClick: () -> Unit,
) {
    // A won or lost image fills the top slot on both outcomes; only its resource changes.
    val resId = if (isWinner) ImageRes.ic_fob_won else ImageRes.ic_fob_lost
    // `background` comes before the two `padding` calls, so the colour fills the whole screen and
    // the 120dp top and 44dp side insets only push the content inward.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(PaletteColor60)
            .padding(top = 120.dp)
            .padding(horizontal = 44.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // -----------------------------
        // ICON ÜSTTE
        // -----------------------------
        Box(
            modifier = Modifier.size(80.dp),
        ) {
            // The main image has the same 80dp size as its Box, so the badge below, aligned
            // `BottomEnd`, is drawn over the image's lower-right corner rather than beside it.
            Image(
                painter = painterResource(id = resId),
                contentDescription = null,
                modifier = Modifier.size(80.dp),
            )
            // Rozet ikonu sağ alt köşede
            if (showIcon) {
                // Shown whenever `showIcon` is true, on a loss as well as a win.
                Image(
                    painter = painterResource(id = DrawableRes.ic_badge),
                    contentDescription = null,
                    modifier = Modifier
                        .size(25.dp)
                        .align(Alignment.BottomEnd),
                )
            }
        }

        // -----------------------------
        // FİX MESAJI
        // -----------------------------
        Text(
            text = text,
            modifier = Modifier.padding(top = 16.dp),
            textAlign = TextAlign.Center,
            style = CommonTextStyles.medium16dp(),
        )

        // -----------------------------
        // KAZANAN AÇIKLAMA
        // -----------------------------
        if (isWinner && showIcon) {
            // Needs both flags, so a winner with `showIcon` false sees the icon and message but no
            // explanation line.
            Text(
                text = stringResource(id = StringRes.fob_winner_info),
                modifier = Modifier.padding(top = 2.dp),
                color = PaletteColor7,
                style = CommonTextStyles.regular14dp(),
            )
        }

        // -----------------------------
        // OYNANAN / OYNANMAYAN BİLET BİLGİLERİ
        // -----------------------------
        if (isWinner) {
            // Winners always get this row, even when `playedCount` is 0, because the count is
            // printed as-is with no check.
            Row(
                modifier = Modifier.padding(top = 8.dp),
            ) {
                Text(
                    text = "Oynanan Bilet Adedi: ",
                    style = CommonTextStyles.regular16dp(),
                )
                Text(
                    text = playedCount.toString(),
                    style = CommonTextStyles.semibold16dp(),
                )
            }

            // Hidden when the count is zero or negative. For example, 3 played and 0 unplayed
            // shows a single row.
            if (unplayedCount > 0) {
                Row(
                    modifier = Modifier.padding(top = 8.dp),
                ) {
                    Text(
                        text = "Oynanamayan Bilet Adedi: ",
                        style = CommonTextStyles.regular16dp(),
                    )
                    Text(
                        text = unplayedCount.toString(),
                        style = CommonTextStyles.semibold16dp(),
                    )
                }
            }
        }

        // -----------------------------
        // OYNANAN ORAN
        // -----------------------------
        if (ratio > 0.0) {
            // The row is left out for 0.0, negative values and NaN, since every comparison with
            // NaN is false.
            Row(
                modifier = Modifier.padding(top = 8.dp),
            ) {
                Text(
                    text = "Oynanan Oran: ",
                    style = CommonTextStyles.regular16dp(),
                )
                // The shown form of the ratio depends entirely on `MoneyFormat.formattedRatio`, so
                // any change in precision or separators comes from there.
                val oranText = MoneyFormat.formattedRatio(ratio)
                Text(
                    text = oranText,
                    style = CommonTextStyles.semibold16dp(),
                )
            }
        }

        // -----------------------------
        // DEVAM / YENİ FİX BUTONLARI
        // -----------------------------
        val primaryButtonText = stringResource(id = if (!isWinner) StringRes.try_again else StringRes.go_to_coupon)
        // The action is chosen by the same test as the label, so they stay paired: a loss gives
        // try again with `onPlayAgainClick`, and a win gives go to coupon with `onCouponClick`.
        // `onCouponClick` and `onMakeNewBetClick` can therefore only fire after a win.
        val primaryAction = if (!isWinner) onPlayAgainClick else onCouponClick

        AppButton(
            modifier = Modifier.padding(top = 20.dp),
            text = primaryButtonText,
            onClick = primaryAction
        )

        // Ekstra Butonlar (Sadece Winner için görünür)
        if (isWinner) {
            // A winner can still play again here, next to the primary coupon button.
            // `SpaceBetween` pushes the two fixed 135dp buttons to the edges of the width left
            // after the 44dp side padding.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                AppOutlinedButton(
                    modifier = Modifier.width(135.dp),
                    text = stringResource(id = StringRes.play_again),
                    onClick = onPlayAgainClick
                )
                AppOutlinedButton(
                    modifier = Modifier.width(135.dp),
                    text = stringResource(id = StringRes.make_new_bet),
                    onClick = onMakeNewBetClick
                )
            }
        }
    }
}
