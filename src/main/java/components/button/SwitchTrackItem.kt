/*
 * Renders the knob: a square as tall as the switch, filled with the current on or off color and
 * rounded only where the row's clip cuts it, holding a white circle.
 */
package components.button

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal class SwitchTrackItem(
    private val height: Dp,
    private val checked:Boolean,
    private val onColor:Color,
    private val offColor:Color
) {
    @Composable
    fun RenderTrack(scope: LazyItemScope) {
        Box(
            modifier = Modifier
                .size(height)
                .background(if(checked)onColor else offColor)
                .padding(3.dp)
        ) {
            Box(
                modifier = Modifier
                    .size(height)
                    .align(Alignment.Center)
                    .background(Color.White, RoundedCornerShape(height))
            ) {

            }
        }
    }
}
