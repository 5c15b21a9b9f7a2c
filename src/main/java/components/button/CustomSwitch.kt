/*
 * Draws a pill-shaped two-state switch as a scrolling row of a label, a round knob and a caption,
 * sized so that only the label and knob, or the knob and caption, fit in view at once. It holds no
 * state: a tap reports the inverted value, and the colors and scroll position change only once the
 * caller passes that value back as checked.
 */
package components.button

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.util.clickable
import app.ui.theme.AppColors
import app.ui.theme.ColorPalette
import kotlinx.coroutines.launch

@Composable
fun CustomSwitch(
    modifier: Modifier = Modifier,
    width: Dp = 73.dp,
    height: Dp = 20.dp,
    firstLabel: String = "Gelişmiş",
    onColor: Color = ColorPalette.getPaletteColor7(),
    secondLabel: String = "Standart",
    offColor: Color = AppColors.getDeepGreen(),
    checked: Boolean,
    onCheckedChange:(Boolean)->Unit
) {
    // Text items are the switch width minus the square knob, so 73dp - 20dp = 53dp, giving 126dp
    // of content and at most 53dp of scroll.
    val labelWidth = width - height
    val coroutineScope = rememberCoroutineScope()
    // Starting at the last item puts an unchecked switch in place before the effect runs.
    val lazyRowState = rememberLazyListState(initialFirstVisibleItemIndex = 2)//2. item konum(0,1,("2"),3,4,........)

    // Runs on first composition and on every change of checked; this is the only thing that moves
    // the row, since user scrolling is off.
    LaunchedEffect(checked) {///Ayarları yapmamızı sağlar
        coroutineScope.launch {
            lazyRowState.ScrollToSwitchPosition(checked)
        }
    }

    LazyRow(
        modifier = modifier
            .height(height)
            .width(width)
            .clip(RoundedCornerShape(height))
            .background(if(checked)onColor else offColor)///switch durumuna göre hapın rengi
            .clickable{///Tıklama işlemini algılamamızı sağlar
              onCheckedChange(!checked)
            },
        state = lazyRowState,
        verticalAlignment = Alignment.CenterVertically,
        userScrollEnabled = false///Elimizle kaydırımı ortadan kaldırdık
    ) {
        item { SwitchLabelItem(width = labelWidth, label = firstLabel).RenderLabel(this) }///sol taraf geliyor
        item { SwitchTrackItem(height = height,checked = checked,onColor=onColor,offColor=offColor).RenderTrack(this) }///ortadaki yuvarlak
        item { SwitchCaptionItem(width = labelWidth, label = secondLabel,offColor=offColor).RenderCaption(this) }///sağ taraf geliyor
    }
}
