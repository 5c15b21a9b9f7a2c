/*
 * Reports the edited text after each change, together with whether it is non-empty, and ignores
 * the before and during callbacks.
 */
package app.support

import android.text.Editable
import android.text.TextWatcher

class NonEmptyTextWatcher(private val completion: (String, Boolean) -> Unit) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable) = completion(s.toString(), s.isNotEmpty())
}
