/*
 * Draws a predefined coupon card in Jetpack Compose from one PrivoMexCardUiModel.Musterek,
 * stacking a header (author, game type, run number, coupon name), a table with one row per leg,
 * and a bottom bar with bet count, misli, amount and a play button. The model is passed down to
 * each composable, and none of them keeps state of its own. The play button gives the same model
 * back to the caller. Each leg row picks its label from the game type and colours every horse
 * number by whether it won and whether its leg is still open.
 */
package app.predefined

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import betting.BetType
import app.betting.isLegBetType
import app.di.ColorRes
import app.di.DrawableRes
import app.di.ResourceIdsE
import app.support.MoneyFormat
import app.ui.theme.AppColors
import app.ui.theme.CommonTextStyles
import app.util2.TextUtils2
import app.util2.isEven
import com.belvavik.android.models.privomex.PrivoMexCardUiModel
import com.belvavik.android.models.privomex.PrivoMexLegUiModel

@Composable
fun PrivoMexMusterekCard(
    modifier: Modifier,
    uiModel: PrivoMexCardUiModel.Musterek,
    onClickPlay: (PrivoMexCardUiModel.Musterek) -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Center
    ) {
        PredefinedCardMusterekHeader(
            musterek = uiModel
        )

        PredefinedCardMusterekContent(musterek = uiModel)

        // The play button is enabled only while at least one leg is open, so a card with an empty
        // leg list or with all legs closed cannot be played. The amount is formatted as a decimal
        // before the suffix is added, and the click passes the whole card model rather than a
        // single leg.
        PrivoMexBottomProperties(
            key1 = stringResource(ResourceIdsE.betCountLabel),
            value1 = uiModel.betCount.toString(),
            key2 = stringResource(ResourceIdsE.misliLabel),
            value2 = uiModel.misli.toString(),
            key3 = stringResource(ResourceIdsE.amountLabel),
            value3 = TextUtils2.addTlSuffix(MoneyFormat.formatDecimal(uiModel.couponAmount)),
            enabled = uiModel.legs.any { it.isOpen },
            buttonText = uiModel.playButtonText
        ) { onClickPlay(uiModel) }
    }
}

@Composable
fun PredefinedCardMusterekHeader(
    modifier: Modifier = Modifier,
    musterek: PrivoMexCardUiModel.Musterek,
) {
    Row(
        modifier = modifier
            .padding(horizontal = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        PrivoMexAuthorAvatar(
            size = 36f,
            imageUrl = musterek.authorPhotoUrl
        )

        // The weight(1f) on this middle column takes all space left over by the avatar and the
        // coupon name, which keeps the coupon name at the right end of the header.
        Column (
            modifier = Modifier.weight(1f).padding(horizontal = 4.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                modifier = Modifier.padding(bottom = 3.dp),
                text = musterek.authorName,
                color = AppColors.navy,
                style = CommonTextStyles.Semibold14dp(),
            )

            Row (

            ){
                Text(
                    text = musterek.gameType.value,
                    color = AppColors.deepGreen,
                    style = CommonTextStyles.Regular10dp()
                )

                VerticalDivider(
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .height(12.dp),
                    color = AppColors.fogLight
                )

                Text(
                    text = stringResource(ResourceIdsE.runNumberFormat, musterek.runNo),
                    color = AppColors.deepGreen,
                    style = CommonTextStyles.Regular10dp()
                )
            }
        }

        Text(
            text = musterek.couponName,
            color = AppColors.lightBlue,
            style = CommonTextStyles.Semibold14dp()
        )
    }
}

@Composable
fun PredefinedCardMusterekContent(
    modifier: Modifier = Modifier,
    musterek: PrivoMexCardUiModel.Musterek,
) {
    // getContentBorder is applied to the modifier after width and padding have been set, so it
    // acts on the padded content area.
    Column(
        modifier = (
            modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp, vertical = 12.dp)
        ).getContentBorder(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Highlighting follows the zero-based index, so the first leg (index 0) is highlighted and
        // rows alternate from there. legNumber is one-based, so the first leg is shown as 1.
        musterek.legs.forEachIndexed { index, leg ->
            val rowIsLight = index.isEven()
            MusterekLegRow(
                highlighted = rowIsLight,
                betType = musterek.gameType,
                runNo = musterek.runNo,
                legNumber = index + 1,
                leg = leg
            )
        }
    }
}

@Composable
fun MusterekLegRow(
    highlighted: Boolean,
    betType: BetType,
    runNo: Int,
    legNumber: Int,
    leg: PrivoMexLegUiModel
) {
    // The header and body colours both switch on the same flag, so a row's two cells change shade
    // together from one row to the next.
    val headerBg = Color(
        if (highlighted) 0xFFEFF0F9 else 0xFFE0E2EF
    )
    val bodyBg = Color(
        if (highlighted) 0xFFF8F9FE else 0xFFEBECF3
    )
    val legLabel = when {
        // CIFTE_BAHIS rows show the race each leg covers in the run-number format, counting on from
        // runNo, so a two-leg card reads as runNo and the next run rather than repeating runNo. This
        // case must stay above the next one, since `when` takes the first match.
        betType == BetType.CIFTE_BAHIS ->
            stringResource(ResourceIdsE.runNumberFormat, (runNo + legNumber - 1).toString())
        // For these single-race game types, every leg shows runNo itself in the run-number format,
        // with no counting on per leg.
        betType == BetType.GANYAN ||
        betType == BetType.PLASE ||
        betType == BetType.GANYAN_PLASE ||
        betType == BetType.CIFTE_BAHIS ->
            stringResource(ResourceIdsE.runNumberFormat, runNo.toString())
        // Any other type for which isLegBetType is true numbers its rows by legNumber. All
        // remaining types use the default leg-number format.
        betType.isLegBetType() ->
            stringResource(ResourceIdsE.legNumberFormat, legNumber.toString())
        else ->
            stringResource(ResourceIdsE.defaultLegNumberFormat, legNumber.toString())
    }

    // Builds one styled string of horse numbers, such as "3, 7". The comma separators take only
    // the closed or open colour and never the winner colour or bold. An empty selectedHorses list
    // gives empty text.
    val horsesAnnotated = buildAnnotatedString {
        leg.selectedHorses.forEachIndexed { idx, horse ->
            if (idx > 0) {
                withStyle(SpanStyle(color = colorResource(if (!leg.isOpen) ColorRes.horseTextClosed else ColorRes.horseTextOpen), fontWeight = FontWeight.Normal)) {
                    append(", ")
                }
            }
            // The winner check comes first, so a winning horse keeps the winner colour even in a
            // closed leg. For example, with horses 3 and 7 in a closed leg where 7 won, "3" and ",
            // " are drawn in the closed colour, and "7" is bold in the winner colour.
            val color = when {
                horse.isWinner -> colorResource(ColorRes.horseTextWinner)
                !leg.isOpen -> colorResource(ColorRes.horseTextClosed)
                else -> colorResource(ColorRes.horseTextOpen)
            }
            withStyle(SpanStyle(color = color, fontWeight = if (horse.isWinner) FontWeight.Bold else FontWeight.Normal)) {
                append(horse.horseNo.toString())
            }
        }
    }

    // Each row has a fixed height of 32dp. The header cell has a fixed width of 80dp, and the body
    // cell takes the remaining width through weight(1f).
    Row(modifier = Modifier.fillMaxWidth().height(32.dp)) {
        // Header cell
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .background(headerBg)
                .width(80.dp)
                .padding(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight on the label leaves the icon its own width at the right end of the 80dp
            // header cell.
            Text(
                modifier = Modifier.weight(1f),
                text = legLabel,
                style = CommonTextStyles.Semibold14dp(),
            )
            // The icon is tinted black in every row whatever the leg's state. A null
            // contentDescription marks it as decorative for accessibility services.
            Image(
                painter = painterResource(DrawableRes.legHeaderIcon),
                contentDescription = null,
                modifier = Modifier.padding(start = 4.dp),
                colorFilter = ColorFilter.tint(Color.Black)
            )
        }

        // Body cell
        Text(
            modifier = Modifier
                .weight(1f)
                .background(bodyBg)
                .padding(8.dp)
                .fillMaxHeight(),
            text = horsesAnnotated,
            style = CommonTextStyles.Regular14dp()
        )
    }
}
