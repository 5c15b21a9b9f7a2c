/*
 * Renders a 16:9 box with a cropped background image and a player controller laid over it. The
 * controller gets fixed sample values: an MP4 channel at position 1000 of duration 10000, playing,
 * unmuted, full screen, with picture-in-picture on. Each controller callback is routed to one of
 * the private handlers below.
 */
package app.player

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import app.di.DrawableRes
import betting.VideoFormat as MediaType

object TvPlayerComposable {
    @Composable
    fun render() {

        // The scope is kept across recompositions and cancelled when render leaves the
        // composition; it is handed to the controller.
        val coroutineScope = rememberCoroutineScope()
        // Height follows width at 16:9, so a 320 dp wide box is 180 dp tall.
        Box(
            modifier         = Modifier.aspectRatio(16f / 9f),
            contentAlignment = Alignment.Center
        ) {

            // Crop scales the image to cover the whole box and cuts off the overflow; it is drawn
            // first, so the controller sits on top.
            Image(
                painter            = painterResource(DrawableRes.RED_TILE_BG),
                contentDescription = "Background",
                modifier           = Modifier.fillMaxSize(),
                contentScale       = ContentScale.Crop
            )
            // The picture-in-picture click goes to onBack, and mute always passes true, which
            // matches the isMuted = false state given here.
            drawPlayerController(
                modifier = Modifier.fillMaxSize(),
                coroutineScope = coroutineScope,
                mediaType = MediaType.MP4,
                playerTitle = "Sample Channel",
                position = 1000,
                duration = 10000,
                isPipEnabled = true,
                isMuted = false,
                isPlaying = true,
                isFullScreen = true,
                onClickFullScreen = { onFullscreen() },
                // Playing, so the play/pause button pauses; a slider drag pauses until it ends.
                onClickPlayPause = { onPause() },
                onClickPipMode = { onBack() },
                onClickForward = { onNext() },
                onClickPrevius = { onPrevious() },
                onClickMute = { onMuteChange(true) },
                onValueChangeSlider = { progress -> onProgressChange(progress) },
                onSlideDuration = { sliding -> if (sliding) onPause() else onPlay() })
        }
    }

    private fun onFullscreen() {

    }

    private fun onBack() {

    }

    private fun onProgressChange(progress: Float) {

    }

    private fun onMuteChange(muted: Boolean) {

    }

    private fun onPlay() {

    }

    private fun onPause() {

    }

    private fun onNext() {

    }

    private fun onPrevious() {

    }
}
