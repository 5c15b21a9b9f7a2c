/*
 * Plays one video in a popup with an optional header of place, start time and run number, and lets
 * the player switch between its normal layout and full screen. onCreate reads the extras written
 * by buildArguments, fills the header, then starts playback. The player's full-screen listener
 * calls applyFullScreen, which changes layout params, immersive mode, orientation and tagged-view
 * visibility together. The player's original layout params are saved in onCreate before any
 * switch, so leaving full screen can restore them. Playback pauses in onStop and the player is
 * released in onDestroy.
 */
package com.belvavik.android.presentation.ui.player.fullscreenplayer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import com.belvavik.android.presentation.ui.BaseActivity
import app.databinding.VideoPlayerBinding2
import app.di.ColorRes
import res.StringIds
import app.util2.ActivityExtensions.setNavigationBarColor2 as applyNavigationBarColor
import app.util2.ActivityExtensions.setStatusBarColor2 as applyStatusBarColor
import app.util2.ActivityExtensions.enterImmersiveMode
import app.util2.ActivityExtensions.exitImmersiveMode
import app.util2.ActivityExtensions.setLandscape
import app.util2.ActivityExtensions.setViewsVisibilityByTag
import app.util2.ActivityExtensions.setupEdgeToEdge

class FullScreenPlayerPopupActivity : BaseActivity() {
    companion object {
        /**
         * Keys here must match the ones onCreate reads; optional values left null are stored as
         * null entries.
         */
        fun buildArguments(
            url: String,
            hippodromeName: String? = null,
            startTime: String? = null,
            runNo: Int? = null,
        ) = bundleOf(
            "video_url" to url,
            "hippodrome_name" to hippodromeName,
            "start_time" to startTime,
            "run_no" to runNo,
        )
    }

    /**
     * Shared instance applied to the player whenever it enters full screen.
     */
    private val fullScreenLayoutParams = ConstraintLayout.LayoutParams(
        ConstraintLayout.LayoutParams.MATCH_PARENT,
        ConstraintLayout.LayoutParams.MATCH_PARENT,
    )

    private lateinit var binding: VideoPlayerBinding2
    /**
     * Holds the inflated player params; applyFullScreen puts them back on exit.
     */
    private lateinit var originalLayoutParams: ViewGroup.LayoutParams

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VideoPlayerBinding2.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        val backgroundColor = ColorRes.playerBackground
        applyStatusBarColor(backgroundColor)
        applyNavigationBarColor(getColor(backgroundColor))
        // Keep the screen on while the video plays
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Captured before any full-screen switch, so it holds the layout-defined params.
        originalLayoutParams = binding.videoPlayer.layoutParams

        val videoUrl = intent.getStringExtra("video_url")
        val hippodromeName = intent.getStringExtra("hippodrome_name")
        val startTime = intent.getStringExtra("start_time")
        // A missing or null run number reads as 0, which bindInfo treats as no run number.
        val runNo = intent.getIntExtra("run_no", 0)

        // With no URL, the listeners, header and back callback are never set up, and no playback
        // starts.
        if (videoUrl.isNullOrEmpty()) return

        setupClickListeners()
        bindInfo(
            hippodromeName = hippodromeName,
            startTime = startTime,
            runNo = runNo
        )
        setupPlayer(videoUrl)
    }

    override fun onStop() {
        super.onStop()
        binding.videoPlayer.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.videoPlayer.release()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setupEdgeToEdge()
    }

    private fun setupClickListeners() {
        with(binding) {
            // onBackSafety comes from the base activity; its behaviour is defined there.
            thumbnail.setOnClickListener { onBackSafety() }
        }
    }

    /**
     * Each piece of the header is shown only when present; views are made visible here and never
     * hidden again, except the whole area when all three are absent.
     */
    fun bindInfo(
        hippodromeName: String?,
        startTime: String?,
        runNo: Int
    ) {
        with(binding) {
            if (hippodromeName != null) {
                titleText.visibility = View.VISIBLE
                titleText.text = hippodromeName
            }

            // Set even when null, so a missing start time leaves the subtitle empty.
            subtitleText.text = startTime

            if (runNo > 0) {
                divider.visibility = View.VISIBLE
                timeText.visibility = View.VISIBLE
                timeText.text = getString(StringIds.runNoFormat, runNo.toString())
            }

            // Nothing to show: hide the whole info area
            if (hippodromeName == null && runNo <= 0 && startTime == null) {
                contentLayout.visibility = View.GONE
            }
        }
    }

    fun setupPlayer(url: String) {
        with(binding) {
            // Registered before play so a full-screen change raised during playback is applied.
            videoPlayer.setOnFullScreenChangeListener { isFullscreen ->
                applyFullScreen(this@with, this@FullScreenPlayerPopupActivity, isFullscreen)
            }
            videoPlayer.play(url)
        }

        // Back leaves full screen first, otherwise closes the popup
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.videoPlayer.isFullScreen()) binding.videoPlayer.exitFullScreen()
                else finish()
            }
        })
    }

    /**
     * Runs on every full-screen change; all four steps take the same flag, so entering and leaving
     * mirror each other.
     */
    private fun applyFullScreen(
        binding: VideoPlayerBinding2,
        activity: FullScreenPlayerPopupActivity,
        isFullscreen: Boolean
    ) = with(binding) {
        val layoutParams = if (isFullscreen) {
            activity.fullScreenLayoutParams
        } else {
            activity.originalLayoutParams
        }
        videoPlayer.layoutParams = layoutParams

        if (isFullscreen) {
            activity.enterImmersiveMode()
        } else {
            activity.exitImmersiveMode()
        }
        activity.setLandscape(isFullscreen)
        // Views tagged with this string are hidden in full screen and shown again on exit.
        activity.setViewsVisibilityByTag(
            activity.getString(StringIds.fullScreenHiddenTag),
            !isFullscreen
        )
    }
}
