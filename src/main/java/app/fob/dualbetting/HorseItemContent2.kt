/*
 * Captures a horse and its click callback at construction, so drawContent can later render them as
 * FobListAdvancedInformations with 4 dp of top padding, forwarding the callback unchanged.
 */
package app.fob.dualbetting

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belvavik.android.models.fob.Horse
import androidx.compose.animation.AnimatedVisibilityScope

class HorseItemContent2(
    private val horse: Horse,
    private val onClick: () -> Unit,
) {
    @Composable
    fun drawContent(belvavikAnimatedVisibility: AnimatedVisibilityScope) {
        FobListAdvancedInformations(
            modifier = Modifier.padding(top = 4.dp),
            horse = horse,
            onClick = onClick
        )
    }
}
