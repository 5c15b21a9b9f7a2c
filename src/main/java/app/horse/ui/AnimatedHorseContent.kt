/*
 * Holds a horse and its advanced-information callback so that content can later draw that horse's
 * advanced-information entry, pushed down 5dp from the top.
 */
package app.horse.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belvavik.android.models.fob.Horse

class AnimatedHorseContent(
    private val horse: Horse,
    private val onAdvancedInformations: () -> Unit,
) {
    @Composable
    fun content(scope: AnimatedVisibilityScope) {
        fobListAdvancedInformationsEntry(
            modifier = Modifier.padding(top = 5.dp),
            horse = horse,
            onAdvancedInformations = onAdvancedInformations,
        )
    }
}
