package com.belvavik.android.presentation.ui.tjkgame.book.jalvedor

import app.dialog.base.DialogAction

/**
 * Callback class for onAction event in showSaveSuccess
 */
class FinishOnConfirmCallback(
    private val activity: JalvedorActivity,
) : DialogAction {
    /**
     * Confirming the save success dialog returns from the jalvedor.
     */
    override fun onAction() {
        activity.finish()
    }
}
