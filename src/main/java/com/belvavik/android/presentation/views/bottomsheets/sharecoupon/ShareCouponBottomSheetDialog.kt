/*
 * Shows a bottom sheet that shares one coupon link, built from a public coupon id. showForCoupon
 * must run first: it stores the link, then shows the sheet on the current activity's fragment
 * manager. onViewCreated wires five click targets. Four of them copy or share the stored link,
 * either directly or through the message built from it, and every one of the five dismisses the
 * sheet.
 */
package com.belvavik.android.presentation.views.bottomsheets.sharecoupon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.databinding.ProfileContentBinding
import resources.R
import app.support.ShareHelper
import app.support.UiHelper
import app.util2.format
import app.util2.TextUtils2.prependString
import com.belvavik.android.BelvavikApp
import com.belvavik.android.presentation.views.bottomsheets.base.BaseBehavioralBottomSheet

class ShareCouponBottomSheetDialog : BaseBehavioralBottomSheet<ProfileContentBinding>() {
    private val fragmentTag = ShareCouponBottomSheetDialog::class.java.simpleName

    /**
     * Built on first read and cached after that, so it reflects whatever link held at that moment;
     * later changes to link are not seen.
     */
    val linkPrefixMessage: String by lazy { buildLinkPrefixMessage() }

    private var link: String? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ProfileContentBinding =
            ProfileContentBinding.inflate(inflater, container, false)

    fun showForCoupon(publicCouponId: String) {
        // The guard stops a second call while the sheet is showing, so the link already shown is
        // not overwritten.
        if (!isAdded) {
            // The id is joined to a fixed URL prefix by prependString.
            link = prependString(publicCouponId, "https://www.coupons.example/paylasilan-kupon/tjk/")
            // With no current activity, the link is still stored but nothing is shown.
            BelvavikApp.currentActivity?.supportFragmentManager?.let {
                show(it, fragmentTag)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The link lives only in a field, not in arguments or saved state, so a restored sheet
        // returns here before any listeners are wired.
        if (closeIfRecreated(savedInstanceState)) return
        with(binding) {
            headerLayout.setOnClickListener(::copyLink)
            extraLayout.setOnClickListener(::shareMessage)
            footerLayout.setOnClickListener(::shareMessageDirect)
            bodyLayout.setOnClickListener(::shareLink)
            actionButton.setOnClickListener(::dismissOnClick)
        }
    }

    /*
        Private events
    */

    private fun copyLink(view: View) {
        UiHelper.copyToClipboard(link)
        UiHelper.showToast(getString(R.string.coupon_link_copied))
        dismiss()
    }

    private fun shareMessage(view: View) {
        activity?.let {
            ShareHelper.shareOnWhatsApp(it, linkPrefixMessage)
        }
        dismiss()
    }

    private fun shareMessageDirect(view: View) {
        activity?.let {
            ShareHelper.shareOnTwitter(it, linkPrefixMessage)
        }
        dismiss()
    }

    private fun shareLink(view: View) {
        activity?.let {
            // Facebook gets the formatted link on its own, while WhatsApp and Twitter get the full
            // message.
            ShareHelper.shareOnFacebook(it, link.format())
        }
        dismiss()
    }

    private fun dismissOnClick(view: View) {
        dismiss()
    }

    /*
        Helpers
    */

    override fun getSliderHolder(): FrameLayout = binding.frameContainer

    /**
     * Fragment.getString needs the sheet attached, so this lazy value should first be read from a
     * click handler.
     */
    private fun buildLinkPrefixMessage(): String = getString(
            R.string.private_coupon_message,
            link.format()
    )

}
