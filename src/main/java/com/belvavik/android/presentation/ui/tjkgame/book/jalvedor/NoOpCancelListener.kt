package com.belvavik.android.presentation.ui.tjkgame.book.jalvedor

import app.dialog.base.CancelCallback

/**
 * Callback class for onCancel event in showDeleteCouponError
 */
class NoOpCancelListener : CancelCallback {
    /**
     * Cancel keeps the user on the jalvedor.
     */
    override fun onCancel() {
        // Canceling the delete error dialog keeps the user on the jalvedor screen
    }
}
