package app.support

import android.text.Editable
import android.text.TextWatcher

class NumberInputWatcher(private val completion: (String, Boolean) -> Unit) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    /**
     * Non-digit input, a value beyond Long range, "0" and empty report false.
     */
    override fun afterTextChanged(s: Editable) =
        completion(s.toString(), s.isNotEmpty() && (s.toString().toLongOrNull() ?: 0L) > 0)
}
