/*
 * View helpers for animating height, detecting the soft keyboard from layout changes, throttling
 * clicks and reporting visibility changes. The keyboard and visibility watchers add global layout
 * listeners that stay registered and keep their last state, so each reports only on change.
 */
package app.util2

import android.animation.ValueAnimator
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator

object ViewExtensions {
    fun View.animateHeight(targetHeight: Int, duration: Long = 300L) {
        // Starts from the current laid-out height, which is 0 before the first layout.
        ValueAnimator.ofInt(this.height, targetHeight).apply {
            addUpdateListener {
                val layoutParams = this@animateHeight.layoutParams
                layoutParams.height = it.animatedValue as Int
                this@animateHeight.layoutParams = layoutParams
            }
            interpolator = AccelerateDecelerateInterpolator()
            this.duration = duration
        }.start()
    }

    fun View.observeKeyboardVisibility(block: (Boolean) -> Unit) {
        // The receiver must be a ViewGroup; its first child is the view measured.
        val view = (this as ViewGroup).getChildAt(0)
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            private val visibleFrame = Rect()
            private var isKeyboardVisible = false
            override fun onGlobalLayout() {
                val minHeightChange =
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (148).toFloat(), view.resources.displayMetrics).toInt();
                view.getWindowVisibleDisplayFrame(visibleFrame);
                val heightDiff = view.rootView.height - (visibleFrame.bottom - visibleFrame.top);

                // Visible once the hidden part of the window reaches 148dp: at density 3 that is
                // 444px, so a 2000px root with a 1200px visible frame (800px hidden) counts.
                val isKeyboardNowVisible = heightDiff >= minHeightChange;

                if (isKeyboardNowVisible != isKeyboardVisible) {
                    isKeyboardVisible = isKeyboardNowVisible;
                    block.invoke(isKeyboardNowVisible)
                }
            }
        });
    }

    fun View.setDebouncedClickListener(debounceTime: Long = 1000L, onSafeClick: (View) -> Unit): View {
        // Starts at 0 so the first click passes; clicks within debounceTime of the last accepted
        // one are ignored.
        var lastClickTime: Long = 0
        setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime >= debounceTime) {
                lastClickTime = currentTime
                onSafeClick(it)
            }
        }
        return this
    }

    fun View.observeVisibility(action: (isVisible: Boolean) -> Unit) {
        this.viewTreeObserver.addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener {
            notifyVisibilityChanged(this, action)
        })
    }

    private fun notifyVisibilityChanged(view: View, action: (isVisible: Boolean) -> Unit) {
        val newVisibility = view.visibility
        // The view's tag holds the last reported visibility, so the first layout always reports
        // and later ones only on change.
        val lastVisibility = view.tag as Int?
        if (lastVisibility == null || lastVisibility != newVisibility) {
            view.tag = view.visibility
            action(view.visibility == View.VISIBLE)
        }
    }


}
