/*
 * Renders a centred row of circular stream selectors, one for each StreamType entry. Each button
 * shows the stream's logo and title, and a fading "live" badge marks the selected one. The caller
 * holds the selection. TvStreamButtons marks the button whose stream equals selectedStream and
 * reports taps through onSelectStream. The highlight only moves when the caller passes a new
 * selectedStream back in.
 */
package ui.tv.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.util.clickable
import app.di.DrawableRes
import betting.StreamType
import app.ui.theme.AppColors
import app.ui.theme.AppPaddings
import app.ui.theme.CommonTextStyles

/**
 * Small live badge that fades in or out when visible changes rather than appearing or disappearing
 * at once.
 */
@Composable
fun LiveStreamIcon(
    modifier: Modifier = Modifier,
    visible: Boolean,
) {
    AnimatedVisibility(
        visible = visible,
        modifier = modifier.size(18.dp),
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        Image(
            painter = painterResource(DrawableRes.ic_live),
            contentDescription = null,
            modifier =
                modifier
                    .size(18.dp)
                    .background(AppColors.primary, AppPaddings.paddingL)
                    .padding(2.dp),
        )
    }
}

@Composable
fun TvStreamButton(
    modifier: Modifier = Modifier,
    stream: StreamType,
    selected: Boolean = true,
    enabled: Boolean = true,
    onClick: () -> Unit = {},
) {
    // The disabled state is checked first, so it overrides selection. For example, enabled=false
    // with selected=true gives the dark grey 0xFF393940 border, not the primary colour. The circle
    // and text colours follow the same rule, switching to fixed dark greys when disabled.
    val borderColor =
        when {
            !enabled -> Color(0xFF393940)
            selected -> AppColors.primary
            else -> AppColors.smoke
        }
    val circleColor =
        if (!enabled) {
            Color(0xFF27272D)
        } else {
            AppColors.navy
        }
    val textColor =
        if (!enabled) {
            Color(0xFF595963)
        } else {
            AppColors.white
        }

    Column(
        modifier =
            modifier.clickable {
                // The button stays tappable in the layout even when disabled, but taps are simply
                // dropped unless enabled is true.
                if (enabled) {
                    onClick()
                }
            },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box {
            // The background and border are both drawn with a 48dp corner radius, so the 48dp box
            // renders as a circle. The 12dp inner padding leaves 24dp for the logo itself.
            Image(
                painter = painterResource(stream.logo),
                contentDescription = null,
                modifier =
                    Modifier
                        .align(Alignment.Center)
                        .background(circleColor, RoundedCornerShape(48.dp))
                        .border(1.dp, borderColor, RoundedCornerShape(48.dp))
                        .size(48.dp)
                        .padding(12.dp),
            )
            // The badge sits over the bottom-right corner of the circle. It shows only when the
            // button is both selected and enabled.
            LiveStreamIcon(
                modifier =
                    Modifier.align(Alignment.BottomEnd),
                visible = selected && enabled,
            )
        }
        Text(
            modifier = Modifier.padding(top = 8.dp),
            text = stringResource(stream.title),
            style = CommonTextStyles.regular10dp(),
            color = textColor,
        )
    }
}

@Composable
fun TvStreamButtons(
    modifier: Modifier = Modifier,
    selectedStream: StreamType,
    onSelectStream: (StreamType) -> Unit,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
    ) {
        // Buttons follow the declaration order of StreamType.entries. Every button except the last
        // gets a 12dp trailing gap, so no extra space is added after the final button and the
        // centred group stays balanced.
        StreamType.entries.forEach { stream ->
            val isLastItem = stream == StreamType.entries.last()
            TvStreamButton(
                modifier =
                    Modifier.padding(end = if (isLastItem) 0.dp else 12.dp),
                stream = stream,
                selected = selectedStream == stream,
                enabled = true,
            ) {
                // The tapped stream is passed back up, and the caller decides whether it becomes
                // the new selection.
                onSelectStream(stream)
            }
        }
    }
}
