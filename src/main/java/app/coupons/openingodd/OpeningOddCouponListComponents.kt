/*
 * Renders one row of the opening-odd coupon list and the column header that sits above it, in
 * Compose. The header and each item split the width with the same weights, 0.45, 0.2 and 0.35,
 * which add up to 1, so the date, amount and hippodrome columns line up between them. An item
 * reads all it shows from one OpeningOddCouponListDto. The creation timestamp becomes a date
 * label, cost becomes a money string, and hippodromeDto and status fill the right column.
 * formatDateTime serves the item's date when it is not on the current day.
 */
package app.coupons.openingodd

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.di.DrawableRes
import app.di.ResourceIdsE
import app.support.MoneyFormat
import app.ui.theme.AppColors
import app.ui.theme.CommonTextStyles
import app.util2.TextUtils2
import app.util2.formatTimestamp
import app.util2.isToday
import app.util2.ObjectExtensions.letOrElse
import app.util2.orDefault
import com.belvavik.android.data.dto.coupons.OpeningOddCouponListDto
import com.belvavik.android.data.dto.tjk.HippodromeDto

// Sample coupon data.
val previewCoupon =
    OpeningOddCouponListDto(
        "d3bd0115-d841-47a2-be62-08c23715e81f",
        "CREATED",
        89106985,
        "01714630743279",
        "WEB",
        200,
        200.0,
        false,
        1,
        11579,
        1759314600000,
        HippodromeDto(
            57,
            "FAIRVIEW",
            "Fairview dklfngsdşfjnbşsdnbşlsd",
            "Fairview Guney Afrika",
            true,
            false,
        ),
        1759311459314,
        false,
    )

/**
 * Header row with the same 12dp side padding and 10dp gaps as the item rows, so its labels sit
 * above the item columns; it is 28dp tall against 55dp for an item.
 */
@Composable
fun OpeningOddCouponListHeader(modifier: Modifier = Modifier) {
    Row(
        modifier =
            modifier
                .background(AppColors.white)
                .height(28.dp)
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            modifier = Modifier.weight(0.45f),
            text = stringResource(ResourceIdsE.couponDateHeader),
            style = CommonTextStyles.regular12dp(),
            color = AppColors.navy,
        )

        // The amount label is end-aligned to match the right-aligned amounts in the items below.
        Text(
            modifier = Modifier.weight(0.2f),
            text = stringResource(ResourceIdsE.couponAmountHeader),
            style = CommonTextStyles.regular12dp(),
            textAlign = TextAlign.End,
            color = AppColors.navy,
        )

        Text(
            modifier = Modifier.weight(0.35f),
            text = stringResource(ResourceIdsE.couponHippodromeHeader),
            style = CommonTextStyles.regular12dp(),
            textAlign = TextAlign.Start,
            color = AppColors.navy,
        )
    }
}

/**
 * Takes a non-null coupon; each nullable field it reads passes through orDefault, letOrElse or a
 * safe call before it is shown.
 */
@Composable
fun OpeningOddCouponListItem(
    modifier: Modifier = Modifier,
    coupon: OpeningOddCouponListDto,
) {
    // A creation time on the current day shows a fixed prefix and only HH:mm; any other time goes
    // through letOrElse with an empty-string fallback and formatDateTime, which adds the full
    // date.
    val date =
        if (isToday(coupon.createdDate.orDefault())) {
            "Bugün - ${formatTimestamp(coupon.createdDate.orDefault(), "HH:mm")}"
        } else {
            coupon.createdDate.letOrElse("") {
                formatDateTime(it)
            }
        }

    // Of the 55dp height, 10dp top and bottom padding leave 35dp, which the two side Columns fill;
    // Bottom alignment sets the single amount text level with their lower lines.
    Row(
        modifier =
            modifier
                .background(AppColors.white)
                .height(55.dp)
                .fillMaxWidth()
                .padding(
                    horizontal = 12.dp,
                    vertical = 10.dp,
                ),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.Bottom,
    ) {
        // SpaceBetween pins the date to the top and the bet type label to the bottom of the 35dp.
        Column(
            modifier = Modifier.fillMaxHeight().weight(0.45f),
            verticalArrangement = Arrangement.SpaceBetween,
        ) {
            Text(
                text = date,
                style = CommonTextStyles.semibold14dp(),
                color = AppColors.navy,
            )

            Text(
                text = "Ganyan - Sabit İhimalli",
                style = CommonTextStyles.regular14dp(),
                color = AppColors.navy,
            )
        }

        // cost.orDefault() is formatted by MoneyFormat.formatNumber, then passed to
        // TextUtils2.addTlSuffix.
        Text(
            modifier = Modifier.weight(0.2f),
            text = TextUtils2.addTlSuffix(MoneyFormat.formatNumber(coupon.cost.orDefault())),
            style = CommonTextStyles.regular14dp(),
            textAlign = TextAlign.End,
            color = AppColors.navy,
        )

        Column(
            modifier = Modifier.fillMaxHeight().weight(0.35f),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.End,
        ) {
            // The name is read through a safe call, so a null hippodromeDto reaches letOrElse as
            // null with the hippodromeFallback string offered instead; one line with ellipsis
            // keeps a long name inside its 0.35 share.
            Text(
                text =
                    coupon.hippodromeDto?.name.letOrElse(stringResource(ResourceIdsE.hippodromeFallback)) {
                        it
                    },
                style = CommonTextStyles.regular14dp(),
                color = AppColors.navy,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

            // Only the exact status FAILED shows the grey failure label; any other value,
            // including null, shows the orange status label with its icon.
            if (coupon.status == "FAILED") {
                Text(
                    text = stringResource(ResourceIdsE.couponFailedStatus),
                    style = CommonTextStyles.semibold14dp(),
                    color = AppColors.ash,
                )
            } else {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(ResourceIdsE.couponStatusLabel),
                        style = CommonTextStyles.semibold14dp(),
                        color = Color(0xFFFF9400),
                    )

                    // contentDescription is null, so accessibility services skip the icon and read
                    // only the label beside it.
                    Image(
                        modifier = Modifier.padding(start = 4.dp).size(14.dp),
                        painter = painterResource(DrawableRes.statusIcon),
                        contentDescription = null,
                    )
                }
            }
        }
    }
}

/**
 * Used for creation times not on the current day; the pattern gives day, month and four-digit
 * year, then hour and minute.
 */
private fun formatDateTime(timestamp: Long): String = formatTimestamp(timestamp, "dd.MM.yyyy - HH:mm")
