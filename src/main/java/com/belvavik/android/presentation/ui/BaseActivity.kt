/*
 * Base for the app's activities that bundles a reusable progress dialog, soft keyboard control,
 * screen-view analytics and login/register navigation. Each onResume logs the current activity's
 * class name. It then may offer a one-time optional password change to a logged-in member, outside
 * the splash screen. The login and register result launchers can hand off to each other, and any
 * other result reaches subclasses through the open listen hooks. preferenceHelper is lateinit and
 * has to be assigned before onResume can reach the password prompt.
 */
package com.belvavik.android.presentation.ui

import app.alleto.Analytics
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.app.ActivityOptionsCompat
import base.BaseCompatActivity
import com.belvavik.android.BelvavikApp
import com.belvavik.android.presentation.ui.authentication.changepassword.ChangePasswordActivity
import com.belvavik.android.presentation.ui.authentication.login.LoginActivity
import com.belvavik.android.presentation.ui.authentication.register.RegisterActivity
import com.belvavik.android.presentation.ui.splash.SplashActivity
import com.belvavik.android.presentation.views.bottomsheets.composeXmlBottomSheets.ComposeBelvavikPopupBottomSheet
import dialogs.MessageDialog2
import app.util2.ActivityExtensions.openNotificationSettings
import app.util2.valueOrDefault
import app.support2.PreferencesHelper
import app.dialog.base.DialogAction
import app.filter.bottomsheet.PopupType
import resources.R
import app.support.DialogHelper
import app.support.UiHelper

abstract class BaseActivity : BaseCompatActivity() {
    /**
     * Used only by showOptionalPasswordChangeDialog; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var preferenceHelper: PreferencesHelper
    /**
     * Created on the first showProgressDialog call and reused afterwards, so the activity holds at
     * most one progress dialog.
     */
    private var progressDialog: MessageDialog2? = null

    /**
     * Lazy, so the system service is looked up on the first keyboard call, once the activity has a
     * context, not during construction.
     */
    private val inputMethodManager by lazy {
        getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
    }

    /**
     * Dialog action that opens the change-password screen with isOptionalPasswordChange set to
     * true.
     */
    class OptionalPasswordChangeListener : DialogAction {
        override fun onAction() {
            val bundle = Bundle().apply {
                putBoolean("isOptionalPasswordChange", true)
            }
            UiHelper.startActivity(ChangePasswordActivity::class.java, bundle)
        }
    }

    private fun showOptionalPasswordChangeDialog() {
        val isOpt = preferenceHelper.getBoolean("OPTIONAL_PASSWORD_CHANGE", false)

        // The flag is stored before the dialog is shown, so once it is true every later resume
        // skips the prompt, even if the user cancels.
        if (!isOpt) {
            preferenceHelper.putBoolean(
                "OPTIONAL_PASSWORD_CHANGE",
                true
            )

            DialogHelper.showAlertWithDefaults(
                this,
                getString(R.string.optional_password_change_title),
                getString(R.string.optional_password_change_message),
                getString(R.string.change_password),
                getString(R.string.cancel),
                action = OptionalPasswordChangeListener()
            )
        }
    }

    fun hideProgressDialog() {
        // Dismisses only when a dialog exists, the activity is not finishing and the dialog is on
        // screen; otherwise the call does nothing.
        if (progressDialog != null && !isFinishing && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }

    fun hideSoftKeyboard() {
        // Without a focused view there is no window token to pass, so nothing is hidden.
        if (currentFocus != null) inputMethodManager.hideSoftInputFromWindow(
            currentFocus?.windowToken,
            0
        )
    }

    /**
     * True on API 24 and later.
     */
    val isNewDevice: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N

    fun keyboardStatus(show: Boolean, view: View) {
        if (show) inputMethodManager.showSoftInput(view, 0) else inputMethodManager.hideSoftInputFromWindow(
            view.windowToken,
            0
        )
    }

    fun onBackSafety() {
        // Exceptions from back dispatch are caught and dropped; the call returns normally either
        // way.
        try {
            onBackPressedDispatcher.onBackPressed()
        } catch (ignored: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        hideProgressDialog()
    }

    public override fun onResume() {
        super.onResume()

        // The screen name is the simple class name of BelvavikApp.currentActivity, passed through
        // valueOrDefault for when there is no current activity.
        Analytics.logScreenView(
            "screen_view",
            BelvavikApp.currentActivity
                ?.javaClass?.simpleName.valueOrDefault()
        )
        val member = BelvavikApp.member

        // The prompt needs all of these: a member with preferences, optionalPasswordChange true, a
        // current activity not named SplashActivity and a logged-in session. For example, resuming
        // SplashActivity with the flag set shows nothing.
        if (member != null) {
            val preferences = member.preferences

            if (preferences != null) {
                val optionalPasswordChange =
                    preferences.optionalPasswordChange
                if (BelvavikApp.currentActivity
                        ?.javaClass?.simpleName.valueOrDefault() !=
                    "SplashActivity"
                ) {
                    if (optionalPasswordChange) {
                        if (BelvavikApp.isLoggedIn()) {
                            showOptionalPasswordChangeDialog()
                        }
                    }
                }
            }
        }
    }

    /**
     * No-op hook for subclasses. isOk is true only for RESULT_OK, and resultValue is the
     * RESULT_BUNDLE_KEY extra, or an empty string when there is none.
     */
    open fun listenLoginLauncher(
        isOk: Boolean,
        resultValue: String,
        activityResult: ActivityResult
    ) {
    }

    open fun listenRegisterLauncher(
        isOk: Boolean,
        resultValue: String,
        activityResult: ActivityResult
    ) {
    }

    /**
     * Registered as a property initializer so registration happens before the activity starts, as
     * the Activity Result API requires. A returned RESULT_BUNDLE_REGISTER marker opens the
     * register screen instead of calling listenLoginLauncher.
     */
    private val resultLauncherLogin = registerForActivityResult(
        StartActivityForResult()
    ) { result ->
        val resultString = result.data?.getStringExtra("RESULT_BUNDLE_KEY")
        if (resultString == "RESULT_BUNDLE_REGISTER") {
            openRegisterActivity()
        } else {
            listenLoginLauncher(result.resultCode == Activity.RESULT_OK, resultString ?: "", result)
        }
    }
    /**
     * Mirror of the login launcher: a RESULT_BUNDLE_LOGIN marker reopens login, and any other
     * result goes to listenRegisterLauncher.
     */
    private val resultLauncherRegister = registerForActivityResult(
        StartActivityForResult()
    ) { result ->
        val resultString = result.data?.getStringExtra("RESULT_BUNDLE_KEY")
        if (resultString == "RESULT_BUNDLE_LOGIN") {
            openLoginActivity()
        } else {
            listenRegisterLauncher(result.resultCode == Activity.RESULT_OK, resultString ?: "", result)
        }
    }

    fun openLoginActivity() {
        // Login enters with the login_enter animation; 0 means no exit animation for this
        // activity.
        val opts = ActivityOptionsCompat.makeCustomAnimation(
            this, R.anim.login_enter, 0
        )
        val intent = Intent(this, LoginActivity::class.java)
        resultLauncherLogin.launch(intent, opts)
    }

    fun openRegisterActivity() {
        val intent = Intent(this, RegisterActivity::class.java)
        resultLauncherRegister.launch(intent)
    }

    fun restartApp() {
        // Finishes this activity and those below it with the same affinity, then starts the splash
        // screen.
        finishAffinity()
        UiHelper.startActivityWithFlags(SplashActivity::class.java, null, false)
    }

    fun sendCustomPageNameEvent(customPageName: String) {
        Analytics.logScreenView("screen_view", customPageName)
    }

    fun setMessageProgressDialog(message: String) {
        progressDialog?.showMessage(message)
    }

    /**
     * isTransparent applies only when the dialog is first created; later calls reuse the existing
     * dialog and ignore the argument. Exceptions while showing are swallowed.
     */
    fun showProgressDialog(isTransparent: Boolean = false) {
        try {
            if (isFinishing) {
                return
            }
            if (progressDialog == null) {
                progressDialog = MessageDialog2(this@BaseActivity, isTransparent)
                progressDialog!!.setCancelable(false)
            }
            progressDialog!!.show()
        } catch (ignored: Exception) {
        }
    }

    fun showReminderPopupBottomSheet() {
        // Both buttons dismiss the sheet; the primary one also opens the notification settings.
        ComposeBelvavikPopupBottomSheet().apply {
            show(
                type = PopupType.BELL,
                title = this@BaseActivity.getString(R.string.notification_reminder_title),
                description = this@BaseActivity.getString(R.string.notification_reminder_message),
                onClickPrimaryButton = {
                    dismiss()
                    this@BaseActivity.openNotificationSettings()
                },
                primaryButtonText = this@BaseActivity.getString(R.string.notification_reminder_settings),
                onClickSecondaryButton = { dismiss() },
                secondaryButtonText = this@BaseActivity.getString(R.string.cancel)
            )
        }
    }
}
