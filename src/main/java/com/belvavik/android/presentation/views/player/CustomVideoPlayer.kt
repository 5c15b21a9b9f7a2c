/*
 * A custom layout wraps an ExoPlayer and its own control bar, playing one URL at a time as either
 * an M3U8 live stream or an MP4 file, picked from the URL's file extension. play builds a media
 * item through createMediaItem, which also records streamType; later listeners, the timer and the
 * buttons all branch on that shared value. Player callbacks drive the icon states, the error panel
 * and the progress timer. For MP4 the timer posts the position to the seek bar once a second.
 * Full-screen changes are reported through a listener registered by the host.
 */
package com.belvavik.android.presentation.views.player

import androidx.media3.exoplayer.DefaultRenderersFactory
import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.webkit.URLUtil
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.common.C
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import app.databinding.PlayerControlsBinding
import app.databinding.VideoPlayerBinding
import app.di.Id
import app.util2.orDefault
import betting.VideoFormat as UpdateMessageResolver
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import androidx.media3.common.Player
import androidx.media3.common.AudioAttributes
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException

class CustomVideoPlayer(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private lateinit var binding: VideoPlayerBinding
    private lateinit var controllerBinding: PlayerControlsBinding
    private var player: ExoPlayer? = null
    var isExpanded: Boolean = false
        private set
    private var lastUrl: String? = null
    private var streamType: UpdateMessageResolver? = null
    private var progressTimer: Timer? = null
    private var progressTask: TimerTask? = null
    private var onFullscreenChange: ((Boolean) -> Unit)? = null
    /**
     * Run from the Timer's background thread, so the view updates are posted to the UI thread.
     * Position and seek-bar progress share one unit, milliseconds, because the seek-bar max is set
     * from the duration.
     */
    private val updateProgress: () -> Unit = { ->
        binding.root.post {
            val position = player?.currentPosition.orDefault()
            controllerBinding.firstLabel.text = position.formatDuration()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                controllerBinding.seekBar.setProgress(position.toInt(), true)
            } else {
                controllerBinding.seekBar.progress = position.toInt()
            }
        }
    }

    init {
        initPlayer(context)
    }

    fun setOnFullScreenChangeListener(listener: (Boolean) -> Unit) {
        onFullscreenChange = listener
    }

    /**
     * Only MP4 stream types ever create a timer; stopping clears both references, so the next
     * start builds a fresh Timer and task.
     */
    private fun setProgressTimerRunning(running: Boolean) {
        // Only MP4 streams start a progress timer; for M3U8 a start returns early, while a stop
        // still cancels any timer left from an earlier MP4.
        if (running && streamType != UpdateMessageResolver.MP4) return
        if (running && progressTimer == null) {
            progressTimer = Timer()
            progressTask = object : TimerTask() {
                override fun run() {
                    updateProgress()
                }
            }
        }
        // The task starts at once and repeats every 1000 ms until playback stops.
        if (running) {
            progressTimer?.schedule(progressTask, 0, 1000)
        } else {
            progressTimer?.cancel()
            progressTask?.cancel()
            progressTimer = null
            progressTask = null
        }
    }

    fun clickPlayButton() {
        if (player != null) {
            controllerBinding.fifthIcon.performClick()
        }
    }

    /**
     * Only user drags seek the player; the timer's own setProgress calls pass fromUser = false and
     * are ignored here.
     */
    private class PlaybackSeekListener(private val player: ExoPlayer) : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            if (fromUser) {
                player.seekTo(progress.toLong())
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) = Unit
        override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
    }

    /**
     * Whole milliseconds become minutes and seconds with no hour field: 125000 gives "02:05", and
     * 3725000 gives "62:05".
     */
    private fun Long.formatDuration(): String {
        val minutes = this / 1000 / 60
        val seconds = this / 1000 % 60
        return "%02d:%02d".format(Locale("tr", "TR"), minutes, seconds)
    }

    private fun initPlayer(context: Context) {

        // Layout previews skip inflation and player creation, so the bindings stay unset there.
        if (isInEditMode) {
            return
        }
        binding = VideoPlayerBinding.inflate(LayoutInflater.from(context), this, true)
        // The control bar is looked up by id in the player view's hierarchy, not in this layout's
        // binding.
        controllerBinding = PlayerControlsBinding.bind(binding.playerView.rootView.findViewById<ConstraintLayout>(Id.playerControlsRoot))
        val renderersFactory = DefaultRenderersFactory(context).setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)
        val builder = ExoPlayer.Builder(context, renderersFactory)
        // Below API 24 the builder gets an explicit track selector and media/movie audio
        // attributes with audio-focus handling turned on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            val trackSelParams = AudioAttributes.Builder().setUsage(C.USAGE_MEDIA).setContentType(C.AUDIO_CONTENT_TYPE_MOVIE).build()
            builder.setTrackSelector(DefaultTrackSelector(context)).setAudioAttributes(trackSelParams, true)
        }
        player = builder.build()
        binding.playerView.setPlayer(player)
        player?.let { attachPlayerListeners(it) }
    }

    private fun attachPlayerListeners(exoPlayer: ExoPlayer) {
        exoPlayer.addListener(object : Player.Listener {
            override fun onIsLoadingChanged(isLoading: Boolean) {
                super.onIsLoadingChanged(isLoading)
                // The loading spinner is only driven for MP4; for M3U8 it is only hidden when
                // playback starts.
                if (streamType == UpdateMessageResolver.MP4) {
                    controllerBinding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
                }
            }

            override fun onVolumeChanged(volume: Float) {
                super.onVolumeChanged(volume)
                controllerBinding.thirdIcon.isActivated = volume == 0f
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                // State 3 is Player.STATE_READY and state 4 is Player.STATE_ENDED. Once ready, an
                // MP4's duration is known, so the end label and the seek-bar max are set from it.
                if (playbackState == 3 && streamType == UpdateMessageResolver.MP4) {
                    controllerBinding.secondLabel.text = exoPlayer.duration.formatDuration()
                    controllerBinding.seekBar.max = exoPlayer.duration.toInt()
                } else if (playbackState == 4) {
                    exoPlayer.playWhenReady = true
                }
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                controllerBinding.fifthIcon.isActivated = isPlaying
                if (isPlaying && controllerBinding.progressBar.visibility == View.VISIBLE) {
                    controllerBinding.progressBar.visibility = View.GONE
                }
                // Playing starts the progress timer and any pause, stall or end stops it.
                setProgressTimerRunning(isPlaying)
            }

            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                // Error code 1002 is recovered silently; any other error is shown to the user
                if (error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
                    controllerBinding.rightPanel.visibility = View.GONE
                    exoPlayer.seekToDefaultPosition()
                    exoPlayer.prepare()
                } else {
                    controllerBinding.thirdLabel.text = error.errorCodeName
                    controllerBinding.rightPanel.visibility = View.VISIBLE
                }
            }
        })

        // Toggles playback. For M3U8 it jumps to the live default position before resuming; an
        // ended MP4 restarts from 0.
        controllerBinding.fifthIcon.setOnClickListener {
            if (exoPlayer.isPlaying) {
                exoPlayer.pause()
            } else {
                if (streamType == UpdateMessageResolver.M3U8) {
                    exoPlayer.seekToDefaultPosition()
                    exoPlayer.play()
                } else {
                    if (exoPlayer.playbackState == Player.STATE_ENDED) {
                        exoPlayer.seekTo(0)
                    }
                    exoPlayer.play()
                }
            }
        }

        // Mute toggle between full volume and silence; onVolumeChanged then updates the icon.
        controllerBinding.thirdIcon.setOnClickListener {
            if (exoPlayer.volume == 0f) {
                exoPlayer.volume = 1f
            } else {
                exoPlayer.volume = 0f
            }
        }
        controllerBinding.playButton.setOnClickListener {
            // Retry replays the trimmed URL kept by the last successful play call; nothing
            // happens before one.
            if (lastUrl != null) {
                controllerBinding.rightPanel.visibility = View.GONE
                exoPlayer.prepare()
                play(lastUrl!!)
            }
        }
        // Steps back 10 s only when the result stays above zero. At 8000 ms nothing happens, and
        // the position is not clamped to 0.
        controllerBinding.fourthIcon.setOnClickListener {
            if (exoPlayer.currentPosition - SEEK_FORWARD_INCREMENT_MS > 0) {
                exoPlayer.seekTo(exoPlayer.currentPosition - SEEK_FORWARD_INCREMENT_MS)
            }
        }
        // Steps forward 10 s only when the target is still before the duration, so near the end
        // the click is ignored.
        controllerBinding.sixthIcon.setOnClickListener {
            if (exoPlayer.currentPosition + SEEK_FORWARD_INCREMENT_MS < exoPlayer.duration) {
                exoPlayer.seekTo(exoPlayer.currentPosition + SEEK_FORWARD_INCREMENT_MS)
            }
        }
        controllerBinding.seekBar.progress = 0
        controllerBinding.seekBar.setOnSeekBarChangeListener(PlaybackSeekListener(exoPlayer))
        // Flips the full-screen flag and icon and reports the new state to the registered
        // listener.
        controllerBinding.secondIcon.setOnClickListener {
            isExpanded = !isExpanded
            controllerBinding.secondIcon.isActivated = isExpanded
            onFullscreenChange?.invoke(isExpanded)
        }
    }

    fun isFullScreen(): Boolean = isExpanded

    /** Leaves full screen as the full-screen button would: the flag, the icon and the listener. */
    fun exitFullScreen() {
        if (!isExpanded) return
        isExpanded = false
        controllerBinding.secondIcon.isActivated = false
        onFullscreenChange?.invoke(false)
    }

    /**
     * The picture-in-picture icon stays hidden until a host registers a handler here.
     */
    fun setPipModeClickListener(onClick: () -> Unit) {
        controllerBinding.firstIcon.visibility = View.VISIBLE
        controllerBinding.firstIcon.setOnClickListener {
            onClick.invoke()
        }
    }

    fun pause() {
        player?.pause()
    }

    /**
     * Invalid URLs and URLs whose extension is neither M3U8 nor MP4 are ignored. In both cases
     * lastUrl and the current playback stay as they were.
     */
    fun play(url: String) {
        if (!URLUtil.isValidUrl(url)) return
        createMediaItem(url)?.let { mediaItem ->
            lastUrl = url.trim()
            player?.apply {
                if (isPlaying) stop()
                setMediaItem(mediaItem)
                prepare()
                playWhenReady = true
                // Runs after createMediaItem has set streamType, so the timeline and seek icons
                // match the new stream.
                updateTimelineVisibility()
            }
        }
    }

    /**
     * Also sets streamType as a side effect. The format is the text after the last dot of the
     * final path segment: "/a/clip.mp4" gives "mp4". A segment without a dot is compared whole,
     * and a URL with no path yields null.
     */
    fun createMediaItem(url: String): MediaItem? {
        val format = Uri.parse(url).lastPathSegment?.split(".")?.last()
        val mediaItemBuilder = MediaItem.Builder().setUri(url)

        return when (format) {
            UpdateMessageResolver.M3U8.value -> {
                streamType = UpdateMessageResolver.M3U8
                // Live streams get a target offset of 5000 ms behind the live edge, a minimum of
                // 1000 ms and a playback speed that may rise to 1.03 to catch up.
                val c = MediaItem.LiveConfiguration.Builder()
                    .setMaxPlaybackSpeed(1.03f)
                    .setTargetOffsetMs(5000)
                    .setMinOffsetMs(1000)
                    .build()
                mediaItemBuilder.setMimeType("application/x-mpegURL").setLiveConfiguration(c).build()
            }
            UpdateMessageResolver.MP4.value -> {
                streamType = UpdateMessageResolver.MP4
                mediaItemBuilder.setMimeType("video/mp4").build()
            }
            else -> null
        }
    }

    /**
     * After this the view has no player, so pause and play do nothing. The control listeners still
     * hold the released instance.
     */
    fun release() {
        player?.stop()
        player?.release()
        player = null
    }

    /**
     * The timeline panel and the seek-step icons are shown for MP4 only, since live M3U8 streams
     * are not given a duration or seek range here.
     */
    private fun updateTimelineVisibility() {
        val showTimeline = streamType == UpdateMessageResolver.MP4
        controllerBinding.leftPanel.visibility = if (showTimeline) View.VISIBLE else View.GONE
        controllerBinding.fourthIcon.visibility = if (showTimeline) View.VISIBLE else View.GONE
        controllerBinding.sixthIcon.visibility = if (showTimeline) View.VISIBLE else View.GONE
    }

    companion object {
        private const val SEEK_FORWARD_INCREMENT_MS = 10000L
    }
}
