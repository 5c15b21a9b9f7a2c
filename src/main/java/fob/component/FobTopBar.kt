/*
 * Builds a two-tier top bar in Compose: a white strip with the user's name and balance sits above
 * an accent-colored action row. FobTopBar holds no state of its own. It takes the name, the
 * balance and three callbacks from its caller and passes each one on. The back callback goes to
 * NavigationIcon, the tutorial callback goes to the small icon beside the title, and the game type
 * callback goes to StandartGameTypeButton. Status bar padding is applied once, on the outer
 * column, so both tiers sit below the system bar.
 */
package fob.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.util.clickableWithDelay
import app.di.DrawableRes
import app.di.ResourceIdsC
import app.di.ResourceIdsE
import topbar.NavigationIcon
import app.ui.theme.AppColors
import app.ui.theme.ColorPalette
import app.ui.theme.CommonTextStyles

@Composable
fun FobTopBar(
    modifier: Modifier = Modifier,
    userName: String,
    userBalance: String,
    onBackClick: () -> Unit,
    onTutorialClick: () -> Unit,
    goToStandartGameType: () -> Unit,
) {
    // The background comes before statusBarsPadding, so the white fill also covers the status bar
    // inset above the content.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(AppColors.white)
            .statusBarsPadding(),
    ) {
        // No modifier is passed here, so the strip keeps its own full width and fixed 20dp height.
        FobUserInfo(
            userName = userName,
            userBalance = userBalance,
        )
        // The row is a fixed 47dp tall, and its children are centered vertically, so the 40dp game
        // type button leaves about 3.5dp above and below it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(47.dp)
                .background(ColorPalette.accentColor),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            NavigationIcon(
                onClick = onBackClick
            )

            // The title and tutorial icon are nested in their own row so the 20dp start padding
            // moves them together, away from the back icon.
            Row(
                modifier = Modifier.Companion.padding(start = 20.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(ResourceIdsE.fobTitle),
                    color = MaterialTheme.colorScheme.primary,
                    textAlign = TextAlign.Start,
                    maxLines = 1,
                    style = CommonTextStyles.semibold16dp,
                )
                // The tint replaces the drawable's own colors with paletteColor26. Taps go through
                // clickableWithDelay, unlike the game type button, which uses plain clickable.
                Image(
                    painter = painterResource(ResourceIdsC.tutorialIcon),
                    contentDescription = null,
                    modifier = Modifier.Companion
                        .padding(start = 10.dp)
                        .width(14.dp)
                        .clickableWithDelay {
                            onTutorialClick()
                        },
                    colorFilter = ColorFilter.tint(ColorPalette.paletteColor26)
                )
            }
            // pushes the game type button to the end of the bar
            Spacer(modifier = Modifier.weight(1f))
            // The 5dp end padding keeps the button from touching the right edge of the bar.
            StandartGameTypeButton(
                modifier = Modifier.padding(end = 5.dp),
                goToStandartGameType = goToStandartGameType
            )
        }
    }
}

/**
 * The name and the balance slot each have weight 1f, so they split equally the width left after
 * the padding and the 12dp icon. On a 360dp row, 360 - 8 - 12 = 340, so each side gets 170dp.
 */
@Composable
fun FobUserInfo(
    modifier: Modifier = Modifier,
    userName: String,
    userBalance: String,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(20.dp)
            .background(AppColors.white)
            .padding(horizontal = 4.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = userName,
            modifier = Modifier.weight(1f),
            style = CommonTextStyles.semibold14dp,
            color = MaterialTheme.colorScheme.primary
        )
        Image(
            painter = painterResource(ResourceIdsC.userInfoIcon),
            contentDescription = null,
            modifier = Modifier.width(12.dp),
            alpha = 0.5f
        )
        // When the balance is empty, a weighted spacer fills the same slot, so the icon stays in
        // the same place whether or not a balance is shown.
        if (userBalance.isNotEmpty()) {
            Text(
                text = "Bakiye: $userBalance",
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.primary,
                style = CommonTextStyles.medium14dp,
                textAlign = TextAlign.Center
            )
        } else {
            Spacer(
                modifier = Modifier.weight(1f)
            )
        }
    }
}

/**
 * The button's width comes from its text. The text's 30dp end padding leaves room for the icon
 * drawn at CenterEnd, and the icon uses 25dp of that: 15dp wide plus 5dp padding on each side.
 */
@Composable
fun StandartGameTypeButton(
    modifier: Modifier = Modifier,
    goToStandartGameType: () -> Unit,
) {
    // The clip is applied before the background and clickable, so both the fill and the press
    // feedback follow the 4dp rounded corners.
    Box(
        modifier = modifier
            .height(40.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(MaterialTheme.colorScheme.secondary)
            .clickable {
                goToStandartGameType()
            }
    ) {
        Text(
            text = stringResource(ResourceIdsE.standartGameType),
            modifier = Modifier.Companion
                .align(Alignment.CenterStart)
                .padding(start = 6.dp, end = 30.dp),
            color = MaterialTheme.colorScheme.primary,
            style = CommonTextStyles.medium14dp,
        )

        Image(
            painter = painterResource(DrawableRes.standartGameTypeIcon),
            contentDescription = null,
            modifier = Modifier.Companion
                .align(Alignment.CenterEnd)
                .padding(5.dp)
                .width(15.dp)
        )
    }
}
