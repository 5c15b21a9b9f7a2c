/*
 * Shows the account menu screen and routes each menu row to another screen, most of them after
 * logging an analytics event. The account view model feeds it through LiveData. A successful
 * logout finishes the activity. Balance results toggle a progress dialog and are written onto the
 * cached app member. Content results set an unread badge on the contact row. The refresh and fetch
 * calls run again on every resume. Logout goes through a confirmation dialog whose handler
 * broadcasts a picture-in-picture close before calling logout on the view model.
 */
package com.belvavik.android.presentation.ui.profile

import app.dialog.base.DialogAction
import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import app.account.viewmodel.AccountViewModel
import app.alleto.Analytics
import app.databinding.SettingsFragmentBindingBase
import app.home.styleOrBase
import app.home.UserTier
import app.network.DataState
import app.support.DialogHelper
import app.support.UiHelper
import app.support2.AppConfig
import app.util2.ActivityExtensions
import app.util2.onSuccess
import app.util2.orDefault
import com.belvavik.android.R
import com.belvavik.android.data.dto.content.AnnouncementUnReadDto
import com.belvavik.android.data.dto.user.BalanceDto
import com.belvavik.android.presentation.ui.BaseActivity
import com.belvavik.android.presentation.ui.authentication.changepassword.ChangePasswordActivity
import com.belvavik.android.presentation.ui.campaigns.CampaignsActivity
import com.belvavik.android.presentation.ui.profile.aboutus.AboutUsActivity
import com.belvavik.android.presentation.ui.profile.contact.ContactActivity
import com.belvavik.android.presentation.ui.profile.deposit.DepositActivity
import com.belvavik.android.presentation.ui.profile.help.HelpWebViewActivity
import com.belvavik.android.presentation.ui.profile.hipodromcard.BelvavikCardActivity
import com.belvavik.android.presentation.ui.profile.privacy.PrivacyActivity
import com.belvavik.android.presentation.ui.profile.responsiblebetting.ResponsibleBettingActivity
import com.belvavik.android.presentation.ui.profile.settings.SettingsActivity
import com.belvavik.android.presentation.ui.profile.transaction.TransactionActivity
import com.belvavik.android.presentation.ui.profile.withdraw.WithdrawActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * The generic base receives the binding type and the view model class. The inherited `viewModel`
 * and `binding` are ready by the time onCreate runs.
 */
@AndroidEntryPoint
class ProfileMainActivity : Hilt_ProfileMainActivity<SettingsFragmentBindingBase, AccountViewModel>(AccountViewModel::class.java) {

    /**
     * The base class calls this to create the binding that backs `binding`.
     */
    override fun inflateBinding(inflater: LayoutInflater): SettingsFragmentBindingBase {
        return SettingsFragmentBindingBase.inflate(inflater)
    }

    /**
     * `bindViewModel` runs before the observers are attached, so layout expressions already have
     * the view model when the first LiveData value arrives. The avatar icon is set once here from
     * the member cached at creation time.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindViewModel()
        applyMonetaryGroupIcon()
        observeViewModel()

        // The version name and version code fill the two placeholders of the version_number
        // string.
        binding.versionText.text = String.format(getString(R.string.version_number), UiHelper.getVersionName(), UiHelper.getVersionCode().toString() )

        // The row numbers do not follow screen order. Nine is logout and Five is contact, which
        // also carries the unread badge.
        binding.settingsItemNine.setOnClickListener { showLogoutDialog() }
        binding.settingsItemTwelve.setOnClickListener { openSettings() }
        binding.settingsItemTen.setOnClickListener { openChangePassword() }
        binding.settingsItemSix.setOnClickListener { openDeposit() }
        binding.settingsItemThirteen.setOnClickListener { openWithdraw() }
        binding.settingsItemThree.setOnClickListener { openTransactions() }
        binding.settingsItemFour.setOnClickListener { openCampaigns() }
        binding.settingsItemSeven.setOnClickListener { openHelp() }
        binding.settingsItemFive.setOnClickListener { openContact() }
        binding.settingsItemOne.setOnClickListener { openPrivacy() }
        binding.settingsItemTwo.setOnClickListener { openAboutUs() }
        binding.settingsItemEleven.setOnClickListener { openResponsibleBetting() }
        binding.settingsItemEight.setOnClickListener{openBelvavikCard() }
    }

    /**
     * This runs on every return to the screen, so balance, user and content stay current after
     * child screens close. On first launch `refreshMember` and `fetchUser` also run from
     * observeViewModel.
     */
    override fun onResume() {
        super.onResume()
        viewModel.refreshMember()
        viewModel.fetchUser()
        viewModel.fetchContent()
        // `with(ActivityExtensions)` brings `areNotificationsEnabled2` into scope. The reminder
        // check runs only while notifications are off.
        if (!with(ActivityExtensions) { areNotificationsEnabled2() }) {
            viewModel.checkNotificationReminder()
        }
    }

    /**
     * Without a lifecycle owner, LiveData used in the layout's binding expressions would not
     * update the views.
     */
    private fun bindViewModel() {
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
    }

    /**
     * Every observer is tied to this activity's lifecycle and stops when it is destroyed. Balance
     * results arrive through the login LiveData, and unread counts through the content LiveData.
     */
    private fun observeViewModel() {
        viewModel.getLogoutLiveData().observe(this) { handleCloseState(it) }
        viewModel.getNotificationReminderLiveData().observe(this) { showReminderPopup(it) }
        viewModel.refreshMember()
        viewModel.fetchUser()
        viewModel.getLoginLiveData().observe(this) { handleBalanceState(it) }
        viewModel.getContentLiveData().observe(this) { handleAnnouncementState(it) }
    }

    /**
     * Only SUCCESS closes the screen. Loading and error states leave it open without feedback.
     */
    private fun handleCloseState(dataState: DataState<*>) {
        when (dataState.status) {
            DataState.Status.SUCCESS -> finish()
            else -> {}
        }
    }

    private fun showReminderPopup(show: Boolean) {
        showReminderPopupBottomSheet()
    }

    /**
     * The progress dialog is hidden first for every state, and LOADING then shows it again, so at
     * most one stays visible. On SUCCESS the balance is stored only if a member is cached, but
     * `refreshMember` runs either way.
     */
    private fun handleBalanceState(dataState: DataState<*>) {
        hideProgressDialog()
        when (dataState.status) {
            DataState.Status.SUCCESS -> {
                // Store the fresh balance on the cached member before refreshing the view model
                com.belvavik.android.BelvavikApp.member?.apply {
                    // The nullable cast turns null data into a null balance. Data of any other
                    // type throws ClassCastException.
                    balance = dataState.data as BalanceDto?
                }
                viewModel.refreshMember()
            }
            DataState.Status.LOADING -> showProgressDialog()
            else -> {}
        }
    }

    /**
     * Non-success states are ignored, so the badge keeps its last value.
     */
    private fun handleAnnouncementState(dataState: DataState<*>) {
        dataState.onSuccess { updateUnreadBadge(it as AnnouncementUnReadDto) }
    }

    /**
     * Positive counts become the badge text, for example 3 shows "3". A count of zero or less sets
     * empty text.
     */
    private fun updateUnreadBadge(response: AnnouncementUnReadDto) {
        val count = response.count.orDefault()
        binding.settingsItemFive.setBadge(if (count > 0) count.toString() else "")
    }

    /**
     * The event is logged when the dialog opens, before the user confirms or cancels.
     */
    private fun showLogoutDialog() {
        Analytics.logEventWithParams(
            "homescreen_actions",
            kotlin.Pair("feature_name", "Menü"),
            kotlin.Pair("click_text", "Hesabım")
        )

        // The handler holds the activity so it can send the broadcast and reach its view model.
        val closeHandler = PipCloseHandler(this)
        DialogHelper.showAlertWithDefaults(
            activity = this,
            title = null,
            message = SpannableString.valueOf(getString(R.string.logout_question)).toString(),
            positiveText = getString(R.string.yes),
            negativeText = getString(R.string.no),
            icon = R.drawable.ic_pw_background,
            action = closeHandler
        )
    }

    // Closes picture-in-picture playback and logs the user out
    class PipCloseHandler(private val activity: ProfileMainActivity) : DialogAction {
        /**
         * The broadcast is sent before logout, so playback closes first. The logout result later
         * reaches handleCloseState, which finishes this screen on success.
         */
        override fun onAction() {
            val intent = android.content.Intent("com.belvavik.android.CLOSE_PIP")
            activity.sendBroadcast(intent)

            activity.viewModel.logout()
        }
    }

    /**
     * Each opener below logs "menu_actions" with "Hesabım" as the feature name and its own click
     * text, then starts the target screen without extras.
     */
    private fun openDeposit() {
        Analytics.logEventWithParams(
            "menu_actions",
            kotlin.Pair("feature_name", "Hesabım"),
            kotlin.Pair("click_text", "Para Yatır")
        )
        UiHelper.startActivityWithFlags(
            DepositActivity::class.java, null, false
        )
    }

    private fun openWithdraw() {
        Analytics.logEventWithParams(
            "menu_actions",
            kotlin.Pair("feature_name", "Hesabım"),
            kotlin.Pair("click_text", "Para Çek")
        )
        UiHelper.startActivityWithFlags(
            WithdrawActivity::class.java, null, false
        )
    }

    private fun openTransactions() {
        Analytics.logEventWithParams(
            "menu_actions",
            kotlin.Pair("feature_name", "Hesabım"),
            kotlin.Pair("click_text", "Hesap Hareketlerim")
        )
        UiHelper.startActivityWithFlags(
            TransactionActivity::class.java, null, false
        )
    }

    private fun openCampaigns() {
        Analytics.logEventWithParams(
            "menu_actions",
            kotlin.Pair("feature_name", "Hesabım"),
            kotlin.Pair("click_text", "Kampanyalar")
        )
        UiHelper.startActivityWithFlags(CampaignsActivity::class.java, null, false)
    }


    /**
     * Unlike most rows, this one and About Us log no event and pass `finishCaller = true`.
     */
    private fun openResponsibleBetting(){
        UiHelper.startActivityWithFlags(
            ResponsibleBettingActivity::class.java, bundle = null, finishCaller = true
        )
    }

    private fun openAboutUs(){
        UiHelper.startActivityWithFlags(
            AboutUsActivity::class.java, bundle = null, finishCaller = true
        )
    }

    /**
     * The web view receives a URL, a localized title and a flag stating that login is required.
     */
    private fun openHelp() {
        Analytics.logEventWithParams(
            "menu_actions",
            kotlin.Pair("feature_name", "Hesabım"),
            kotlin.Pair("click_text", "Yardım")
        )
        val bundle = Bundle().apply {
            putString("url", "https://www.racing.example/help-webview")
            putString("title", getString(R.string.help))
            putBoolean("isLoginRequire", true)
        }
        UiHelper.startActivityWithFlags(
            HelpWebViewActivity::class.java, bundle = bundle, finishCaller = false
        )
    }

    /**
     * The click text comes from a string resource, so it follows the device locale. The other rows
     * log fixed literals.
     */
    private fun openContact() {
        Analytics.logEventWithParams(
            "menu_actions",
            kotlin.Pair("feature_name", "Hesabım"),
            kotlin.Pair("click_text", getString(R.string.contact_us))
        )
        UiHelper.startActivityWithFlags(
            ContactActivity::class.java, null, false
        )
    }

    private fun openChangePassword() {
        Analytics.logEventWithParams(
            "menu_actions",
            kotlin.Pair("feature_name", "Hesabım"),
            kotlin.Pair("click_text", "Şifre Değiştir")
        )
        UiHelper.startActivityWithFlags(
            ChangePasswordActivity::class.java, null, false
        )
    }

    private fun openSettings() {
        Analytics.logEventWithParams(
            "menu_actions",
            kotlin.Pair("feature_name", "Hesabım"),
            kotlin.Pair("click_text", "Ayarlar")
        )
        UiHelper.startActivityWithFlags(
            SettingsActivity::class.java, null, false
        )
    }

    private fun openPrivacy() {
        Analytics.logEventWithParams(
            "menu_actions",
            kotlin.Pair("feature_name", "Hesabım"),
            kotlin.Pair("click_text", "Gizlilik")
        )
        UiHelper.startActivityWithFlags(
            PrivacyActivity::class.java, null, false
        )
    }

    /**
     * This row logs no analytics event before opening the card screen.
     */
    private fun openBelvavikCard() {
        UiHelper.startActivityWithFlags(
            BelvavikCardActivity::class.java, null, false
        )
    }

    /**
     * A missing member or monetary group falls back to "BASE". A base tier returns early and keeps
     * the layout's default avatar. Any other tier picks its icon through `styleOrBase`, gated by
     * the `handleSegment` config flag.
     */
    fun applyMonetaryGroupIcon() {
        val mg = com.belvavik.android.BelvavikApp.member?.monetaryGroup ?: "BASE"
        val tier = UserTier.parse(mg)
        if (tier == UserTier.USER_BASE) {
            return
        }
        val enabled = AppConfig.common.handleSegment
        val style = tier.styleOrBase(enabled)
        binding.avatarImage.setImageResource(style.userIcon)
    }
}
