/*
 * Generic single-choice list: a bold title, a divider, then one full-width row per option in list
 * order, each a radio button plus its label. It holds no state: a tap only reports the option
 * through onPick, so the caller must pass in the new current for the marked row to move.
 */
package choicesheet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * A bottom sheet's body that offers [options] under [title], each shown by [label], with [current]
 * marked; tapping an option hands it to [onPick].
 */
@Composable
fun <T> ChoiceSheet(
    title: String,
    options: List<T>,
    current: T,
    label: (T) -> String,
    onPick: (T) -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth().padding(bottom = 24.dp)) {
        Text(
            text = title,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)
        )
        HorizontalDivider()
        // An empty list leaves only the title and divider; clickable comes before padding in the
        // chain, so the padded area is tappable too.
        options.forEach { option ->
            Row(
                modifier = Modifier.fillMaxWidth().clickable { onPick(option) }.padding(horizontal = 16.dp, vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The row and the button both call onPick; selection uses equals, so every option
                // equal to current shows as selected.
                RadioButton(selected = option == current, onClick = { onPick(option) })
                Text(text = label(option), fontSize = 14.sp)
            }
        }
    }
}
