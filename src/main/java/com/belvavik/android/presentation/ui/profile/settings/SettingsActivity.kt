/*
 * Shows a settings menu with three buttons, each of which opens a different preferences screen.
 * Each click handler goes through a companion helper that calls openScreen on the activity.
 * openScreen starts the target activity through UiHelper with no extras and the flag set to false.
 * The clicked view is passed along but never read. Edge-to-edge layout is applied after creation.
 */
package com.belvavik.android.presentation.ui.profile.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.databinding.SettingsMenuBinding
import app.support.UiHelper
import app.util2.ActivityExtensions.setupEdgeToEdge
import com.belvavik.android.presentation.ui.BaseActivity
import com.belvavik.android.presentation.ui.profile.settings.notification.NotificationPrefActivity
import com.belvavik.android.presentation.ui.profile.settings.permission.CommunicationPrefsActivity
import com.belvavik.android.presentation.ui.profile.settings.userinfo.UserInformationActivity

class SettingsActivity : BaseActivity() {

    private companion object {
        fun openUserInformation(activity: SettingsActivity, view: View) {
            activity.openScreen(UserInformationActivity::class.java)
        }

        fun openNotificationSettings(activity: SettingsActivity, view: View) {
            activity.openScreen(NotificationPrefActivity::class.java)
        }

        fun openCommunicationSettings(activity: SettingsActivity, view: View) {
            activity.openScreen(CommunicationPrefsActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = SettingsMenuBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        // The buttons run in reverse order to the list above: thirdButton opens user information,
        // secondButton opens notifications and firstButton opens communication preferences.
        binding.thirdButton.setOnClickListener {
            openUserInformation(this,it)
        }
        binding.secondButton.setOnClickListener {
            openNotificationSettings(this, it)
        }
        binding.firstButton.setOnClickListener {
            openCommunicationSettings(this, it)
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        this.setupEdgeToEdge()
    }

    /**
     * All three menu entries launch through this one call, so a change to how screens start is
     * made only here.
     */
    fun openScreen(screen: Class<*>) {
        UiHelper.startActivityWithFlags(screen, null, false)
    }
}
