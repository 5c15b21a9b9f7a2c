/*
 * Shows a help bottom sheet whose single button dismisses it; showDialog puts it on the current
 * activity's fragment manager.
 */
package com.belvavik.android.presentation.views.bottomsheets.tjk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.databinding.ButtonFrameBinding2
import com.belvavik.android.BelvavikApp
import com.belvavik.android.presentation.views.bottomsheets.base.BaseBehavioralBottomSheet

class HelpBottomSheetDialogFragment : BaseBehavioralBottomSheet<ButtonFrameBinding2>() {


    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ButtonFrameBinding2 =
            ButtonFrameBinding2.inflate(inflater, container, false)

    fun showDialog() {
        if (!isAdded) {
            // With no current activity nothing is shown, and the call returns silently.
            BelvavikApp.currentActivity?.supportFragmentManager?.let {
                // tag is read before the sheet is added, so it is null here.
                show(it, tag)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            button.setOnClickListener(::dismissOnClick)
        }
    }

    /*
        Private events
    */

    private fun dismissOnClick(view: View) {
        dismiss()
    }


    /*
        Helpers
    */

    override fun getSliderHolder(): FrameLayout = binding.frameLayout!!
}
