/*
 * Renders the left-hand label of the switch, shown beside the knob when checked, as white centered
 * text with no fill of its own, so the row's onColor shows behind it.
 */
package components.button

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import app.ui.theme.CommonTextStyles

internal class SwitchLabelItem(
    private val width: Dp,
    private val label: String
) {
    @Composable
    fun RenderLabel(scope: LazyItemScope) {
        Text(
            text = label,
            modifier = Modifier
                .width(width)
                .fillMaxHeight()
                .padding(top = 4.dp)
                .offset(x = 3.dp),///Yazıyı switch kaydırma özelliğine göre hareket ettiriyoruz
            color = Color.White,
            textAlign = TextAlign.Center,
            style = CommonTextStyles.medium10dp()
        )
    }
}
