/*
 * Draws a titled section of odd boxes: title text, a divider, then a lazy grid filled by
 * OddBoxGridContent from the models, where each cell's click calls onClick with that cell's model.
 */
package app.fob.dualbetting

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belvavik.android.models.fob.FobOddBoxModel
import theme.CommonColors
import app.ui.theme.CommonTextStyles
import androidx.compose.animation.AnimatedVisibilityScope

class HorseOddBoxSection(
    private val title: String,
    private val models: List<FobOddBoxModel>,
    private val onClick: (FobOddBoxModel) -> Unit,
) {
    @Composable
    fun drawSection(belvavikAnimatedVisibility: AnimatedVisibilityScope) {
        // Height is capped at 164 dp, so a taller grid scrolls inside itself instead of growing
        // the column.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = 164.dp)
                .padding(horizontal = 26.dp)
                .padding(top = 6.dp)
        ) {
            Text(
                text = title, color = CommonColors.POSITIVE, style = CommonTextStyles.regular12dp()
            )
            HorizontalDivider(modifier = Modifier.padding(vertical = 4.dp))
            // Adaptive(40.dp) fits as many cells of at least 40 dp as the width allows, so a 300
            // dp wide grid with 12 dp gaps holds 6.
            LazyVerticalGrid(
                columns = GridCells.Adaptive(40.dp),
                verticalArrangement = Arrangement.spacedBy(7.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                content = remember(models, onClick) {
                    OddBoxGridContent(
                        models, onClick
                    )
                }
            )
        }
    }
}
