/*
 * Forwards each finished text edit to a callback and drops edits the callback itself makes. The
 * flag is reset in finally, even when the callback throws.
 */
package app.support

import android.text.Editable
import android.text.TextWatcher

class SafeTextWatcher(private val onSafeTextChanged: (Editable?) -> Unit) : TextWatcher {

    private var isProcessing = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Not used
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Not used
    }

    override fun afterTextChanged(s: Editable?) {
        if (isProcessing) return
        isProcessing = true
        try {
            onSafeTextChanged(s)
        } finally {
            isProcessing = false
        }
    }
}
