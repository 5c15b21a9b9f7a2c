/*
 * Shows a warning sheet for one bet type, with a title and a minimum-game-count message.
 * showForGameType stores the type and then shows the sheet. onViewCreated fills the two texts from
 * that stored type, but only when the sheet is not a recreation. The close and done actions both
 * just dismiss and return no result to the caller.
 */
package com.belvavik.android.presentation.views.bottomsheets.tjk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import betting.BetType
import app.support2.BetCalculator
import app.databinding.FrameButtonBinding
import resources.R
import app.util2.format
import app.util2.orDefault
import com.belvavik.android.presentation.views.bottomsheets.base.BaseBehavioralBottomSheet

class GameTypeBottomSheetDialog : BaseBehavioralBottomSheet<FrameButtonBinding>() {
    private val fragmentTag = GameTypeBottomSheetDialog::class.java.simpleName

    private var gameType: BetType? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FrameButtonBinding =
            FrameButtonBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returning here skips both the text setup and the listeners.
        if (closeIfRecreated(savedInstanceState)) return

        // With no stored type the texts keep their layout defaults, but the listeners below are
        // still wired.
        gameType?.let {
            with(binding) {
                // The type's value fills the format argument of the minimum-count warning.
                secondText.text = context?.getString(R.string.warning_minimum_game_count, it.value)
                // The title resource comes from BetCalculator and passes through orDefault before
                // the lookup. context is null when the sheet is detached, and then the text is set
                // to null.
                firstText.text = context?.getString(BetCalculator.getBetTypeTitleRes(it).orDefault())?.format()
            }
        }

        with(binding) {
            divider.setOnClickListener(::onCloseClicked)
            button.setOnClickListener(::onDoneClicked)
        }
    }

    fun showForGameType(manager: FragmentManager, gameType: BetType) {
        if (!isAdded) {
            // Stored before show() so onViewCreated can read it; it is not saved in arguments, so a
            // recreated sheet closes.
            this.gameType = gameType
            show(manager, fragmentTag)
        }
    }

    /*
        Private events
    */

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onDoneClicked(view: View) {
        dismiss()
    }

    /*
        Helpers
    */


    override fun getSliderHolder(): FrameLayout = binding.frame
}
