/*
 * Shows a promotional banner image in a popup dialog and reports taps on it to analytics.
 * showBanner stores the BannerDto and shows the dialog. onCreate keeps the content invisible until
 * Glide finishes loading bannerUrl, and it dismisses the dialog if the load fails. A tap on the
 * image hands a non-empty link to DynamicLinksManager, logs a select_promotion event and then
 * dismisses. The close button only dismisses. Each call to dismiss records the banner id under
 * LAST_VIEWED_POPUP_ID in the preferences helper.
 */
package dialogs

import android.app.Activity
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.core.os.bundleOf
import app.alleto.Analytics
import app.alleto.DynamicLinksManager
import app.databinding.CardButtonBinding
import app.di.LayoutRes
import app.di.StyleRes
import app.support2.PreferencesHelper
import app.util2.orDefault
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.belvavik.android.BelvavikApp
import com.belvavik.android.data.dto.content.BannerDto

class BannerDialog(
    activity: Activity,
    private val encryptedSharedPreferencesHelper: PreferencesHelper,
) : BaseDialog(activity, StyleRes.popupDialogTheme) {

    private var banner: BannerDto? = null

    private fun onBannerClick(v: View) {
        // A null or empty link does nothing here, and openBannerLink checks the link again, so the
        // dialog stays open in that case.
        if (banner?.link.isNullOrEmpty().not()) openBannerLink(banner?.link)
    }

    private fun onCloseClick(@Suppress("unused") v: View) {
        dismiss()
    }

    private fun openBannerLink(link: String?) {
        if (!link.isNullOrEmpty()) {
            val uri = Uri.parse(link)
            DynamicLinksManager.getInstance().handleUriWithFallback(uri, encryptedSharedPreferencesHelper)
            // Each promotion key is written twice, in two spellings, with the same value, and the
            // creative slot is always "0".
            val bundle = bundleOf()

            bundle.putString("cpromotion_id", banner?.id.toString().orDefault())
            bundle.putString("PROMOTION_ID", banner?.id.toString().orDefault())
            bundle.putString("ccreative_slot", "0")
            bundle.putString("CREATIVE_SLOT", "0")
            bundle.putString("ccreative_name", banner?.bannerUrl.orDefault())
            bundle.putString("CREATIVE_NAME", banner?.bannerUrl.orDefault())

            // Guests get "guest" for both loginStatus and external_member_id. Logged-in members
            // get their external id and total balance only when Analytics.isPersonalDataShared()
            // is true, and the placeholder "private" otherwise.
            if (BelvavikApp.isLoggedIn()) {
                bundle.putString("loginStatus", "member")

                if (Analytics.isPersonalDataShared()) {
                    bundle.putString(
                        "external_member_id",
                        BelvavikApp.member?.externalId.orDefault()
                    )
                    bundle.putString(
                        "userBalance",
                        (BelvavikApp.member?.balance?.totalAmount.orDefault()).toString()
                    )
                } else {
                    bundle.putString("external_member_id", "private")
                }
            } else {
                bundle.putString("loginStatus", "guest")
                bundle.putString("external_member_id", "guest")
            }

            Analytics.logEvent("select_promotion", bundle)
            // Dismissal comes after the event is logged, and the dismiss override below then
            // stores the banner id.
            dismiss()
        }
    }

    override fun dismiss() {
        super.dismiss()
        // This runs after super.dismiss, so the id is saved whether the user tapped the banner,
        // closed the dialog or the image failed to load.
        banner?.id?.let { bannerId ->
            encryptedSharedPreferencesHelper.putInt("LAST_VIEWED_POPUP_ID", bannerId.toInt())
        }
    }

    fun showBanner(banner: BannerDto) {
        this.banner = banner
        show()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = LayoutInflater.from(getContext())
        val binding: CardButtonBinding = DataBindingUtil.inflate(inflater, LayoutRes.bannerDialog, null, false)
        // The content is invisible rather than gone until onResourceReady makes it visible, so a
        // banner whose image never arrives is not shown empty.
        binding.root.visibility = View.INVISIBLE
        Glide.with(context).load(banner?.bannerUrl)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean,
                ): Boolean {
                    dismiss()
                    // Returning true tells Glide the failure was handled, so it does not call
                    // onLoadFailed on the target.
                    return true
                }

                override fun onResourceReady(
                    resource: Drawable, model: Any, target: Target<Drawable>?,
                    dataSource: DataSource, isFirstResource: Boolean,
                ): Boolean {
                    binding.root.visibility = View.VISIBLE
                    // Returning false lets Glide go on to put the drawable into iconView.
                    return false
                }
            }).into(binding.iconView)
        binding.iconView.setOnClickListener { onBannerClick(it) }
        binding.actionButton.setOnClickListener { onCloseClick(it) }
        setContentView(binding.root)
    }
}
