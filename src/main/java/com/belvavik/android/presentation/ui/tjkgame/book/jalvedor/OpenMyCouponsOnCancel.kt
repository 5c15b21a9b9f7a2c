/*
 * Opens the coupons screen with the same screenType as JalvedorActivity plus selectedTab 4 when
 * the save success dialog is cancelled, leaving the jalvedor open behind it.
 */
package com.belvavik.android.presentation.ui.tjkgame.book.jalvedor

import androidx.core.os.bundleOf
import com.belvavik.android.presentation.ui.coupons.MyCouponsActivity
import app.dialog.base.CancelCallback
import app.support.UiHelper

/**
 * Callback class for onCancel event in showSaveSuccess
 */
class OpenMyCouponsOnCancel : CancelCallback {
    override fun onCancel() {
        UiHelper.startActivityWithFlags(
            MyCouponsActivity::class.java,
            bundleOf(
                "screenType" to "At Yarışı",
                "selectedTab" to 4,
            ),
            false,
        )
    }
}
