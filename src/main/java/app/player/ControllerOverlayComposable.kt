/*
 * Draws only the track of a Material 3 slider for the given SliderState, 3 dp tall, with the
 * active part in the forest color and the inactive part in navy.
 */
package app.player

import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

object ControllerOverlayComposable {

    @Composable
    fun render(state: SliderState) {
        SliderDefaults.Track(sliderState = state,modifier = Modifier.height(3.dp), colors = SliderDefaults.colors(
            activeTrackColor               = AppColors.forest,
            inactiveTrackColor             = AppColors.navy,
        ))
    }
}
