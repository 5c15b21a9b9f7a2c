/*
 * Shows campaigns on two tabs, current and past, and opens a campaign's detail page in a web view
 * after a login check. The current tab calls loadCampaigns and gets its result through
 * campaignsLiveData. The past tab calls loadCampaignDetails and gets its result through
 * detailsLiveData. The showCurrent flag decides which of the two results may fill the shared
 * adapter, viewModel.campaignFilter. Every detail request goes through requestCampaignDetail: it
 * stores a pendingAction and calls checkAuthorization, and authLiveData then either runs that
 * action or opens the login screen. The launch intent may carry a "slug" to open at once, or a
 * "CAMP_DETAIL_ID" that is opened once a list holding that id is shown.
 */
package com.belvavik.android.presentation.ui.campaigns

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import app.alleto.Analytics
import app.databinding.ActionBarListBinding2 as ActionBarListBinding
import app.di.ColorRes
import app.di.DrawableRes
import app.di.ResourceIdsE
import app.network.DataState
import app.support.UiHelper
import app.support2.EventTrackerHolder
import app.support2.MarketingHelper
import app.ui.campaigns.CampaignsViewModel
import androidx.core.content.ContextCompat as ColorCompat
import app.util2.TextUtils2
import app.util2.orDefault
import com.belvavik.android.BelvavikApp
import com.belvavik.android.data.dto.content.CampaignDto
import com.belvavik.android.presentation.ui.webview.WebViewActivity

class CampaignsActivity : CampaignsHiltBase<ActionBarListBinding, CampaignsViewModel>(CampaignsViewModel::class.java) {

    /**
     * True while the current tab is selected. It decides which live data result is shown, which
     * empty-list message appears, which URL path buildUrl uses and which screen name is logged.
     */
    private var showCurrent = true
    // Action to run once the login check succeeds
    private var pendingAction: (() -> Unit)? = null

    override fun inflateBinding(inflater: LayoutInflater): ActionBarListBinding {
        return ActionBarListBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter belongs to the view model, so it is attached here and detached in onDestroy.
        binding.recyclerView.adapter = viewModel.campaignFilter
        observeViewModel()
        setupTabs()
        bindAdapterClicks()
        // Runs after the observers are registered, so the answer to the authorization check
        // arrives in handleLoginResult.
        openSlugFromIntent()
    }

    override fun onDestroy() {
        // Detaching here stops the adapter, which lives in the view model, from keeping the
        // observer the destroyed recycler view registered on it.
        binding.recyclerView.adapter = null
        super.onDestroy()
    }

    private fun observeViewModel() {
        // The dialog shown here is hidden by whichever result handler runs first.
        showProgressDialog()
        viewModel.campaignsLiveData().observe(this) { handleListResult(it as DataState<List<CampaignDto>>) }
        viewModel.detailsLiveData().observe(this) { handleCampaignsResult(it as DataState<List<CampaignDto>>) }
        viewModel.authLiveData.observe(this) { handleLoginResult(it) }
    }

    private fun setupTabs() {
        binding.rootLayout.setOnClickListener { onCurrentTabClick(this, it) }
        binding.titleText.setOnClickListener { onPastTabClick(this, it) }
        // Selects the current tab at start-up, which sets showCurrent, logs the screen view and
        // starts the first load.
        binding.rootLayout.callOnClick()
    }

    private fun bindAdapterClicks() {
        // Of the three values the adapter passes, only the slug is used. It goes through the same
        // login-gated path as a slug from the intent.
        viewModel.campaignFilter.setOnItemClickListener(object : CampaignsAdapter.OnCampaignClickListener {
            override fun onCampaignClick(title: String, slug: String, index: Int) {
                trackCampaignViewed(this@CampaignsActivity)
                onCampaignSelected(this@CampaignsActivity, slug)
            }
        })
    }

    /**
     * rootLayout is the current tab, titleText is the past tab and footerText is the count badge.
     * The two tab handlers set the same views to opposite backgrounds and colors.
     */
    private fun onCurrentTabClick(activity: CampaignsActivity, view: View) {
        activity.showCurrent = true
        activity.trackScreenView()
        activity.showProgressDialog()
        activity.viewModel.loadCampaigns()
        activity.binding.rootLayout.setBackgroundResource(DrawableRes.tabSelectedBackground)
        activity.binding.titleText.setBackgroundResource(DrawableRes.tabUnselectedBackground)
        activity.binding.titleText.setTextColor(ColorCompat.getColor(activity.baseContext, ColorRes.inactiveTabText))
        activity.binding.subtitleText.setTextColor(ColorCompat.getColor(activity.baseContext, ColorRes.activeTabText))
        activity.binding.footerText.setBackgroundResource(DrawableRes.currentCountBackground)
        activity.binding.footerText.setTextColor(ColorCompat.getColor(activity.baseContext, ColorRes.inactiveTabText))
    }

    private fun onPastTabClick(activity: CampaignsActivity, view: View) {
        activity.showCurrent = false
        activity.trackScreenView()
        activity.showProgressDialog()
        activity.viewModel.loadCampaignDetails()

        activity.binding.rootLayout.setBackgroundResource(DrawableRes.tabUnselectedBackground)
        activity.binding.titleText.setBackgroundResource(DrawableRes.tabSelectedBackground)
        activity.binding.titleText.setTextColor(ColorCompat.getColor(activity.baseContext, ColorRes.activeTabText))
        activity.binding.subtitleText.setTextColor(ColorCompat.getColor(activity.baseContext, ColorRes.inactiveTabText))
        activity.binding.footerText.setBackgroundResource(DrawableRes.pastCountBackground)
        activity.binding.footerText.setTextColor(ColorCompat.getColor(activity.baseContext, ColorRes.activeTabText))
    }

    /**
     * Handles results for the current list. The count badge is updated from every successful
     * current result, even while the past tab is shown. For example, three items set it to "3".
     * Rows are shown only when showCurrent is true.
     */
    private fun handleListResult(result: DataState<List<CampaignDto>>) {
        hideProgressDialog()
        binding.listContainer.visibility = View.VISIBLE
        when (result.status) {
            DataState.Status.SUCCESS -> {
                val items = result.data
                binding.footerText.text = items?.size.orDefault().toString()
                if (showCurrent) {
                    binding.recyclerView.visibility = View.VISIBLE
                    showCampaigns(result.data, false)
                }
            }
            // An error hides the list and shows the error message, whichever tab is active.
            DataState.Status.ERROR -> {
                binding.recyclerView.visibility = View.GONE
                binding.emptyState.showMessage(result.error?.message)
            }
            else -> return
        }
    }

    /**
     * Handles results for the past list. Unlike the current list, it leaves the count badge and
     * the container visibility unchanged.
     */
    private fun handleCampaignsResult(result: DataState<List<CampaignDto>>) {
        hideProgressDialog()
        when (result.status) {
            DataState.Status.SUCCESS -> {
                if (!showCurrent) {
                    binding.recyclerView.visibility = View.VISIBLE
                    showCampaigns(result.data, true)
                }
            }
            DataState.Status.ERROR -> {
                binding.recyclerView.visibility = View.GONE
                binding.emptyState.showMessage(result.error?.message)
            }
            else -> return
        }
    }

    /**
     * On false, the pending action is kept rather than cleared, so a later true emission still
     * runs it.
     */
    private fun handleLoginResult(loggedIn: Boolean) {
        if (loggedIn) {
            pendingAction?.invoke()
            pendingAction = null
        } else {
            openLoginActivity()
        }
    }

    private fun openSlugFromIntent() {
        // A missing or empty slug opens nothing.
        val slug = intent.getStringExtra("slug") ?: return
        if (slug.isEmpty()) return
        requestCampaignDetail(slug)
    }

    private fun requestCampaignDetail(slug: String) {
        // The slug is captured now, but the web view opens only when the authorization check
        // reports true.
        pendingAction = { openWebView(this, slug) }
        viewModel.checkAuthorization()
    }

    private fun openWebView(activity: CampaignsActivity, slug: String) {
        // The URL is built when the action runs, so it follows the tab that is selected at that
        // moment.
        val targetUrl = activity.buildUrl(slug)
        val bundle = Bundle().apply {
            putString("url", targetUrl)
            putString("title", UiHelper.getStringRes(ResourceIdsE.campaignDetailTitle))
            putBoolean("isLoginRequire", true)
            putBoolean("shouldOverrideUrl", true)
        }
        UiHelper.startActivityWithFlags(WebViewActivity::class.java, bundle, false)
    }

    /**
     * The empty-state message follows showCurrent, not the past argument. A null list and an empty
     * list are handled the same way.
     */
    private fun showCampaigns(items: List<CampaignDto>?, past: Boolean) {
        if (items.isNullOrEmpty()) {
            val msgId = if (showCurrent) ResourceIdsE.noCurrentCampaigns else ResourceIdsE.noPastCampaigns
            binding.recyclerView.visibility = View.GONE
            binding.emptyState.showMessage(getString(msgId))
        } else {
            viewModel.campaignFilter.setItems(items, past)
            binding.emptyState.hide()
            // Goes back to the top so a tab switch does not keep the old scroll position.
            binding.recyclerView.scrollToPosition(0)
        }

        // Ids that are missing, which gives the default -1, or that are not positive are ignored.
        // If the id is 42 and an item has id 42 and slug "x", the detail for "x" is requested and
        // the extra is removed so that later list refreshes do not open it again. With no match
        // the method returns and keeps the extra, so a later list can still match it.
        val campaignId = intent.getIntExtra("CAMP_DETAIL_ID", -1)
        if (campaignId > 0) {
            val target = items?.firstOrNull { it.id == campaignId } ?: return
            target.slug?.let {
                requestCampaignDetail(it)
                intent.removeExtra("CAMP_DETAIL_ID")
            }
        }
    }

    private fun buildUrl(slug: String): String {
        // Current and past campaigns use different web-view paths, chosen by showCurrent.
        return if (showCurrent) {
            "https://www.portal.example/kampanyalar-webview/$slug"
        } else {
            "https://www.portal.example/gecmis-kampanyalar-webview/$slug"
        }
    }

    /**
     * Sends the tracker event whose token is looked up under "VIEW_CAMPAIGN", then refreshes the
     * crash reporter's user keys.
     */
    private fun trackCampaignView() {
        val helper = MarketingHelper.getInstance()
        helper.trackAdjustEvent(
            EventTrackerHolder.getOrCreate(applicationContext)
                .getEventToken("VIEW_CAMPAIGN")
        )
        helper.setCrashlyticsUserKeys()
    }

    /**
     * Logs a screen_view whose name depends on the tab. A member who shares personal data gets the
     * real register date and external id. A member who does not share it gets "private" in both
     * fields, and a guest gets "guest" in both.
     */
    private fun trackScreenView() {
        val screenName = if (showCurrent) "kampanya_listeleme_guncel" else "kampanya_listeleme_gecmis"
        val data = bundleOf(
            "screen_name" to screenName,
            "pageName" to screenName,
            "screen_class" to CampaignsActivity::class.java.simpleName
        )
        if (BelvavikApp.isLoggedIn()) {
            data.putString("loginStatus", "member")
            if (Analytics.isPersonalDataShared()) {
                data.putString("registerDate", BelvavikApp.member?.formattedRegisterDate)
                data.putString("external_member_id", TextUtils2.orDefault(BelvavikApp.member?.externalId))
            } else {
                data.putString("external_member_id", "private")
                data.putString("registerDate", "private")
            }
        } else {
            data.putString("loginStatus", "guest")
            data.putString("external_member_id", "guest")
            data.putString("registerDate", "guest")
        }
        Analytics.logEvent("screen_view", data)
    }

    private fun onCampaignSelected(activity: CampaignsActivity, slug: String) {
        activity.requestCampaignDetail(slug)
    }

    private fun trackCampaignViewed(activity: CampaignsActivity) {
        activity.trackCampaignView()
    }

    companion object
}
