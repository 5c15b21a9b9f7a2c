/*
 * Shows the cancellation screen for a coupon, in one of two variants chosen by showFobBook. The
 * flag switches the icon, title, description and button labels, and whether a third button is
 * shown. Each button only calls back to the caller through the lambdas it is given, so navigation
 * lives outside this composable. The column fills the whole screen so that a weighted spacer can
 * push the buttons to the bottom.
 */
package app.coupon.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.di.R
import app.ui.components.drawButton
import app.ui.components.drawOutlinedButton
import app.ui.theme.AppColors
import app.ui.theme.CommonTextStyles
import app.ui.theme.paletteColor8
import app.util2.ObjectExtensions

/**
 * Holds no state of its own: every branch reads showFobBook, so the caller recomposes it with a
 * new flag to switch variants. onReturnTickets is only reachable in the fob-book variant.
 */
@Composable
fun OpeningCouponDetailCancelContent(
    modifier: Modifier = Modifier,
    showFobBook: Boolean,
    onBackCouponDetail: () -> Unit,
    onOpenFobBook: () -> Unit,
    onReturnTickets: () -> Unit,
    onReplay: () -> Unit,
) {
    // fillMaxSize gives the column a bounded height; without it the weighted Spacer below would
    // have no leftover space to take, and the buttons would sit right under the text.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AppColors.background),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon is decorative (null contentDescription), so screen readers skip it. The top
        // padding of 100 dp places the content block well below the status area.
        Image(
            painter = painterResource(
                ObjectExtensions.pick(showFobBook, R.drawable.ic_fob_book_cancel)
                    .orElse(R.drawable.ic_coupon_cancel)
            ),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 100.dp)
                .size(64.dp),
        )
        // The title resource is picked by the same flag as the icon, so the two never mix
        // variants.
        Text(
            text = stringResource(
                ObjectExtensions.pick(showFobBook, R.string.fob_book_cancel_title)
                    .orElse(R.string.coupon_cancel_title)
            ),
            modifier = Modifier.padding(top = 20.dp),
            color = AppColors.textPrimary,
            style = CommonTextStyles.semibold24dp(),
        )
        // The two padding calls are chained, giving 20 dp above and 16 dp on each side so that the
        // centred text wraps inside the screen edge.
        Text(
            text = stringResource(
                ObjectExtensions.pick(showFobBook, R.string.fob_book_cancel_description)
                    .orElse(R.string.coupon_cancel_description)
            ),
            modifier = Modifier
                .padding(top = 20.dp)
                .padding(horizontal = 16.dp),
            color = AppColors.textPrimary,
            textAlign = TextAlign.Center,
            style = CommonTextStyles.medium14dp(),
        )
        // Takes all remaining height in the column, which anchors every button after it to the
        // bottom of the screen.
        Spacer(modifier = Modifier.weight(1f))
        // Opens the FOB book when available, otherwise goes back to the coupon detail
        drawButton(
            modifier = Modifier.padding(horizontal = 12.dp),
            text = stringResource(
                ObjectExtensions.pick(showFobBook, R.string.open_fob_book)
                    .orElse(R.string.back_to_coupon_detail)
            ),
            textStyle = CommonTextStyles.semibold18dp(),
            height = 52.dp,
            onClick = { ObjectExtensions.createConditionalAction(showFobBook, onOpenFobBook).invokeIfNull(onBackCouponDetail) },
        )
        // Only the fob-book variant gets this middle button, so that layout shows three buttons
        // while the coupon variant shows two.
        if (showFobBook) {
            drawOutlinedButton(
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .padding(top = 12.dp),
                text = stringResource(R.string.return_tickets),
                textStyle = CommonTextStyles.semibold18dp(),
                height = 52.dp,
                textColor = AppColors.textPrimary,
                borderColor = AppColors.outline,
                onClick = onReturnTickets,
            )
        }
        // Replays when the FOB book is available, otherwise opens it
        drawOutlinedButton(
            modifier = Modifier.padding(12.dp),
            text = stringResource(
                ObjectExtensions.pick(showFobBook, R.string.replay)
                    .orElse(R.string.go_to_fob_book)
            ),
            textStyle = CommonTextStyles.semibold18dp(),
            height = 52.dp,
            textColor = AppColors.textPrimary,
            borderColor = paletteColor8,
            onClick = { ObjectExtensions.createConditionalAction(showFobBook, onReplay).invokeIfNull(onOpenFobBook) },
        )
    }
}
