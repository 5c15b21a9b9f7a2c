package app.horse.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.compose.util.clickable
import app.support2.BetCalculator
import app.ui.theme.AppColors
import app.ui.theme.ColorPalette
import app.ui.theme.CommonTextStyles
import com.belvavik.android.models.fob.Horse

/**
 * One horse row of a race: the number box (tap: the gallop video), the name (tap: the horse's
 * detail, underlined as a link when needsHorseLink), jockey, weight and age, the last six races and
 * the first AGF, the odds at the end ("SP" for a starting-price horse while starting-price betting
 * runs), and the advanced information below while horse.isVisibleAdvanced. A selected horse is
 * tinted; a horse that does not run is dimmed and the row takes no tap.
 */
@Composable
fun horseItem(
    modifier: Modifier = Modifier,
    horse: Horse,
    isRunning: Boolean = horse.isRunning,
    isRunStartingPriceBetting: Boolean = false,
    needsHorseLink: Boolean = true,
    onClick: () -> Unit = {},
    onClickHorseName: () -> Unit = onClick,
    onClickHorseNumber: () -> Unit = {},
) {
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 60.dp)
            .background(if (horse.isSelected) ColorPalette.getPaletteColor12() else MaterialTheme.colorScheme.surface)
            .clickable(enabled = isRunning, onClick = onClick)
            .alpha(if (isRunning) 1f else 0.5f)
    ) {
        val (number, info, odds, advanced) = createRefs()

        Box(
            modifier = Modifier
                .constrainAs(number, ConstrainCenter.instance)
                .padding(start = 4.dp, top = 4.dp)
                .size(36.dp)
                .background(if (horse.isSelected) AppColors.deepGreen else AppColors.white, RoundedCornerShape(4.dp))
                .border(1.dp, AppColors.deepGreen, RoundedCornerShape(4.dp))
                .clickable(onClick = onClickHorseNumber),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = horse.no.toString(),
                color = if (horse.isSelected) AppColors.white else AppColors.deepGreen,
                style = CommonTextStyles.medium14dp()
            )
        }

        Column(
            modifier = Modifier
                .constrainAs(info, ConstrainWithAnchor(number))
                .padding(top = 4.dp, bottom = 4.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                val stableMateIcon = BetCalculator.getStableMateIconRes(horse.stableMate)
                if (stableMateIcon > 0) {
                    Image(
                        painter = painterResource(id = stableMateIcon),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp).padding(end = 2.dp)
                    )
                }
                Text(
                    text = horse.name,
                    modifier = if (needsHorseLink) Modifier.clickable(onClick = onClickHorseName) else Modifier,
                    textDecoration = if (needsHorseLink) TextDecoration.Underline else null,
                    maxLines = 1,
                    style = CommonTextStyles.medium14dp()
                )
            }
            Text(
                text = listOf(horse.jokey, horse.weight, horse.age).filter { it.isNotEmpty() }.joinToString("  "),
                maxLines = 1,
                style = CommonTextStyles.regular12dp()
            )
            Text(
                text = listOfNotNull(
                    horse.lastSix.takeIf { it.isNotEmpty() },
                    horse.agf.firstOrNull()?.let { "AGF %${it.percentage} (${it.orderNo})" }
                ).joinToString("  "),
                maxLines = 1,
                style = CommonTextStyles.regular12dp()
            )
        }

        Box(
            modifier = Modifier
                .constrainAs(odds, ConstrainEnd.instance)
                .width(25.dp)
                .padding(end = 2.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = if (isRunStartingPriceBetting && horse.isStartingPrice) "SP"
                else if (horse.ganyan > 0) horse.ganyan.toString() else "-",
                style = CommonTextStyles.regular12dp()
            )
        }

        AnimatedVisibility(
            visible = horse.isVisibleAdvanced,
            modifier = Modifier.constrainAs(advanced, ConstrainRowItems(info))
        ) {
            AnimatedHorseContent(horse = horse, onAdvancedInformations = onClickHorseNumber).content(this)
        }
    }
}
