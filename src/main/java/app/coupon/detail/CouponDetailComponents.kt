/*
 * Draws pieces of the coupon detail screen in Compose: a date row that formats an
 * epoch-millisecond value, a tinted message box, and an action row whose buttons split the width
 * and pass clicks to the caller's lambdas.
 */
package app.coupon.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.CommonTextStyles
import app.util2.DateUtils
import betting.CouponStatus
import com.belvavik.android.R
import com.belvavik.android.data.dto.coupons.CouponDetailDto
import java.util.Date

/** The coupon's date row: its label, then the date and time it was created ("dd.MM.yyyy - HH:mm"). */
@Composable
fun CouponDetailDateTime(modifier: Modifier = Modifier, date: Long, title: String) = Row(
    modifier = modifier
        .fillMaxWidth()
        .background(AppColors.white)
        .padding(horizontal = 16.dp, vertical = 12.dp),
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically,
) {
    // Label and date sit at opposite ends of the row through SpaceBetween.
    Text(text = title, style = CommonTextStyles.regular12dp())
    // date is epoch milliseconds, wrapped in java.util.Date before formatting.
    Text(text = DateUtils.formatDate(Date(date), "dd.MM.yyyy - HH:mm"), style = CommonTextStyles.medium12dp())
}

/** A message from the backend about the reserved coupon (why it could not be played), above the actions. */
@Composable
fun CouponDetailBottomInfo(modifier: Modifier = Modifier, message: String) = Text(
    modifier = modifier
        .fillMaxWidth()
        .background(Color(0xfffff4e5))
        .padding(16.dp),
    text = message,
    style = CommonTextStyles.regular12dp(),
)

/**
 * The reserved coupon's actions: cancel, offered only while the coupon waits (CREATED) and the
 * backend allows its cancellation, and play again.
 */
@Composable
fun CouponDetailBottomOpeningOdds(
    modifier: Modifier = Modifier,
    couponStatus: CouponDetailDto,
    onReplay: () -> Unit,
    onCancel: () -> Unit,
) = Row(
    modifier = modifier
        .fillMaxWidth()
        .padding(16.dp),
    horizontalArrangement = Arrangement.spacedBy(12.dp),
) {
    // Both checks must hold; another status, or isCancelable false or null, hides cancel, and
    // replay then fills the row alone.
    if (couponStatus.status == CouponStatus.CREATED.type && couponStatus.isCancelable == true) {
        // Weight 1f on each button splits the row evenly when both show.
        OutlinedButton(modifier = Modifier.weight(1f), onClick = onCancel) {
            Text(text = stringResource(R.string.cancel))
        }
    }
    // Replay is always shown, whatever the status.
    Button(modifier = Modifier.weight(1f), onClick = onReplay) {
        Text(text = stringResource(R.string.replay))
    }
}
