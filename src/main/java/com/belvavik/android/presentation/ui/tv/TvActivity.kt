/*
 * Plays the stream chosen in TvViewModel's state in a Compose player and moves it to
 * picture-in-picture when the user leaves with Home. onCreate registers two app-private receivers,
 * starts the balance load and sets the content. The player's window bounds are fed back to the
 * view model, and pictureInPictureParams reads them for the PiP window. That window gets two
 * RemoteActions whose PendingIntents broadcast to those receivers, and onDestroy undoes what
 * onCreate set up.
 */
package com.belvavik.android.presentation.ui.tv

import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.drawable.Icon
import android.os.Bundle
import android.util.Rational
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.media3.exoplayer.ExoPlayer
import app.player.CustomVideoPlayer
import app.tv2.TvController
import app.tv2.TvViewModel
import app.ui.theme.AppSurface
import app.ui.theme.BelvavikTheme
import com.belvavik.android.BelvavikApp
import com.belvavik.android.R
import com.belvavik.android.presentation.ui.BaseActivity
import ui.tv.components.TvStreamButtons

/**
 * Live TV: the chosen stream (TJK, foreign TJK, TAY) in the app's video player, with full screen
 * and picture-in-picture. In picture-in-picture two actions are offered: back to the screen that
 * opened the TV (BackToMainPipReceiver, by the bundle key the opener passed) and close
 * (ClosePiPReceiver). Both receivers are registered on this activity, as they act on it.
 */
class TvActivity : BaseActivity() {

    /**
     * These are the broadcast actions of the two PiP buttons; the intents sent are limited to this
     * package and matched by the filters registered in onCreate.
     */
    companion object {
        const val ACTION_BACK_TO_SCREEN = "com.belvavik.android.tv.BACK_TO_SCREEN"
        const val ACTION_CLOSE_PIP = "com.belvavik.android.tv.CLOSE_PIP"
    }

    private val viewModel: TvViewModel by lazy {
        ViewModelProvider(this, BelvavikApp.component.viewModelFactory)[TvViewModel::class.java]
    }
    private val exoPlayer: ExoPlayer by lazy { ExoPlayer.Builder(this).build() }
    private val backToScreenReceiver = BackToMainPipReceiver()
    private val closeReceiver = ClosePiPReceiver()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // RECEIVER_NOT_EXPORTED accepts only broadcasts from this app, which is where the PiP
        // PendingIntents come from.
        ContextCompat.registerReceiver(
            this, backToScreenReceiver, IntentFilter(ACTION_BACK_TO_SCREEN), ContextCompat.RECEIVER_NOT_EXPORTED
        )
        ContextCompat.registerReceiver(
            this, closeReceiver, IntentFilter(ACTION_CLOSE_PIP), ContextCompat.RECEIVER_NOT_EXPORTED
        )
        viewModel.loadBalance()
        setContent {
            BelvavikTheme()
            AppSurface {
                val state by viewModel.uiState.collectAsState()
                Column {
                    // boundsInWindow is reported after each layout pass, so the view model always
                    // holds the player's latest position for the source rect hint.
                    CustomVideoPlayer(
                        modifier = Modifier.fillMaxWidth()
                            .onGloballyPositioned { viewModel.setFrameRect(it.boundsInWindow()) },
                        exoPlayer = exoPlayer,
                        tvControlMethod = state.lastTvController,
                        videoUrl = state.selectedStreamUrl,
                        playerTitle = getString(state.selectedStreamType.title),
                        isLive = true,
                        isFullScreen = state.isFullScreen,
                        onToggleFullscreen = { viewModel.toggleFullScreen() },
                    )
                    // In full screen only the player is composed; the stream picker comes back
                    // when full screen is toggled off.
                    if (!state.isFullScreen) {
                        TvStreamButtons(
                            modifier = Modifier.padding(16.dp),
                            selectedStream = state.selectedStreamType,
                            onSelectStream = { viewModel.selectStream(it) },
                        )
                    }
                }
            }
        }
    }

    /** Leaving the screen with the Home key keeps the stream playing in a small window. */
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // onUserLeaveHint runs for Home or a task switch but not when back finishes the activity,
        // so leaving with back closes the screen instead of shrinking it.
        enterPictureInPictureMode(pictureInPictureParams())
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        // The view model is told which way the transition went: ENABLE_PIP_MODE on entering PiP,
        // RESUME_PIP_MODE on returning to the full window.
        viewModel.sendController(
            if (isInPictureInPictureMode) TvController.ENABLE_PIP_MODE else TvController.RESUME_PIP_MODE
        )
    }

    override fun onDestroy() {
        unregisterReceiver(backToScreenReceiver)
        unregisterReceiver(closeReceiver)
        // Both receivers are unregistered before super.onDestroy, and release frees the player's
        // playback resources.
        exoPlayer.release()
        super.onDestroy()
    }

    private fun pictureInPictureParams(): PictureInPictureParams {
        // The opener's bundle key (and race) travel with the "back" action, so the receiver knows
        // which screen to reopen.
        val back = Intent(ACTION_BACK_TO_SCREEN).setPackage(packageName)
        // If the activity was started without extras, the back intent carries none.
        intent.extras?.let { back.putExtras(it) }
        val builder = PictureInPictureParams.Builder()
        // tvFrameRect stays null until the player has been laid out, and then no source hint is
        // set. The float bounds are truncated to whole pixels, so a top of 210.6 becomes 210.
        viewModel.uiState.value.tvFrameRect?.let {
            builder.setSourceRectHint(android.graphics.Rect(it.left.toInt(), it.top.toInt(), it.right.toInt(), it.bottom.toInt()))
        }
        // The window is fixed at 16:9 whatever the stream's size, with back listed first and close
        // second.
        return builder
            .setAspectRatio(Rational(16, 9))
            .setActions(
                listOf(
                    remoteAction(back, R.drawable.ic_back, getString(R.string.tv_back_to_screen), 1),
                    remoteAction(Intent(ACTION_CLOSE_PIP).setPackage(packageName), R.drawable.ic_close_pip, getString(R.string.close), 2),
                )
            )
            .build()
    }

    /**
     * Request codes 1 and 2 keep the two PendingIntents apart. FLAG_UPDATE_CURRENT replaces a
     * matching one's extras, so back carries the latest extras, and FLAG_IMMUTABLE stops senders
     * from altering them.
     */
    private fun remoteAction(intent: Intent, icon: Int, title: String, requestCode: Int): RemoteAction = RemoteAction(
        Icon.createWithResource(this, icon),
        title,
        title,
        PendingIntent.getBroadcast(this, requestCode, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT),
    )
}
