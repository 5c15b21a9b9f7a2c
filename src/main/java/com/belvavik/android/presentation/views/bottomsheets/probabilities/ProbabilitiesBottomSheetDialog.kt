/*
 * Bottom sheet with a single action button whose only job is to close it. The sheet is shown on
 * whatever activity the app reports as current.
 */
package com.belvavik.android.presentation.views.bottomsheets.probabilities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.databinding.ButtonContainerBinding2
import com.belvavik.android.BelvavikApp
import com.belvavik.android.presentation.views.bottomsheets.base.BaseBehavioralBottomSheet

class ProbabilitiesBottomSheetDialog : BaseBehavioralBottomSheet<ButtonContainerBinding2>() {
    override fun getSliderHolder(): FrameLayout = binding.containerLayout

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ButtonContainerBinding2 {
        return ButtonContainerBinding2.inflate(inflater, container, false)
    }

    /**
     * Shows this sheet on the current activity unless it is already added.
     */
    fun showDialog() {
        if (!isAdded) {
            val activity = BelvavikApp.currentActivity
            if (activity != null) {
                // If no activity is current, nothing is shown and no error is raised.
                this.show(activity.supportFragmentManager, tag)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dismissing is the button's only effect; no result is reported back to whoever showed the
        // sheet.
        binding.actionButton.setOnClickListener { dismiss() }
    }
}
