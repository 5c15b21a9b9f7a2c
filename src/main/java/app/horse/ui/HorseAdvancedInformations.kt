package app.horse.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.di.ResourceIdsE
import app.ui.theme.ColorPalette
import app.ui.theme.CommonTextStyles
import com.belvavik.android.models.fob.Horse
import components.button.BelvavikButton

/**
 * The advanced information under a horse row: sire and dam, then the best race (EİD) and the last
 * twenty races (S20), each left out when empty; a horse with a gallop video gets a watch button that
 * calls onAdvancedInformations.
 */
@Composable
fun fobListAdvancedInformationsEntry(
    modifier: Modifier = Modifier,
    horse: Horse,
    onAdvancedInformations: () -> Unit = {}
) {
    Column(modifier = modifier.fillMaxWidth().padding(bottom = 5.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                buildAnnotatedString {
                    appendLabelled("Baba: ", horse.father)
                    appendLabelled(" Anne: ", horse.mother)
                },
                modifier = Modifier.weight(1f),
                maxLines = 1,
                style = CommonTextStyles.regular12dp()
            )
            Text(
                buildAnnotatedString {
                    if (horse.bestRace.isNotEmpty()) appendLabelled("EİD: ", horse.bestRace)
                    if (horse.lastTwenty.isNotEmpty()) appendLabelled(" S20: ", horse.lastTwenty)
                },
                maxLines = 1,
                style = CommonTextStyles.regular12dp()
            )
        }
        if (horse.gallopVideo.isNotEmpty()) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 5.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    stringResource(id = ResourceIdsE.gallop_video),
                    modifier = Modifier.padding(end = 5.dp),
                    color = ColorPalette.getPaletteColor5(),
                    style = CommonTextStyles.regular10dp()
                )
                BelvavikButton(
                    modifier = Modifier.width(45.dp),
                    text = stringResource(id = ResourceIdsE.watch),
                    textStyle = CommonTextStyles.regular12dp(),
                    height = 18.dp,
                    onClick = onAdvancedInformations
                )
            }
        }
    }
}

private fun AnnotatedString.Builder.appendLabelled(label: String, value: String) {
    append(label)
    withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append(value) }
}
