package app.fob.dualbetting

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belvavik.android.models.fob.Horse
import v.d_2

class HorseItemContent2(
    private val horse: Horse,
    private val onClick: () -> Unit,
) {
    @Composable
    fun drawContent(belvavikAnimatedVisibility: d_2) {
        listAdvancedInformationsDefault(
            modifier = Modifier.padding(top = 4.dp),
            horse = horse,
            onClick = onClick
        )
    }
}
