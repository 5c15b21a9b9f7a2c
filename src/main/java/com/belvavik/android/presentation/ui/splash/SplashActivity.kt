/*
 * Runs the splash screen, which plays an animation while the view model loads config, saved
 * credentials and the profile, then opens the home, update or connection-error screen. Config
 * results start the chain: an update requirement launches the update screen, otherwise credentials
 * load, and a logged-in user with an access token triggers a profile load. Each path that ends the
 * chain calls openHomeWhenReady. If the animation is still playing, the navigation is stored in
 * pendingAction and run when the animation ends. A deep link URI is captured in onCreate and
 * handed to DynamicLinksManager once home is started.
 */
package com.belvavik.android.presentation.ui.splash

import android.animation.Animator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.alleto.DynamicLinksManager
import app.databinding.ProgressLottieBinding
import di.R
import app.network.DataState
import app.notifications.SplashViewModel as NotificationViewModel
import app.support.ServiceAvailability
import app.support.UiHelper
import app.support2.AppConfig
import app.util2.ViewExtensions.animateHeight
import app.util2.foldResult
import app.util2.launchAfterDelay
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.belvavik.android.BelvavikApp
import com.belvavik.android.data.dto.content.ConfigDto
import com.belvavik.android.models.notification.PushData
import com.belvavik.android.models.user.UserSavedCredentials
import com.belvavik.android.presentation.ui.connectionerror.ConnectionErrorActivity
import com.belvavik.android.presentation.ui.home.HomeActivity
import com.belvavik.android.presentation.ui.updateapp.UpdateAppActivity

/**
 * Suppresses the lint warning about splash screens built as ordinary activities.
 */
@SuppressLint("CustomSplashScreen")
class SplashActivity : SplashInjectingActivity<ProgressLottieBinding, NotificationViewModel>(
    NotificationViewModel::class.java
) {

    private var savedCredentials: UserSavedCredentials? = null
    /**
     * Written by resolveDynamicLink, by its asynchronous success listener and by the HMS branch of
     * onCreate; read only in openHome.
     */
    private var deepLinkUri: Uri? = null
    /**
     * Holds navigation requested while the animation is still running; the animator listener
     * invokes it on animation end.
     */
    private var pendingAction: (() -> Unit)? = null

    /**
     * Receives the result of the update screen: cancelling closes the app's splash and accepting
     * continues to the credentials step. Any other result code is ignored.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        when (result.resultCode) {
            Activity.RESULT_CANCELED -> handleUpdateCancelled()
            Activity.RESULT_OK -> handleUpdateAccepted()
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): ProgressLottieBinding =
        ProgressLottieBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Checked before any view setup or observers, so a redundant launcher start does no
        // loading.
        if (shouldRedirectLauncher()) {
            finish()
            return
        }

        setupAnimationAndTitle()
        observeViewModel()
        startTextAnimations()

        intent.extras?.let { extras ->
            if (extras.getString("id") != null) {
                BelvavikApp.pushData = PushData(extras)
            }
        }

        resolveDynamicLink()

        // Runs after resolveDynamicLink, so on HMS devices intent.data replaces whatever was set
        // synchronously. The dynamic link listener may still overwrite it later.
        if (ServiceAvailability.isHmsAvailable(this)) {
            deepLinkUri = intent.data
        }
    }

    // A launcher start on top of an already running task just closes this screen
    private fun shouldRedirectLauncher(): Boolean =
        !isTaskRoot &&
            intent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
            intent.action?.startsWith(Intent.ACTION_MAIN) == true

    private fun setupAnimationAndTitle() {
        binding.animationView.addAnimatorListener(object : Animator.AnimatorListener {

            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                pendingAction?.invoke()
            }
        })

        // The release_name string is filled with the version name and the version code as text.
        binding.subtitleText.text = getString(R.string.release_name).format(
            UiHelper.getVersionName(),
            UiHelper.getVersionCode().toString()
        )
    }

    private fun observeViewModel() {
        viewModel.profileState.observe(this) { state ->
            // After the profile is loaded, open home once the animation is done
            handleProfileState(state)
        }

        viewModel.credentials.observe(this) { state ->
            handleCredentialsState(state)
        }

        viewModel.preferencesState.observe(this) { state ->
            handlePreferencesState(state)
        }

        // Called only after all three observers are registered.
        viewModel.observeContent()
    }

    private fun startTextAnimations() {
        val titleText = binding.titleText

        val animationSlideDown = AnimationUtils.loadAnimation(this, R.anim.slide_down)
        val animationSlideUp = AnimationUtils.loadAnimation(this, R.anim.slide_up)

        // Shared by the slide-down listener and the delayed blocks. Each block changes the text
        // and then restarts slide-down, so the listener swaps in the new text between the two
        // animations.
        var textToDisplay = ""

        titleText.startAnimation(animationSlideDown)
        animationSlideDown.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationRepeat(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                titleText.text = textToDisplay
                titleText.startAnimation(animationSlideUp)
            }
        })

        // Timeline: at 9.5 s the title grows, at 10 s the first loading message appears, and at 30
        // s the second one replaces it.
        launchAfterDelay(9500) {
            // Expand the title over 500ms to the target height
            val targetHeight = UiHelper.dpToPx(35f)
            titleText.animateHeight(targetHeight, 500)
        }

        launchAfterDelay(10000) {
            textToDisplay = getString(R.string.loading_offers)
            titleText.startAnimation(animationSlideDown)
        }

        launchAfterDelay(30000) {
            textToDisplay = getString(R.string.loading_great_offers)
            titleText.startAnimation(animationSlideDown)
        }
    }

    private fun handleUpdateCancelled() {
        finish()
    }

    private fun handleUpdateAccepted() {
        // Continues exactly as when no update is required.
        viewModel.loadSavedCredentials()
    }

    /**
     * The state is not inspected, so a successful or a failed profile load both lead home.
     */
    private fun handleProfileState(state: DataState<*>) {
        openHomeWhenReady()
    }

    private fun handleCredentialsState(state: DataState<*>) {
        // Any non-success status goes home. On success with null data, neither branch runs, so
        // nothing navigates from here.
        when (state.status) {
            DataState.Status.SUCCESS -> {
                val credentials = state.data as UserSavedCredentials?
                savedCredentials = credentials
                credentials?.let { saved ->
                    if (saved.isLogin) {
                        BelvavikApp.authToken = saved.token
                        checkAccessToken()
                    } else {
                        openHomeWhenReady()
                    }
                }
            }

            else -> {
                openHomeWhenReady()
            }
        }
    }

    private fun handlePreferencesState(state: DataState<ConfigDto?>) {
        // The config is applied with the app's current date before the update check, which reads
        // viewModel.preferences. A non-null requirement opens the update screen; null goes
        // straight to the credentials. A load error opens the connection-error screen and closes
        // this one.
        state.foldResult(
            onSuccess = { config ->
                AppConfig.applyConfig(config, BelvavikApp.currentDate)

                AppConfig.getUpdateRequirement(viewModel.preferences)?.let { type ->
                    val intent = Intent(
                        BelvavikApp.currentActivity,
                        UpdateAppActivity::class.java
                    ).apply {
                        putExtra("update_type", type.type)
                    }
                    resultLauncher.launch(intent)
                } ?: viewModel.loadSavedCredentials()
            },
            onError = {
                UiHelper.startActivity(ConnectionErrorActivity::class.java, null)
                finish()
            }
        )
    }

    private fun resolveDynamicLink() {
        val dynamicLinks = FirebaseDynamicLinks.getInstance()
        dynamicLinks.getDynamicLink(intent)
            .addOnSuccessListener(this) { pendingDynamicLinkData ->
                if (pendingDynamicLinkData != null) {
                    deepLinkUri = pendingDynamicLinkData.link
                }
            }

        // While the dynamic link isn't resolved, use the intent data
        if (!dynamicLinks.getDynamicLink(intent).isSuccessful) {
            deepLinkUri = intent.data
        }
    }

    private fun checkAccessToken() {
        val accessToken = BelvavikApp.authToken?.accessToken
        // A non-empty token loads the profile, and the profile observer then opens home. A null or
        // empty token goes home directly.
        if (!accessToken.isNullOrEmpty()) {
            viewModel.loadUserProfile()
        } else {
            openHomeWhenReady()
        }
    }

    private fun openHome() {
        UiHelper.startActivityWithFlags(HomeActivity::class.java, null, true)
        // The URI is handled after home is started and before this screen finishes.
        deepLinkUri?.let { uri ->
            DynamicLinksManager.getInstance().handleUri(uri, viewModel.preferences)
        }
        finish()
    }

    private fun openHomeWhenReady() {
        // If the animation has finished, navigation happens now; otherwise it is deferred.
        // Repeated calls only reassign the same pending action.
        if (!binding.animationView.isAnimating) {
            openHome()
        } else {
            pendingAction = ::openHome
        }
    }

    companion object
}
