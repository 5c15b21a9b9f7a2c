/*
 * Plays gallop videos for a list of horses in a popup, stepping back and forth between horses with
 * two arrow views. onCreate turns the JSON extra into the horses list, picks the starting horse by
 * number, and then wires the player, the arrows and the first video. horses and currentIndex are
 * shared state: the arrow listeners move currentIndex and showHorse plays that horse and updates
 * the arrows so the index stays in range. The full-screen handling and the pause and release
 * lifecycle follow the single-video popup.
 */
package com.belvavik.android.presentation.ui.player.gallopplayer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.belvavik.android.models.tjk.HorseWithGallop
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.VideoPlayerBinding3
import javax.inject.Inject
import app.di.ColorRes
import res.StringIds
import app.util2.ActivityExtensions.setNavigationBarColor2 as applyNavigationBarColor
import app.util2.ActivityExtensions.setStatusBarColor2 as applyStatusBarColor
import app.util2.ActivityExtensions.enterImmersiveMode
import app.util2.ActivityExtensions.exitImmersiveMode
import app.util2.TextUtils2.orDefault
import app.util2.ActivityExtensions.setLandscape
import app.util2.ActivityExtensions.setViewsVisibilityByTag
import app.util2.ActivityExtensions.setupEdgeToEdge

@AndroidEntryPoint
class GallopPlayerPopupActivity : Hilt_GallopPlayerPopupActivity() {
    companion object {
        /**
         * runs is expected to be a JSON array of HorseWithGallop; horseNo chooses the horse to
         * show first.
         */
        fun buildArguments(
            runs: String,
            horseNo: Int,
        ) = bundleOf(
            "horseList" to runs,
            "horseNo" to horseNo,
        )
    }

    private val fullScreenLayoutParams = ConstraintLayout.LayoutParams(
        ConstraintLayout.LayoutParams.MATCH_PARENT,
        ConstraintLayout.LayoutParams.MATCH_PARENT,
    )

    @Inject
    lateinit var gson: Gson

    private lateinit var binding: VideoPlayerBinding3
    private lateinit var originalLayoutParams: ViewGroup.LayoutParams
    /**
     * Stays empty until onCreate parses the extra; an empty list stops setup early.
     */
    private var horses: List<HorseWithGallop> = emptyList()
    /**
     * Index into horses for the horse being shown; showHorse only steps it within bounds through
     * the arrows.
     */
    private var currentIndex = 0

    // Malformed JSON yields an empty list
    fun parseHorses(listJson: String?): List<HorseWithGallop> =
        try {
            gson.fromJson(
                listJson,
                object : TypeToken<ArrayList<HorseWithGallop>>() {}.type
            )
        } catch (e: Exception) {
            emptyList()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VideoPlayerBinding3.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        horses = parseHorses(orDefault(intent.getStringExtra("horseList")))

        val backgroundColor = ColorRes.playerBackground
        applyStatusBarColor(backgroundColor)
        applyNavigationBarColor(getColor(backgroundColor))
        // Keep the screen on while the video plays
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Saved before any full-screen switch so applyFullScreen can restore the inflated params.
        originalLayoutParams = binding.videoPlayer.layoutParams

        val initialHorseNo = intent.getIntExtra("horseNo", 0)

        // indexOfFirst gives -1 when no horse has this number. Example: horses numbered 3, 5, 7
        // with horseNo 5 gives index 1, while horseNo 9 gives -1.
        currentIndex = horses.indexOfFirst { it.no == initialHorseNo }

        // Checked before showHorse, which would fail on an empty list.
        if (horses.isEmpty()) return

        // An unmatched horse number falls back to the first horse.
        if (currentIndex < 0) currentIndex = 0
        setupPlayer()
        // Must come before showHorse: setOnClickListener makes the arrows clickable, and showHorse
        // then turns clickability off at the ends.
        setupClickListeners()
        showHorse(currentIndex)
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
            profileImage.setOnClickListener { onBackSafety() }
            // Steps to the next horse; the arrow is not clickable on the last one, so the index
            // cannot pass the end.
            playImage.setOnClickListener {
                currentIndex++
                showHorse(currentIndex)
            }
            // Steps to the previous horse; it is not clickable at index 0.
            thumbnailImage.setOnClickListener {
                currentIndex--
                showHorse(currentIndex)
            }
        }
    }

    fun setupPlayer() {
        with(binding) {
            videoPlayer.setOnFullScreenChangeListener { isFullscreen ->
                applyFullScreen(this@with, this@GallopPlayerPopupActivity, isFullscreen)
            }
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
     * index must lie within horses or the lookup throws. Example with three horses: at 0 only the
     * next arrow is active, at 1 both are, at 2 only the previous one; with one horse both arrows
     * are GONE.
     */
    fun showHorse(index: Int) {
        val horse = horses[index]
        val hasMultipleHorses = horses.size > 1

        with(binding) {
            subtitleText.text = getString(
                StringIds.horseNoNameFormat,
                horse.no,
                horse.name
            )
            playImage.visibility = if (hasMultipleHorses) View.VISIBLE else View.GONE
            thumbnailImage.visibility = if (hasMultipleHorses) View.VISIBLE else View.GONE
            playImage.isActivated = index != horses.size - 1
            playImage.isClickable = index != horses.size - 1
            thumbnailImage.isActivated = index != 0
            thumbnailImage.isClickable = index != 0
            // Each step starts the selected horse's video on the same player.
            videoPlayer.play(horse.gallopVideo)
        }
    }


    /**
     * Changes layout params, immersive mode, orientation and tagged-view visibility together from
     * the same flag, so entering and leaving full screen mirror each other.
     */
    private fun applyFullScreen(
        binding: VideoPlayerBinding3,
        activity: GallopPlayerPopupActivity,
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
        activity.setViewsVisibilityByTag(
            activity.getString(StringIds.fullScreenHiddenTag),
            !isFullscreen
        )
    }

}
