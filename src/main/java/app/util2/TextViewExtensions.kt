/*
 * Puts a drawable resource at a TextView's left, clearing the other three.
 */
package app.util2

import android.widget.TextView

object TextViewExtensions {
    fun setDrawableStart(textView: TextView, resId: Int) {
        textView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0)
    }
}
