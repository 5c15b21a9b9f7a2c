/*
 * Draws one fixed-odds coupon card from its UI model in three stacked parts: the author row, a
 * bordered list of the combined races, and the bottom properties with the play button. The card
 * only reads the model; its one output is the list of races that the play button passes to the
 * caller.
 */
package app.predefined

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.di.ResourceIdsE
import app.support.MoneyFormat
import app.ui.theme.AppColors
import app.ui.theme.CommonTextStyles
import app.util2.TextUtils2
import com.belvavik.android.models.privomex.PrivoMexCardUiModel
import com.belvavik.android.models.privomex.PrivoMexRace

/**
 * Card of a predefined fixed-odds (fob) coupon: the author, one line a combined race with its
 * chosen horses, then total odd, maximum earning and amount. Playing hands the coupon's races
 * (race id and hippodrome) to onCardClick, so the caller can open the race to play in.
 */
@Composable
fun FobCard(
    modifier: Modifier = Modifier,
    uiModel: PrivoMexCardUiModel.Fob,
    onCardClick: (List<PrivoMexRace>) -> Unit
) {
    // Stacks the author row, the race block and the bottom properties, and fills the width the
    // caller gives.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The avatar is drawn at size 36 and sits left of the name.
            PrivoMexAuthorAvatar(size = 36f, imageUrl = uiModel.authorPhotoUrl)
            // Weight 1 lets the name take the rest of the row's width.
            Text(
                modifier = Modifier.weight(1f).padding(horizontal = 4.dp),
                text = uiModel.authorName,
                color = AppColors.navy,
                style = CommonTextStyles.Semibold14dp()
            )
        }

        // The races sit inside the content border, padded off the card's edges.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp, vertical = 12.dp)
                .getContentBorder()
        ) {
            uiModel.combineRaceUiModel.forEach { race ->
                // One line a race: "<hippodrome> <run no> <start time>: <horse nos>".
                val horses = race.legs.flatMap { it.selectedHorses }.joinToString(", ") { it.horseNo.toString() }
                Text(
                    modifier = Modifier.padding(8.dp),
                    text = "${race.hippodrome} ${stringResource(ResourceIdsE.runNumberFormat, race.runNo.toString())} ${race.startTime}: $horses",
                    style = CommonTextStyles.Regular14dp()
                )
            }
        }

        // The total odd is formatted as a ratio, and the maximum earning and the amount as
        // decimals with the TL suffix.
        PrivoMexBottomProperties(
            key1 = stringResource(app.di.R.string.jalvedorTotalOddLabel),
            value1 = MoneyFormat.formattedRatio(uiModel.totalOdd),
            key2 = stringResource(app.di.R.string.fobMaxEarningLabel),
            value2 = TextUtils2.addTlSuffix(MoneyFormat.formatDecimal(uiModel.maxEarning)),
            key3 = stringResource(ResourceIdsE.amountLabel),
            value3 = TextUtils2.addTlSuffix(MoneyFormat.formatDecimal(uiModel.couponAmount)),
            enabled = uiModel.combineRaceUiModel.isNotEmpty(),
            buttonText = stringResource(app.di.R.string.playCoupon)
        ) {
            // Every combined race becomes one PrivoMexRace whose raceName is the hippodrome. The
            // button is disabled when there are no races, so this list is never empty.
            onCardClick(uiModel.combineRaceUiModel.map { PrivoMexRace(raceId = it.raceId, raceName = it.hippodrome) })
        }
    }
}
