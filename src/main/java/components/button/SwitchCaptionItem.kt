/*
 * Renders the right-hand caption of the switch, shown beside the knob when unchecked, as white
 * centered text over its own offColor fill.
 */
package components.button

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import app.ui.theme.CommonTextStyles

internal class SwitchCaptionItem(
    private val width: Dp,
    private val offColor:Color,
    private val label: String
) {
    @Composable
    fun RenderCaption(scope: LazyItemScope) {
        Text(
            text = label,
            modifier = Modifier
                .width(width)
                .fillMaxHeight()
                .background(offColor)
                .padding(top = 4.dp)
                .offset(x = (-3).dp),///Yazıyı switch kaydırma özelliğine göre hareket ettiriyoruz
            color = Color.White,
            textAlign = TextAlign.Center,
            style = CommonTextStyles.medium10dp()
        )
    }
}
