package com.belvavik.android.presentation.views.bottomsheets.base

import G5.e_2
import O1.E0_2
import O1.d0_2
import O1.r0_2
import androidx.databinding.ViewDataBinding as n_2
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

abstract class BaseBehavioralBottomSheet<VDB: n_2> : BottomSheetDialogFragment() {

    abstract val sliderHolder: FrameLayout
    abstract fun createBinding(inflater: LayoutInflater, group: ViewGroup?): n_2

    protected lateinit var binding: VDB

    /**
     * This is true while the slider holder is touched or the sheet moves below its collapsed
     * offset (negative slideOffset). It decides whether a drag may close the sheet.
     */
    private var isSliderHolderClicked: Boolean = false
    private lateinit var behavior: BottomSheetBehavior<*>
    private val mCallback: BottomSheetCallback = object : BottomSheetCallback() {
        override fun onSlide(view: View, slideOffset: Float) {
            isSliderHolderClicked = slideOffset < 0
        }

        override fun onStateChanged(view: View, newState: Int) {
            when (newState) {
                // Drags that do not start from the holder are snapped back to expanded, so the
                // content area cannot drag the sheet.
                BottomSheetBehavior.STATE_DRAGGING -> {
                    if (isSliderHolderClicked) {
                        behavior.o0(BottomSheetBehavior.STATE_DRAGGING)
                    } else {
                        behavior.o0(BottomSheetBehavior.STATE_EXPANDED)
                    }
                }
                BottomSheetBehavior.STATE_EXPANDED -> {
                    behavior.o0(BottomSheetBehavior.STATE_EXPANDED)
                }
                // Collapse or hide closes the dialog only for a holder-driven gesture. Otherwise
                // the sheet is forced back open.
                BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_HIDDEN -> {
                    if (isSliderHolderClicked) {
                        behavior.o0(BottomSheetBehavior.STATE_HIDDEN)
                        dismiss()
                    } else {
                        behavior.o0(BottomSheetBehavior.STATE_EXPANDED)
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Each gesture event is consumed here, so the holder's touches only set the flag and do not
     * reach its children.
     */
    private val sliderCallback: View.OnTouchListener = object : View.OnTouchListener {
        override fun onTouch(view: View, event: MotionEvent?): Boolean {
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
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // The behavior is only reachable once the dialog is shown and its sheet view exists. Until
        // then the field stays uninitialized.
        dialog.setOnShowListener {
            val droidDialog = it as BottomSheetDialog

            val bottomSheet = droidDialog.findViewById<View>(e_2.d)

            bottomSheet?.let {
                behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.o0(BottomSheetBehavior.STATE_EXPANDED)

                behavior.M(mCallback)
                behavior.n0(true)
                behavior.j0(true)
            }

        }

        // Back and outside taps do not dismiss, so closing goes through the holder-driven hide
        // path.
        dialog.setCancelable(false)

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View {
        // This cast is unchecked, so createBinding must return the concrete VDB type or a later
        // use fails.
        binding = this.createBinding(inflater,group) as VDB

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The guard covers a dialog that was never shown, where the behavior was not assigned.
        if(::behavior.isInitialized)
            behavior.b0(mCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        sliderHolder.setOnTouchListener(sliderCallback)

        dialog?.window?.let { window ->
                r0_2.b(window, false)

                d0_2.x0(binding.root) { view, insets -> applyInsets(view, insets) }
            }
    }

    private fun applyInsets(view: View, insets: E0_2): E0_2 {
        val navBarInsets = insets.f(E0_2.m_2.c())

        // Pad the root by the bottom inset
        binding.root.setPadding(0, 0, 0, navBarInsets.d)

        return insets
    }
}
