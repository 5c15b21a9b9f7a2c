/*
 * Draws the home screen's tappable button rows. Each one is a full-width box of fixed height,
 * drawn with the shared AppPaddings.paddingS shape and a thin 0.5dp border, and each sends taps to
 * its onClick lambda through the app's own clickable modifier. The functions share no state. Apart
 * from a caller-supplied icon, title or colors, everything they show comes from the theme objects
 * and resource tables, and homeTvButton takes no content at all. One button also runs a looping
 * Lottie animation loaded from a raw resource.
 */
package ui.home.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.compose.util.clickable
import app.di.DrawableRes
import app.di.RawRes
import app.di.StringRes
import app.ui.theme.AppColors
import app.ui.theme.AppPaddings
import app.ui.theme.ColorPalette
import app.ui.theme.CommonTextStyles
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

/**
 * A 44dp button with its icon and title centered as a group. textColor only sets the title color,
 * and the icon is drawn in its own colors.
 */
@Composable
fun homeBottomButton(
    modifier: Modifier = Modifier,
    iconRes: Int,
    title: String,
    textColor: Color = AppColors.buttonText,
    onClick: () -> Unit
) {
    // The caller's modifier is applied before the fixed width, height and white background, so
    // padding passed in lands outside the drawn box.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(44.dp)
            .background(AppColors.white, AppPaddings.paddingS)
            .border(0.5.dp, ColorPalette.paletteColor17, AppPaddings.paddingS)
            .clickable {
                onClick()
            },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(painter = painterResource(iconRes), contentDescription = "", modifier = Modifier.size(20.dp))
        Text(
            text = title,
            modifier = Modifier.padding(start = 12.dp),
            color = textColor,
            style = CommonTextStyles.medium12dp()
        )
    }
}

/**
 * A 36dp button. With no horizontalArrangement, the Row falls back to start alignment, so the icon
 * sits 12dp from the left edge and the title sits 12dp after it.
 */
@Composable
fun homeNavButton(
    modifier: Modifier = Modifier,
    iconRes: Int,
    title: String,
    textColor: Color = AppColors.navyDeep,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(36.dp)
            .background(AppColors.white, AppPaddings.paddingS)
            .border(0.5.dp, ColorPalette.paletteColor17, AppPaddings.paddingS)
            .clickable {
                onClick()
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // textColor tints the icon; the title always uses the button text color
        Image(
            painter = painterResource(iconRes),
            contentDescription = "",
            modifier = Modifier.padding(start = 12.dp).size(20.dp),
            colorFilter = ColorFilter.tint(textColor)
        )
        Text(
            text = title,
            modifier = Modifier.padding(start = 12.dp),
            color = AppColors.buttonText,
            style = CommonTextStyles.medium12dp()
        )
    }
}

/**
 * A 60dp button with a one-line title above a one-line subtitle. The caller picks every text color
 * and style plus the background, and only the border color has a default.
 */
@Composable
fun homePlayButton(
    modifier: Modifier = Modifier,
    title: String,
    titleColor: Color,
    titleStyle: TextStyle,
    subtitle: String,
    subtitleColor: Color,
    subtitleStyle: TextStyle,
    showIcon: Boolean = false,
    borderColor: Color = AppColors.buttonBorder,
    backgroundColor: Color,
    onClick: () -> Unit
) {
    // This button's background takes no shape, so it relies on the clip just before it for the
    // rounded corners. Unlike in the other buttons, clickable comes before the clip and the
    // drawing modifiers.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(60.dp)
            .clickable {
                onClick()
            }
            .clip(AppPaddings.paddingS)
            .border(0.5.dp, borderColor, AppPaddings.paddingS)
            .background(backgroundColor),
        contentAlignment = Alignment.CenterStart
    ) {
        // The badge is aligned to the Box's top-end corner, while the text column keeps the
        // CenterStart alignment set on the Box.
        if (showIcon) {
            Image(
                painter = painterResource(DrawableRes.ic_play_badge),
                contentDescription = "",
                modifier = Modifier.padding(end = 10.dp).align(Alignment.TopEnd)
            )
        }
        Column(modifier = Modifier.padding(start = 16.dp)) {
            // With maxLines = 1 and an ellipsis, a long title or subtitle is cut off with an
            // ellipsis instead of wrapping past the fixed height.
            Text(text = title, color = titleColor, overflow = TextOverflow.Ellipsis, maxLines = 1, style = titleStyle)
            Text(text = subtitle, color = subtitleColor, overflow = TextOverflow.Ellipsis, maxLines = 1, style = subtitleStyle)
        }
    }
}

/**
 * A 60dp row with a fixed icon and fixed title, subtitle and status strings. It takes no content
 * or color parameters.
 */
@Composable
fun homeTvButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // Until the raw resource has been parsed, the delegated composition is null, and the animation
    // below shows nothing.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(RawRes.home_tv_animation))
    // IterateForever restarts the progress from the beginning each time it reaches the end, so the
    // animation loops for as long as this composable stays on screen.
    val progress by animateLottieCompositionAsState(composition, iterations = LottieConstants.IterateForever)
    // The top padding comes before the background, so the 12dp gap stays outside the white box.
    // The horizontal padding comes after clickable, so the content is inset 16dp inside it.
    Row(
        modifier = modifier
            .padding(top = 12.dp)
            .fillMaxWidth()
            .height(60.dp)
            .background(AppColors.white, AppPaddings.paddingS)
            .border(0.5.dp, AppColors.buttonBorder, AppPaddings.paddingS)
            .clickable {
                onClick()
            }
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(painter = painterResource(DrawableRes.ic_tv), contentDescription = "")
        // weight(1f) gives this column all the width left after the icon and the status row, which
        // pushes the status row to the right edge.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(text = stringResource(StringRes.home_tv_title), style = CommonTextStyles.semibold12dp())
            Row(modifier = Modifier.padding(top = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = painterResource(DrawableRes.ic_tv_small),
                    contentDescription = "",
                    modifier = Modifier.size(12.dp)
                )
                Text(
                    text = stringResource(StringRes.home_tv_subtitle),
                    modifier = Modifier.padding(start = 4.dp),
                    color = AppColors.steel,
                    style = CommonTextStyles.medium14dp()
                )
            }
        }
        Row(horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically) {
            // Progress is passed as a lambda, so the animated value is read when the animation
            // draws rather than while this row composes.
            LottieAnimation(composition, { progress }, modifier = Modifier.size(16.dp))
            Text(
                text = stringResource(StringRes.home_tv_status),
                modifier = Modifier.padding(start = 4.dp),
                color = AppColors.ash,
                style = CommonTextStyles.medium14dp()
            )
        }
    }
}
