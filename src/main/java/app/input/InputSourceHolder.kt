/*
 * Stores the current input source in Compose state, so composables reading getSource recompose
 * whenever setSource assigns a different value.
 */
package app.input

import androidx.compose.runtime.mutableStateOf

public class InputSourceHolder(
    initialSource: InputSource,
    private val scope: (InputSource) -> Boolean,
) : InputSourceProvider {
    private val sourceState = mutableStateOf<InputSource>(initialSource)
    override fun getSource(): InputSource = sourceState.value
    public fun setSource(source: InputSource) {
        sourceState.value = source
    }
}
