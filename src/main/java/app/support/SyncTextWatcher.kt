/*
 * Reformats the whole field after each edit. It filters the text down to the allowed characters,
 * runs them through TextUtils2.applyMask, and replaces the content only when the result differs.
 */
package app.support

import android.text.Editable
import android.text.TextWatcher
import app.util2.TextUtils2

/**
 * Keeps a field in the layout of [mask] while the user types: the allowed characters typed so far
 * are laid into the mask's '#' slots again after every change ("5321234567" in
 * "0 (###) ### ## ##" reads "0 (532) 123 45 67").
 */
class SyncTextWatcher(private val mask: String, private val allowedChars: String) : TextWatcher {
    /**
     * True only while this watcher writes to the field, so its own edit is not reformatted a
     * second time.
     */
    private var isFormatting = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (s == null || isFormatting) return
        // An empty allowedChars keeps every character.
        val raw = s.filter { allowedChars.isEmpty() || allowedChars.contains(it) }.toString()
        val formatted = TextUtils2.applyMask(raw, mask, allowedChars)
        // When the text already has the mask's layout nothing is replaced, so no further change
        // event is raised.
        if (formatted == s.toString()) return
        // Replacing the text calls this watcher again; the flag ends that nested pass at once.
        isFormatting = true
        try {
            s.replace(0, s.length, formatted)
        } finally {
            isFormatting = false
        }
    }
}
