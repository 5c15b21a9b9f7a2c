/*
 * Shows a single-line numeric text field whose value the caller owns, with a trailing arrow that
 * opens a dialog listing the given items in an infinite scroll list. The caller's value flows into
 * the field and the list, and edits or picks flow back out through onValueChange. Two remembered
 * flags are shared across the layout: isExpanded decides whether the dialog is composed, and
 * isFocused sets the cursor colour. Focus and the soft keyboard are kept in step both ways: hiding
 * the keyboard clears focus, and losing focus hides the keyboard.
 */
package app.ui.dropdown

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import app.R
import app.ui.infinitelist.InfiniteScrollList
import app.ui.theme.AppShapes
import app.ui.theme.ColorPalette
import app.ui.theme.CommonTextStyles
import app.util2.noRippleClickable as clickableNoRipple
import app.ui.util.keyboardAsState

/**
 * Typed edits reach onValueChange only when the text actually changes, but a pick from the list
 * always reaches it, even when the picked item equals the current value.
 */
@Composable
internal fun EditableDropdownTextField(
    modifier: Modifier = Modifier,
    label: String = "",
    value: String = "",
    items: List<String>,
    textStyle: TextStyle = CommonTextStyles.regular16dp().copy(lineHeight = 19.sp),
    onValueChange: (String) -> Unit
) {

    // Only the arrow sets this to true; dismissing the dialog, tapping its backdrop or picking an
    // item sets it back to false.
    val isExpanded = remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // Mirrors the field's focus and is read only to choose the cursor brush.
    val isFocused = remember { mutableStateOf(false) }

    val isKeyboardOpen by keyboardAsState()

    // Drop focus once the soft keyboard is hidden
    LaunchedEffect(isKeyboardOpen) {
        // The effect also runs on first composition, so if the keyboard starts closed, focus is
        // cleared right away.
        if (!isKeyboardOpen) {
            focusManager.clearFocus()
        }
    }

    Row(
        modifier = modifier
            .padding(vertical = 8.dp)
            .fillMaxWidth()
            .border(1.dp, ColorPalette.borderColor(), AppShapes.fieldShape())
            .padding(start = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The value is rebuilt from value on every recomposition with the selection collapsed to
        // the end, so the caret always jumps to the end; for value "12" the selection is
        // TextRange(2). Selection-only changes are dropped by the text comparison below.
        BasicTextField(
            value = TextFieldValue(text = value, selection = TextRange(value.length)),
            onValueChange = {
                if (value != it.text)
                    onValueChange(it.text)
            },
            modifier = Modifier
                .padding(vertical = 8.dp)
                .weight(1f)
                .onFocusChanged {
                    isFocused.value = it.isFocused
                    // When focus is lost the keyboard is hidden; keyboardController may be null,
                    // and then nothing is hidden.
                    if (!it.isFocused) {
                        keyboardController?.hide()
                    }
                },

            textStyle = textStyle,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true,
            cursorBrush = if (isFocused.value) {
                // A focused field draws its cursor in the theme's primary colour; otherwise the
                // palette's cursor colour is used.
                SolidColor(MaterialTheme.colorScheme.primary)
            } else {
                SolidColor(ColorPalette.cursorColor())
            }
        )

        Icon(
            painter = painterResource(id = R.drawable.ic_dropdown_arrow),
            contentDescription = null,
            modifier = Modifier
                .wrapContentSize()
                .clickableNoRipple(items.isNotEmpty()) {
                    // Clearing focus as the dialog opens also hides the keyboard through
                    // onFocusChanged, so the keyboard does not stay up behind the dialog.
                    isExpanded.value = true
                    focusManager.clearFocus()
                }
                .padding(8.dp)
        )
    }

    // The dialog is composed only while the flag is true; closing it removes it from composition
    // entirely.
    if (isExpanded.value) {
        Dialog(
            onDismissRequest = {
                isExpanded.value = false
                focusManager.clearFocus()
            }
        ) {
            // The full-size backdrop closes the dialog on tap without a press indication, the same
            // way onDismissRequest does.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        isExpanded.value = false
                        focusManager.clearFocus()
                    }
            ) {
                // The 64dp horizontal and 220dp vertical padding keeps the centred panel well
                // inside the screen.
                Surface(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(horizontal = 64.dp, vertical = 220.dp),
                    shape = AppShapes.dialogShape(),
                    color = ColorPalette.dialogBackground()
                ) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {

                        Text(
                            text = label,
                            modifier = Modifier.padding(vertical = 12.dp),
                            textAlign = TextAlign.Center,
                            style = CommonTextStyles.bold16dp()
                        )
                        HorizontalDivider(
                            thickness = 1.dp,
                            color = ColorPalette.paletteColor41()
                        )

                        // The current value is passed as selectedItem so the list knows which
                        // entry is chosen; a pick reports the item, closes the dialog and clears
                        // focus, in that order.
                        Scaffold { paddingValues ->
                            InfiniteScrollList(
                                modifier = Modifier.padding(paddingValues),
                                items = items,
                                selectedItem = value,
                                spacing = 40.dp,
                                itemContent = { item, _ ->
                                    Text(text = item)
                                },
                                onSelected = { newItem ->
                                    onValueChange(newItem)
                                    isExpanded.value = false
                                    focusManager.clearFocus()
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}
