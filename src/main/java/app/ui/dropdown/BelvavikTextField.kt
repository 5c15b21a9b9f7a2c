/*
 * Draws a single-line Material3 TextField inside a Box that supplies a 4dp rounded clip, a 1dp
 * border and the theme background. The caller owns the text: value and onValueChange pass straight
 * through, so the field shows only what the caller stores back. The hint is drawn as the field's
 * label, and the keyboard's Done action clears focus.
 */
package app.ui.dropdown

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import theme.AppTextStyles
import theme.BorderColor
import theme.HintTextColor
import theme.IndicatorColor

@Composable
fun BelvavikTextField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    hint: String,
    keyboardType: KeyboardType = KeyboardType.Text,
) {
    // Read during composition so the onDone lambda below can clear focus from the field that holds
    // it.
    val focusManager = LocalFocusManager.current

    // Clip and border use the same 4dp RoundedCornerShape so the border follows the clipped
    // corners; the caller's modifier is applied before them.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(4.dp))
            .fillMaxWidth()
            .border(1.dp, BorderColor, RoundedCornerShape(4.dp))
            .background(MaterialTheme.colorScheme.background)
    ) {
        // Both container colors equal the Box background and both indicator states use
        // IndicatorColor, so gaining or losing focus changes neither; singleLine with
        // ImeAction.Done makes the action key finish input instead of adding a new line.
        TextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            maxLines = 1,
            textStyle = AppTextStyles.input,
            label = {
                Text(
                    text = hint,
                    color = HintTextColor,
                )
            },
            colors = TextFieldDefaults.colors(
                cursorColor = MaterialTheme.colorScheme.onBackground,
                focusedContainerColor = MaterialTheme.colorScheme.background,
                unfocusedContainerColor = MaterialTheme.colorScheme.background,
                focusedIndicatorColor = IndicatorColor,
                unfocusedIndicatorColor = IndicatorColor,
            ),
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = keyboardType,
                imeAction = ImeAction.Done,
            ),
            keyboardActions = KeyboardActions(
                onDone = { focusManager.clearFocus() },
            ),
            singleLine = true,
        )
    }
}
