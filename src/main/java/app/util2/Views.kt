/*
 * Extensions for EditText and View as the forms use them: null-safe text reads, typed-number
 * parsing with a fallback, single-callback text and focus listeners, focusing with the soft
 * keyboard, and keyboard checks after layout. The click helpers go through
 * ViewExtensions.setDebouncedClickListener and return what it returns. doOnPostLayout ties its
 * layout listener to the view's attach state, so the listener runs only while the view is in a
 * window.
 */
package app.util2

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.util2.ViewExtensions.setDebouncedClickListener

/**
 * Input fields and clicks as the forms use them.
 */

/** A click listener that ignores taps coming within a second of the last one. */
fun View.setSafeClickListener(onClick: (View) -> Unit): View = setDebouncedClickListener(onSafeClick = onClick)

fun View.tap(onClick: (View) -> Unit): View = setDebouncedClickListener(onSafeClick = onClick)

fun EditText?.clear() {
    // A null field is left alone. setText calls any attached TextWatchers, so afterTextChanged
    // listeners see an empty string.
    this?.setText("")
}

fun EditText?.getTextOrEmpty(): String = this?.text?.toString().orEmpty()

fun EditText?.textOrEmpty(): String = this?.text?.toString().orEmpty()

fun EditText?.trimmedText(): String = textOrEmpty().trim()

/**
 * Every character counts, spaces included, so a field holding only spaces is touched even though
 * hasText is false.
 */
fun EditText?.textLength(): Int = this?.text?.length ?: 0

fun EditText?.hasText(): Boolean = trimmedText().isNotEmpty()

/** A field counts as touched once something has been typed in it. */
fun EditText?.isTouched(): Boolean = textLength() > 0

/** The number typed in the field, or [default] (one misli) when it is empty or not a number. */
fun EditText?.getIntOrDefault(default: Int = 1): Int = trimmedText().toIntOrNull() ?: default

fun EditText.onFocusChanged(onChange: (View, Boolean) -> Unit) {
    setOnFocusChangeListener { view, hasFocus -> onChange(view, hasFocus) }
}

/** Calls [onChange] with the new text after each edit. */
fun EditText.afterTextChanged(onChange: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        // A null Editable is passed on as an empty string, so onChange never gets null.
        override fun afterTextChanged(s: Editable?) = onChange(s?.toString().orEmpty())
    })
}

/** Focuses the field, puts the cursor at its end and opens the keyboard. */
fun EditText.focusAndShowKeyboard() {
    requestFocus()
    setSelection(textLength())
    // The keyboard request is posted so that it runs after the focus request has been handled on
    // the main thread; showSoftInput needs the view to hold input focus.
    post {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }
}

/**
 * Runs [block] after every layout pass of [view] with whether the soft keyboard is showing then,
 * so a screen can act when the keyboard has been hidden.
 */
fun doOnPostLayout(view: View, block: (Boolean) -> Unit) {
    val listener = ViewTreeObserver.OnGlobalLayoutListener {
        val insets = androidx.core.view.ViewCompat.getRootWindowInsets(view)
        // Null insets, as before the view is attached, count as the keyboard being hidden.
        block(insets?.isVisible(androidx.core.view.WindowInsetsCompat.Type.ime()) == true)
    }
    // The attach callback fires only on later attaches, so a view that is already in a window gets
    // the listener here. An unattached view waits for onViewAttachedToWindow.
    if (view.isAttachedToWindow) view.viewTreeObserver.addOnGlobalLayoutListener(listener)
    view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            v.viewTreeObserver.addOnGlobalLayoutListener(listener)
        }

        override fun onViewDetachedFromWindow(v: View) {
            v.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
    })
}
