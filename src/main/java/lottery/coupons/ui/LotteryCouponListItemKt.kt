/*
 * Renders one lottery coupon as a fixed-height, read-only row built only from the given
 * LotteryCouponDto, with no state of its own. The row has three parts: a game-name image picked by
 * getLotteryTypeNameRes from the coupon's game id, a centered column with the event number and the
 * formatted stake, and an end-aligned column with the reserve date and a result line. The result
 * line depends on how the status string compares with the CouponFilter titles.
 */
package lottery.coupons.ui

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
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.di.DrawableRes
import app.di.StringRes
import app.ui.theme.AppColors
import app.ui.theme.ColorPalette
import app.ui.theme.CommonTextStyles
import app.support.MoneyFormat
import app.util2.DateUtils
import app.util2.addTlSuffix
import app.util2.orDefault
import com.belvavik.android.data.dto.coupons.LotteryCouponDto
import betting.CouponFilter
import betting.GameType
import java.util.Date

@Composable
fun LotteryCouponListItem(modifier: Modifier = Modifier, coupon: LotteryCouponDto) {
    // Any value findById returns for an unmatched id is handled by getLotteryTypeNameRes, whose
    // else branch supplies a fallback image.
    val gameType = GameType.findById(coupon.gameId.orDefault())
    // Background comes before padding, so the white also fills the padded border. The 55dp height
    // is set before the 10dp padding, which leaves 35dp of vertical space for the content (55 -
    // 2×10).
    Row(
        modifier =
            modifier
                .background(AppColors.white)
                .height(55.dp)
                .padding(all = 10.dp)
                .fillMaxWidth(),
    ) {
        // With ContentScale.Fit, the image is scaled to fit inside the 80×20dp box while keeping
        // its aspect ratio, and TopStart pins it to the top-left corner.
        Image(
            painter = painterResource(id = getLotteryTypeNameRes(gameType)),
            contentDescription = null,
            modifier = Modifier
                .width(80.dp)
                .height(20.dp),
            alignment = Alignment.TopStart,
            contentScale = ContentScale.Fit,
        )
        // This column and the next both use weight(1F), so they split the width left after the
        // 80dp image equally. The 20dp start padding sits inside this column's share.
        Column(
            modifier =
                Modifier
                    .weight(1F)
                    .fillMaxHeight()
                    .padding(start = 20.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = "Çekiliş No: ${coupon.event}",
                color = ColorPalette.paletteColor12,
                style = CommonTextStyles.medium12dp,
            )
            // Shows the staked amount. The won branch below shows earning in the same format
            // instead.
            Text(
                text = MoneyFormat.formatDecimal(coupon.amount).addTlSuffix(),
                color = ColorPalette.paletteColor12,
                style = CommonTextStyles.regular12dp,
            )
        }
        Column(
            modifier =
                Modifier
                    .weight(1F)
                    .fillMaxHeight(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.End,
        ) {
            // reserveDate passes through orDefault and is then read by Date(Long) as milliseconds
            // since the epoch.
            Text(
                text =
                    DateUtils.formatDate(
                        date = Date(coupon.reserveDate.orDefault()),
                        pattern = "dd.MM.yyyy - HH:mm",
                    ),
                color = ColorPalette.paletteColor12,
                style = CommonTextStyles.semibold12dp,
            )
            // The status string is compared against the titles of CouponFilter.WON and
            // CouponFilter.LOST. Any other value falls through to the pending branch.
            when (coupon.status) {
                CouponFilter.WON.title -> {
                    Text(
                        text = MoneyFormat.formatDecimal(coupon.earning).addTlSuffix(),
                        color = ColorPalette.paletteColor41,
                        style = CommonTextStyles.semibold12dp,
                    )
                }

                CouponFilter.LOST.title -> {
                    Text(
                        text = stringResource(id = StringRes.couponLost),
                        color = ColorPalette.paletteColor66,
                        style = CommonTextStyles.regular14dp,
                    )
                }
                else -> {
                    // Neither won nor lost: status text followed by a tinted icon
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The status text and the icon tint below use the same literal color, so
                        // the two must be changed together to stay matched.
                        Text(
                            text = stringResource(id = StringRes.couponPending),
                            color = Color(0xFFFF9400),
                            style = CommonTextStyles.semibold12dp,
                        )
                        Image(
                            painter = painterResource(id = DrawableRes.pendingIcon),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(start = 4.dp)
                                .size(14.dp),
                            colorFilter = ColorFilter.tint(Color(0xFFFF9400))
                        )
                    }
                }
            }
        }
    }
}

/**
 * Maps a game type to its name drawable. A null type, or any type not listed, falls back to the
 * number-lotto image, so the list item is never left without an image.
 */
fun getLotteryTypeNameRes(type: GameType?): Int {
    return when (type) {
        GameType.NUMBER_LOTTO -> DrawableRes.lotteryNameNumberLotto
        GameType.SUPER_LOTTO -> DrawableRes.lotteryNameSuperLotto
        GameType.TEN_NUMBER -> DrawableRes.lotteryNameTenNumber
        GameType.LUCKY_BALL -> DrawableRes.lotteryNameLuckyBall
        GameType.NATIONAL_LOTTERY -> DrawableRes.lotteryNameNationalLottery
        GameType.FAST_TEN_NUMBER -> DrawableRes.lotteryNameFastTenNumber
        else -> DrawableRes.lotteryNameNumberLotto
    }
}
