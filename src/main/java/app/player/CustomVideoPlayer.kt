/*
 * Plays an HLS or MP4 URL with a Media3 ExoPlayer inside Compose and draws a custom overlay of
 * controls, a loading spinner and an error panel with a retry button. Compose state such as
 * position, duration, playing flag, error and overlay visibility is fed by a Player.Listener, a
 * one-second polling loop and the TV command effect, and drawPlayerController reads it. Changing
 * videoUrl runs prepare, which gets a typed MediaItem from createMediaItem before loading the
 * player. Most control callbacks restart the hide timer so the overlay stays up while the user is
 * acting.
 */
package app.player

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import app.R
import app.compose.util.LifecycleEventsEffect
import betting.VideoFormat as MediaType
import app.tv2.TvController
import app.ui.theme.CommonTextStyles
import app.util2.launchWithDelay
import app.util2.ObjectExtensions.letOrElse
import app.util2.orDefault
import components.button.AppButton
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.job
import kotlinx.coroutines.launch

/**
 * The caller creates the ExoPlayer, but this composable releases it when it leaves composition, on
 * the lifecycle destroy event, and on the STOP command.
 */
@Composable
fun CustomVideoPlayer(
    modifier: Modifier = Modifier,
    exoPlayer: ExoPlayer,
    tvControlMethod: TvController,
    videoUrl: String,
    playerTitle: String,
    isLive: Boolean,
    isFullScreen: Boolean = false,
    onToggleFullscreen: () -> Unit = {},
    onUserInteraction: () -> Unit = {}
) {
    val context = LocalContext.current
    val coroutine = rememberCoroutineScope()
    // Drives the loaders, the READY handling and the restart-at-end rule. It stays MP4 until
    // prepare recognises an HLS URL.
    var mediaType by remember { mutableStateOf(MediaType.MP4) }
    var isPlayerPlaying by remember { mutableStateOf(true) }
    var position by remember { mutableLongStateOf(0) }
    var duration by remember { mutableLongStateOf(0) }
    var bufferedPosition by remember { mutableLongStateOf(0) }
    var visible by remember { mutableStateOf(true) }
    var isFocused by remember { mutableStateOf(false) }
    var hideTimerJob by remember { mutableStateOf<Job?>(null) }
    var playerError by remember { mutableStateOf<PlaybackException?>(null) }
    var isInPipMode by remember { mutableStateOf(false) }

    // Cancels the pending hide job so the overlay stays on screen. The hide timer calls this
    // before starting a new job, so at most one job is pending at a time.
    val cancelHideTimer = {
        hideTimerJob?.cancel()
        hideTimerJob?.job?.cancel()
    }

    // Hides the controls three seconds after the last interaction.
    val startHideTimer = {
        cancelHideTimer()
        hideTimerJob = coroutine.launch {
            delay(3000)
            visible = false
        }
    }

    // Shows the overlay and loads the current URL. It stops only a player that is playing. If
    // createMediaItem returns null, it returns before touching mediaType or the player, so no new
    // media is loaded.
    val prepare: () -> Unit = prepare@{
        visible = true
        if (exoPlayer.isPlaying) exoPlayer.stop()
        val media = createMediaItem(videoUrl) ?: return@prepare
        mediaType = media.first
        exoPlayer.setMediaItem(media.second)
        exoPlayer.prepare()
        exoPlayer.playWhenReady = true
        startHideTimer()
    }

    // Runs again only when the command value changes, so sending the same command twice in a row
    // has no effect the second time.
    LaunchedEffect(tvControlMethod) {
        when (tvControlMethod) {
            TvController.NONE -> {}
            TvController.SHOW_CONTROLLER -> visible = true
            TvController.HIDE_CONTROLLER -> visible = false
            TvController.ENABLE_PIP_MODE -> isInPipMode = true
            TvController.UMMUTE -> exoPlayer.volume = 1.0f
            TvController.PAUSE -> exoPlayer.pause()
            // Restores volume and rewinds a finished stream to 0 so play() has something to play.
            TvController.RESUME_PIP_MODE -> {
                exoPlayer.volume = 1.0f
                if (exoPlayer.playbackState == Player.STATE_ENDED) exoPlayer.seekTo(0)
                if (!exoPlayer.isPlaying.orDefault()) exoPlayer.play()
            }
            // After release the player cannot be prepared again, so a later videoUrl change or
            // retry would act on a released instance.
            TvController.STOP -> {
                exoPlayer.stop()
                exoPlayer.release()
            }
        }
    }

    // Keyed on the URL, so the first composition and every new URL reload the player.
    LaunchedEffect(videoUrl) {
        prepare()
    }

    LifecycleEventsEffect(onDestroy = { exoPlayer.release() })

    DisposableEffect(Unit) {
        onDispose {
            exoPlayer.release()
        }
    }

    val listener = object : Player.Listener {

        // Duration and buffered position are only read on READY and only for MP4. For HLS,
        // duration stays 0.
        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            when (playbackState) {
                Player.STATE_READY -> {
                    if (mediaType == MediaType.MP4) {
                        duration = exoPlayer.duration
                        bufferedPosition = exoPlayer.bufferedPosition
                    }
                }

                // Together with the play/pause handler, this lets a finished MP4 start again from
                // the beginning.
                Player.STATE_ENDED -> {
                    exoPlayer.playWhenReady = true
                }
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            // A non-null error hides the spinner and shows PlayerExceptionMessage until retry
            // clears it.
            playerError = error
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            super.onIsPlayingChanged(isPlaying)
            isPlayerPlaying = isPlaying
        }
    }

    // Polls the playhead once a second for the controller's progress display. The loop ends when
    // the composable leaves composition and its effect scope is cancelled.
    LaunchedEffect(Unit) {
        while (true) {
            position = exoPlayer.currentPosition
            delay(1000)
        }
    }

    // Each time the overlay becomes visible, for example after a tap, the three-second hide
    // countdown starts again.
    LaunchedEffect(visible) {
        if (visible) startHideTimer()
    }

    DisposableEffect(Unit) {
        onDispose {
            exoPlayer.release()
        }
    }

    Box(
        modifier = modifier
            .background(Color.Black)
            .pointerInput(Unit) {
                detectTapGestures(onTap = { visible = !visible })
            }
    ) {
        // The factory runs once, so the listener is attached to the player only at creation.
        // Media3's own controller is turned off because the Compose overlay replaces it.
        AndroidView(
            factory = {
                PlayerView(context).apply {
                    player = exoPlayer
                    useController = false
                    exoPlayer.addListener(listener)
                }
            },
            modifier = Modifier.matchParentSize()
        )

        if (visible) {
            // isMuted is read from the player volume on each recomposition, and so are the other
            // values passed here.
            drawPlayerController(
                modifier = Modifier.align(Alignment.Center),
                coroutineScope = coroutine,
                mediaType = mediaType,
                playerTitle = playerTitle,
                position = position,
                isPlaying = isPlayerPlaying,
                duration = duration,
                isFullScreen = isFullScreen,
                isPipEnabled = isInPipMode,
                isMuted = exoPlayer.volume == 0.0f,
                onClickPrevius = {
                    startHideTimer()
                    if (exoPlayer.currentPosition - 10000 > 0)
                        exoPlayer.seekTo(exoPlayer.currentPosition - 10000)
                    else exoPlayer.seekTo(0)
                },
                onClickPlayPause = {
                    startHideTimer()
                    if (exoPlayer.playbackState == Player.STATE_ENDED && mediaType == MediaType.MP4) {
                        // At the end, play alone would not restart an MP4, so it seeks to 0 first.
                        // Example: at 00:00 after a finished clip, playback restarts from the
                        // beginning.
                        exoPlayer.seekTo(0)
                        exoPlayer.play()
                    } else if (exoPlayer.isPlaying) {
                        exoPlayer.pause()
                    } else {
                        exoPlayer.play()
                    }
                },
                onClickForward = {
                    startHideTimer()
                    if (exoPlayer.currentPosition + 10000 < exoPlayer.duration)
                        exoPlayer.seekTo(exoPlayer.currentPosition + 10000)
                    else exoPlayer.seekTo(exoPlayer.duration)
                },
                onClickFullScreen = {
                    startHideTimer()
                    onToggleFullscreen()
                },
                onClickPipMode = {
                    if (isLive) {
                        // For live content, the PiP button switches fullscreen. In every case it
                        // hides the overlay and reports the interaction.
                        startHideTimer()
                        onToggleFullscreen()
                    }
                    visible = false
                    onUserInteraction()
                },
                onClickMute = {
                    exoPlayer.volume = if (exoPlayer.volume == 0.0f) 1.0f else 0.0f
                    startHideTimer()
                },
                onValueChangeSlider = {
                    exoPlayer.seekTo(it.toLong())
                    startHideTimer()
                },
                onSlideDuration = { focused ->
                    if (focused) cancelHideTimer()
                    if (isFocused != focused) isFocused = focused
                }
            )
        }

        // In IDLE or BUFFERING the player has no frame ready. The spinner rules below decide
        // whether to show it.
        val isBuffering = exoPlayer.playbackState == Player.STATE_IDLE ||
            exoPlayer.playbackState == Player.STATE_BUFFERING
        // HLS shows the spinner only while the player is also loading data. MP4 shows it for any
        // idle or buffering state.
        val showLiveLoader = isBuffering && exoPlayer.isLoading && mediaType == MediaType.M3U8
        val showVideoLoader = isBuffering && mediaType == MediaType.MP4
        // An error takes priority, so the spinner and the error panel never appear together.
        if ((showLiveLoader || showVideoLoader) && playerError == null) {
            CircularProgressIndicator(
                color = Color.White,
                modifier = Modifier.align(Alignment.Center)
            )
        }

        // Retry clears the error first, so the panel disappears at once. launchWithDelay is given
        // 200, and its block restarts the hide timer and calls prepare again.
        if (playerError != null) {
            PlayerExceptionMessage(
                modifier = Modifier.align(Alignment.Center),
                message = playerError?.message,
                onRetry = {
                    playerError = null
                    coroutine.launchWithDelay(200) {
                        startHideTimer()
                        prepare()
                    }
                }
            )
        }
    }

    DisposableEffect(Unit) {
        onDispose {
            exoPlayer.release()
        }
    }
}

// Picks the media type from the URL's file extension; null when it is neither HLS nor MP4.
fun createMediaItem(url: String): Pair<MediaType, MediaItem>? {
    val fileType = Uri.parse(url).lastPathSegment?.split(".")?.lastOrNull()
    val mediaItemBuilder = MediaItem.Builder().setUri(url)
    return when (fileType) {
        // The extension is compared against each MediaType's value. No match gives null.
        MediaType.M3U8.value -> {
            // These live settings keep playback about 5 s behind the live edge and never closer
            // than 1 s. They allow speeds up to 1.03× to catch up after drifting behind.
            val liveConfiguration = MediaItem.LiveConfiguration.Builder()
                .setMaxPlaybackSpeed(1.03f)
                .setTargetOffsetMs(5000)
                .setMinOffsetMs(1000)
                .build()
            val mediaItem = mediaItemBuilder
                .setMimeType("application/x-mpegURL")
                .setLiveConfiguration(liveConfiguration)
                .build()
            MediaType.M3U8 to mediaItem
        }

        MediaType.MP4.value -> {
            val mediaItem = mediaItemBuilder.setMimeType("video/mp4").build()
            MediaType.MP4 to mediaItem
        }

        else -> null
    }
}

@Composable
fun PlayerExceptionMessage(modifier: Modifier = Modifier, message: String?, onRetry: () -> Unit) {
    // The localized error text comes first. When a message is given, the block appends it after
    // two line breaks.
    val text = stringResource(R.string.player_error) + message.letOrElse("") { "\n\n$it" }
    Column(
        modifier = modifier
            .background(Color.Black.copy(alpha = 0.3f))
            .fillMaxWidth()
            .padding(horizontal = 10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon has no content description, so it is decorative and the text carries the
        // meaning.
        Image(
            painter = painterResource(id = R.drawable.ic_player_error),
            contentDescription = null,
            modifier = Modifier.size(40.dp)
        )

        Text(
            text = text,
            modifier = Modifier.padding(top = 10.dp),
            style = CommonTextStyles.regular14dp(),
            textAlign = TextAlign.Center,
            color = Color.White
        )

        // The fixed 120 dp width keeps the retry button the same size whatever the error text
        // length.
        AppButton(
            modifier = Modifier
                .padding(top = 20.dp)
                .width(120.dp),
            text = stringResource(R.string.retry),
            textStyle = CommonTextStyles.buttonText(),
            onClick = onRetry
        )
    }
}
