/*
 * Base for bottom sheets that open fully expanded and can be closed only by dragging a handle view
 * that the subclass supplies. A touch listener on the handle sets a shared flag, and the behaviour
 * callback reads it. Drags or collapses that did not start on the handle snap the sheet back to
 * expanded, while those that did hide and dismiss it. The behaviour is looked up when the dialog
 * is shown, and the callback is removed when the view is destroyed.
 */
package com.belvavik.android.presentation.views.bottomsheets.base

import com.google.android.material.R as MaterialR
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.databinding.ViewDataBinding
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.di.StyleRes
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBehavioralBottomSheet<VDB: ViewDataBinding> : BottomSheetDialogFragment() {

    /**
     * The handle area; only drags that start here can close the sheet.
     */
    abstract fun getSliderHolder(): FrameLayout
    /**
     * Must return an instance of VDB, because onCreateView casts the result without a check.
     */
    abstract fun createBinding(inflater: LayoutInflater, group: ViewGroup?): ViewDataBinding

    protected lateinit var binding: VDB

    private var isSliderHolderClicked: Boolean = false
    private lateinit var behavior: BottomSheetBehavior<*>
    private val mCallback: BottomSheetCallback = object : BottomSheetCallback() {
        override fun onSlide(view: View, slideOffset: Float) {
            // A negative offset means the sheet is moving below its collapsed height toward
            // hidden, which also counts as a handle drag.
            isSliderHolderClicked = slideOffset < 0
        }

        override fun onStateChanged(view: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_DRAGGING -> {
                    // A drag that began outside the handle is cancelled by forcing the sheet back
                    // to expanded.
                    if (!isSliderHolderClicked) {
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
                BottomSheetBehavior.STATE_EXPANDED -> {
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
                BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_HIDDEN -> {
                    // A collapse or hide that came from the handle closes the fragment; any other
                    // collapse or hide re-expands the sheet.
                    if (isSliderHolderClicked) {
                        behavior.state = BottomSheetBehavior.STATE_HIDDEN
                        dismiss()
                    } else {
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
                else -> {
                }
            }
        }
    }

    private val sliderCallback: View.OnTouchListener = object : View.OnTouchListener {
        override fun onTouch(view: View, event: MotionEvent?): Boolean {
            // DOWN and MOVE mark the handle as held, and UP and CANCEL clear it. These four
            // actions are consumed, and any other action returns false.
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    isSliderHolderClicked = true
                    return true
                }
                MotionEvent.ACTION_UP -> {
                    isSliderHolderClicked = false
                    return true
                }
                MotionEvent.ACTION_MOVE -> {
                    isSliderHolderClicked = true
                    return true
                }
                MotionEvent.ACTION_CANCEL -> {
                    isSliderHolderClicked = false
                    return true
                }
            }

            return false
        }
    }

    override fun getTheme(): Int {
        return StyleRes.bottomSheetTheme
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // BottomSheetDialogFragment builds a BottomSheetDialog, so the cast holds; the behaviour
        // only exists once the dialog is shown, hence the show listener.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        dialog.setOnShowListener {
            val droidDialog = it as BottomSheetDialog

            val bottomSheet = droidDialog.findViewById<View>(MaterialR.id.design_bottom_sheet)

            bottomSheet?.let {
                behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED

                behavior.addBottomSheetCallback(mCallback)
                behavior.skipCollapsed = true
                behavior.isHideable = true
            }

        }

        // Back presses and outside taps do not close the sheet, which leaves the handle drag and
        // code as the only ways out.
        dialog.setCancelable(false)

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = this.createBinding(inflater,group) as VDB

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The behaviour is set only in the show listener, so a view destroyed before the dialog
        // was shown has no callback to remove.
        if(::behavior.isInitialized)
            behavior.removeBottomSheetCallback(mCallback)
    }

    /**
     * For a sheet whose content and callbacks come from its show call: one that the system recreated
     * (it has saved state) has lost them, which no bundle can hold, so it closes; true when it did.
     */
    protected fun closeIfRecreated(savedInstanceState: Bundle?): Boolean =
        (savedInstanceState != null).also { recreated -> if (recreated) dismissAllowingStateLoss() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getSliderHolder().setOnTouchListener(sliderCallback)

        dialog?.window?.let { window ->
                WindowCompat.setDecorFitsSystemWindows(window, false)

                ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets -> applyInsets(view, insets) }
            }
    }

    private fun applyInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Left, top and right padding are set to zero, replacing any padding the layout gave the
        // root.
        val navBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())

        // Pad the root by the bottom inset
        binding.root.setPadding(0, 0, 0, navBarInsets.bottom)

        // The insets are returned unconsumed, so child views still receive them.
        return insets
    }
}
