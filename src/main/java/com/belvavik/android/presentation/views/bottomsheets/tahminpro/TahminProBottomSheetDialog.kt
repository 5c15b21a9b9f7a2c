/*
 * Shows a bottom sheet whose single button dismisses it; showDialog puts it on the current
 * activity's fragment manager.
 */
package com.belvavik.android.presentation.views.bottomsheets.tahminpro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.databinding.TahminProBinding
import com.belvavik.android.BelvavikApp
import com.belvavik.android.presentation.views.bottomsheets.base.BaseBehavioralBottomSheet

class TahminProBottomSheetDialog : BaseBehavioralBottomSheet<TahminProBinding>() {


    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): TahminProBinding =
            TahminProBinding.inflate(inflater, container, false)

    fun showDialog() {
        // Showing an instance that is already added is skipped, so repeated calls cannot stack the
        // same sheet.
        if (!isAdded) {
            BelvavikApp.currentActivity?.supportFragmentManager?.let {
                // Fragment.tag is still null before the sheet is added, so the sheet is shown with
                // a null tag.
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

    override fun getSliderHolder(): FrameLayout = binding.frameLayout
}
