/*
 * Shows an update prompt whose text depends on whether the update is forced or optional, and sends
 * the user to an app store. onCreate calls loadUpdateInfo, which reads the update config and the
 * update_type extra, fills the layout and wires its buttons. openStore and the back callback then
 * read the updateType and config that loadUpdateInfo stored. Pressing back on an optional update
 * returns RESULT_OK with UPDATE_APP set to false before finishing; on a forced update it just
 * finishes.
 */
package com.belvavik.android.presentation.ui.updateapp

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater

import androidx.activity.OnBackPressedCallback
import androidx.core.net.toUri
import androidx.core.view.isVisible

import updateviewmodel.UpdateAppViewModel

import com.belvavik.android.data.dto.content.ConfigUpdate

import resources.ResourceIds

import app.support.ServiceAvailability
import app.support.UiHelper.getVersionCode
import app.support.UiHelper.getVersionName

import app.support2.AppConfig

import app.util2.ObjectExtensions.createResolver as createUpdateMessageResolver
import app.util2.orDefault

import app.databinding.CardButtonBinding2 as UpdateAppBinding

import betting.UpdateType

import java.util.Locale

class UpdateAppActivity : BaseViewModelActivity<UpdateAppBinding, UpdateAppViewModel>(UpdateAppViewModel::class.java) {

    /**
     * Filled from AppConfig in loadUpdateInfo and null until then; a null config also makes the
     * redirect flag in openStore null.
     */
    private var config: ConfigUpdate? = null

    override fun inflateBinding(inflater: LayoutInflater): UpdateAppBinding =
        UpdateAppBinding.inflate(inflater)

    /**
     * Starts as optional and is overwritten from the intent in loadUpdateInfo; the back callback
     * reads it to decide whether to report a skip.
     */
    private var updateType: Int = UpdateType.OPTIONAL_UPDATE.type

    /**
     * Takes the redirect flag from the forced or the optional section of the config, matching
     * isForced, and opens the chosen URL with an ACTION_VIEW intent. The HMS check comes first, so
     * a device with HMS whose manufacturer is huawei always gets the HMS store URL, even when the
     * custom store flag is set.
     */
    fun openStore(isForced: Boolean) {
        // A fixed locale keeps the lowercase comparison independent of the device language.
        val manufacturer = Build.MANUFACTURER.lowercase(Locale.ENGLISH)
        val shouldOpenCustomStore = if (isForced) {
            config?.forcedUpdate?.redirectCustomStore
        } else config?.optionalUpdate?.redirectCustomStore
        val hmsStoreUrl = "https://appgallery.huawei.com/#/app/APPGALLERY_APP_ID"
        val customStoreUrl = "https://download.racing-app.example"
        val playStoreUrl = "https://play.google.com/store/apps/details?id=com.belvavik.android"

        // Huawei devices with HMS go to AppGallery, otherwise the custom store or Google Play
        val url = when {
            ServiceAvailability.isHmsAvailable(this) && manufacturer == "huawei" -> hmsStoreUrl
            shouldOpenCustomStore.orDefault() -> customStoreUrl
            else -> playStoreUrl
        }

        startActivity(Intent(Intent.ACTION_VIEW, url.toUri()))
    }

    private fun loadUpdateInfo() {
        config = AppConfig.update

        // A missing extra gives 0; it counts as forced only if it equals FORCED_UPDATE.type.
        updateType = intent.getIntExtra("update_type", 0)
        val isForced = updateType == UpdateType.FORCED_UPDATE.type

        binding.apply {
            // The resolver gets the forced flag and the forced message, then resolves against the
            // optional message; a null result falls back to the default string resource.
            titleText.text = createUpdateMessageResolver(
                isForced,
                config?.forcedUpdate?.message
            ).resolve(config?.optionalUpdate?.message) ?: getString(ResourceIds.updateDefaultMessage)

            button.setOnClickListener { openStore(isForced) }
            // The subtitle is the skip action, so it is hidden when the update is forced.
            subtitleText.isVisible = !isForced
            subtitleText.setOnClickListener { onBackSafety() }

            detailText.text = getString(ResourceIds.versionInfoFormat).format(
                getVersionName(),
                getVersionCode().toString()
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets updateType, which the back callback registered below reads on each back press.
        loadUpdateInfo()

        // Registered as enabled, so it replaces the default back handling for every back press on
        // this screen.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Only an optional update reports back that it was skipped
                if (updateType == UpdateType.OPTIONAL_UPDATE.type) {
                    val intent = Intent()
                    intent.putExtra("UPDATE_APP", false)
                    setResult(Activity.RESULT_OK, intent)
                }
                finish()
            }
        })
    }
}
