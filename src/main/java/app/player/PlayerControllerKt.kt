/*
 * Draws a video player overlay in Compose with three parts: a top row of round translucent buttons
 * for full screen, picture-in-picture and mute; a bottom gradient panel with the title and either
 * a live marker or a seek bar with time labels; and centered transport buttons. The caller owns
 * playback, passing position, duration and flags in and getting user actions back through
 * callbacks. While the user drags, the seek bar shows a position held locally instead of the
 * caller's. A coroutine launched in the caller's scope later applies the seek and hands the
 * display back to the caller's position. formatTime turns milliseconds into the minute and second
 * text used by both time labels.
 */
package app.player

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.R
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import components.button.clickScalable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import betting.VideoFormat as MediaType
import kotlinx.coroutines.job

/**
 * Draws a 36dp round button: half-transparent black fill, a 1dp white border, and the icon tinted
 * white and inset by spacing, so a larger spacing gives a smaller icon. The caller's modifier
 * comes before the 36dp size, and in Compose the first size constraint wins. That is how the
 * play/pause button ends up 44dp.
 */
@Composable
fun blurButton(
    modifier: Modifier = Modifier,
    spacing: Dp = 6.dp,
    image: Painter,
    onClick: () -> Unit
) = clickScalable(
    onClick = onClick,
    content = {
        Box(
            modifier = modifier
                .size(36.dp)
                .background(
                    color = AppColors.black.copy(alpha = 0.5f),
                    shape = RoundedCornerShape(32.dp)
                )
                .border(
                    1.dp,
                    AppColors.white,
                    RoundedCornerShape(32.dp)
                ),
            content = {
                Image(
                    modifier = Modifier
                        .padding(spacing)
                        .align(Alignment.Center),
                    painter = image,
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(AppColors.white)
                )
            }
        )
    }
)

/**
 * Every value shown comes from the parameters except during a seek drag, when positionState and
 * visible take over the time label and slider. onSlideDuration(true) is sent when a drag starts
 * and onSlideDuration(false) once the delayed seek has finished.
 */
@Composable
fun drawPlayerController(
    modifier: Modifier = Modifier,
    coroutineScope: CoroutineScope,
    mediaType: MediaType,
    playerTitle: String,
    position: Long,
    duration: Long,
    isPlaying: Boolean,
    isFullScreen: Boolean,
    isPipEnabled: Boolean,
    isMuted: Boolean,
    onClickPrevius: () -> Unit,
    onClickPlayPause: () -> Unit,
    onClickForward: () -> Unit,
    onClickFullScreen: () -> Unit,
    onClickPipMode: () -> Unit,
    onClickMute: () -> Unit,
    onValueChangeSlider: (Float) -> Unit,
    onSlideDuration: (Boolean) -> Unit
) {
    // Holds the pending seek coroutine so the next drag event can cancel it; remembered so it
    // survives recomposition.
    val job = remember { mutableStateOf<Job?>(null) }
    // Seeded only from the first position passed in, because remember ignores later values; after
    // that it changes only through drag events.
    val positionState = remember { mutableLongStateOf(position) }
    // True means the caller's position is shown; false from the first drag event until the delayed
    // seek coroutine finishes.
    val visible = remember { mutableStateOf(true) }
    // Runs from transparent at the top to 90% black at the bottom behind the bottom panel, so
    // white text stays readable over bright video.
    val gradientColors = listOf(Color.Transparent, AppColors.black.copy(alpha = 0.9f))
    Box(
        modifier = modifier.fillMaxSize(),
        content = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp),
                content = {
                    blurButton(
                        onClick = onClickFullScreen,
                        image = painterResource(
                            if (isFullScreen) R.drawable.exit_full_screen
                            else R.drawable.fullscreen
                        )
                    )
                    if (isPipEnabled) {
                        // Shown only when picture-in-picture is enabled; the 9dp inset draws a
                        // smaller icon than the full-screen button's default 6dp.
                        blurButton(
                            modifier = Modifier.padding(start = 8.dp),
                            onClick = onClickPipMode,
                            spacing = 9.dp,
                            image = painterResource(R.drawable.pip)
                        )
                    }
                    Spacer(modifier = Modifier.weight(1f))
                    blurButton(
                        onClick = onClickMute,
                        spacing = 9.dp,
                        image = painterResource(
                            if (isMuted) R.drawable.audio_mute else R.drawable.audio_on
                        )
                    )
                }
            )
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .background(brush = Brush.verticalGradient(gradientColors)),
                content = {
                    Row(
                        modifier = Modifier
                            .heightIn(min = 70.dp)
                            .padding(horizontal = 10.dp)
                            .padding(top = 48.dp),
                        content = {
                            Text(
                                text = playerTitle,
                                modifier = Modifier,
                                color = AppColors.white,
                                style = AppTypography.titleStyle
                            )
                            Spacer(modifier = Modifier.weight(1f))
                            if (mediaType == MediaType.M3U8) {
                                // The live marker and label appear only for M3U8; that type also
                                // gets no seek row and no previous or forward buttons.
                                Image(
                                    painter = painterResource(R.drawable.live),
                                    contentDescription = "Live Stream",
                                    modifier = Modifier
                                        .padding(end = 4.dp)
                                        .size(16.dp),
                                    colorFilter = ColorFilter.tint(AppColors.liveIndicator)
                                )
                                Text(
                                    text = stringResource(R.string.live_stream),
                                    color = AppColors.white,
                                    style = AppTypography.titleStyle
                                )
                            }
                        }
                    )
                    if (mediaType == MediaType.MP4) {
                        // The seek row exists only for MP4; any other media type shows just the
                        // title row.
                        Row(
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier
                                .padding(horizontal = 10.dp)
                                .padding(bottom = 10.dp),
                            content = {
                                Text(
                                    text = if (isVisible(visible)) formatTime(position)
                                    else formatTime(getPositionValue(positionState)),
                                    modifier = Modifier.width(40.dp),
                                    color = Color.White,
                                    textAlign = TextAlign.Start,
                                    style = AppTypography.timeStyle
                                )
                                // While seeking, show the dragged position; the seek itself is applied after a short delay
                                val onSeekChanged: (Float) -> Unit =
                                    remember(onSlideDuration, coroutineScope, onValueChangeSlider) {
                                        { f1 ->
                                            setVisible(visible, false)
                                            // The slider reports milliseconds as a Float, and
                                            // toLong drops any fraction before the value is stored
                                            // for display.
                                            setPositionValue(positionState, f1.toLong())
                                            onSlideDuration(true)
                                            // Cancelling the previous job debounces the seek. With
                                            // drag events at 0, 200 and 400 ms, each cancels the
                                            // one before, so only the last value reaches
                                            // onValueChangeSlider, at 900 ms.
                                            job.value?.cancel()
                                            val parentJob = job.value?.let { it.job }
                                            parentJob?.cancel()
                                            // Launched in the caller's scope, so it ends if that
                                            // scope is cancelled. If it is cancelled during the
                                            // first delay, no seek happens. If it is cancelled
                                            // during the second, the seek has already been sent,
                                            // but visible stays false until a later job finishes.
                                            job.value = coroutineScope.launch {
                                                delay(500L)
                                                onValueChangeSlider(f1)
                                                // Until this wait ends, the slider and label keep
                                                // showing the dragged value. This hides a caller
                                                // position that has not yet moved to the seek
                                                // target.
                                                delay(1000L)
                                                setVisible(visible, true)
                                                onSlideDuration(false)
                                            }
                                        }
                                    }
                                drawSlider(
                                    modifier = Modifier
                                        .weight(1f)
                                        .height(20.dp),
                                    position = if (isVisible(visible)) position
                                    else getPositionValue(positionState),
                                    duration = duration,
                                    onValueChangeSlider = onSeekChanged
                                )
                                Text(
                                    text = formatTime(duration),
                                    modifier = Modifier.width(40.dp),
                                    color = Color.White,
                                    textAlign = TextAlign.End,
                                    style = AppTypography.timeStyle
                                )
                            }
                        )
                    }
                }
            )
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.align(Alignment.Center),
                content = {
                    if (mediaType == MediaType.MP4) {
                        // The previous button is MP4 only, like the forward button below, so for
                        // live streams the play/pause button sits alone in the center.
                        blurButton(
                            onClick = onClickPrevius,
                            image = painterResource(R.drawable.previous)
                        )
                    }
                    blurButton(
                        modifier = Modifier
                            .padding(horizontal = 8.dp)
                            .size(44.dp),
                        onClick = onClickPlayPause,
                        image = painterResource(
                            if (isPlaying) R.drawable.pause else R.drawable.play
                        )
                    )
                    if (mediaType == MediaType.MP4) {
                        blurButton(
                            onClick = onClickForward,
                            image = painterResource(R.drawable.forward)
                        )
                    }
                }
            )
        }
    )
}

/**
 * Reading a snapshot state inside composition subscribes the caller, so a change made by
 * setPositionValue redraws the label and slider.
 */
private fun getPositionValue(state: MutableLongState) = state.longValue

private fun setPositionValue(state: MutableLongState, position: Long) {
    state.longValue = position
}

private fun isVisible(state: MutableState<Boolean>) = state.value

/**
 * The write can come from the seek coroutine instead of composition; the snapshot state system
 * schedules the recomposition either way.
 */
private fun setVisible(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Clamps the incoming values so the Slider always gets a value inside its range. A negative
 * duration becomes 0, giving the range 0f..0f and a value of 0. A position of 90000 with a
 * duration of 60000 shows 60000f, and a position of -5 becomes 0f. The callback receives the raw
 * slider value in the same millisecond units.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun drawSlider(
    modifier: Modifier = Modifier,
    position: Long,
    duration: Long,
    onValueChangeSlider: (Float) -> Unit
) {
    // Remembered so the Slider keeps its press and drag interaction state across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    val safeDuration = if (duration >= 0L) duration else 0L
    val sliderValue = position.coerceAtMost(safeDuration).toFloat().coerceAtLeast(0f)
    Slider(
        modifier = modifier,
        value = sliderValue,
        onValueChange = onValueChangeSlider,
        valueRange = 0f..safeDuration.toFloat(),
        interactionSource = interactionSource,
        track = { sliderState -> SliderDefaults.Track(sliderState = sliderState) }
    )
}

/**
 * Integer division truncates to whole seconds, and minutes are not folded into hours. 125500
 * becomes 02:05, and 3723000 becomes 62:03. Any negative input gives "00:00".
 */
fun formatTime(milliseconds: Long): String {
    if (milliseconds < 0L) return "00:00"
    val totalSeconds = milliseconds / 1000
    val minutes = totalSeconds / 60
    val seconds = totalSeconds % 60
    // String.format without an explicit Locale formats with the default locale, and the %02d pads
    // each field to at least two digits.
    return String.format("%02d:%02d", minutes, seconds)
}
