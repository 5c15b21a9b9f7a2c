/*
 * Most functions here only rename their parameters and forward them to the home screen's own
 * pieces. For example, GameSection turns topText into title and color into titleColor, and the
 * menu buttons turn icon into iconRes. HomeHeader and predefinedCouponLockLogin draw their content
 * directly and hold no state. The caller decides the scroll and login status and passes in the
 * display strings and click handlers.
 */
package components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.compose.util.clickable
import app.ui.theme.AppColors
import app.ui.theme.CommonTextStyles
import com.belvavik.android.R
import com.belvavik.android.data.dto.content.BannerDto
import com.belvavik.android.data.dto.gambling.GamesDto
import components.button.drawButton
import components.button.drawOutlinedButton
import ui.home.components.HomePopupDialog
import ui.home.components.HomeTopBarComposables
import ui.home.components.VirtualGamesRow
import ui.home.components.homeBottomButton
import ui.home.components.homeNavButton
import ui.home.components.homePlayButton

/* The home screen's pieces (ui.home.components) under the names and package the home screen imports. */

/** A game row of the home screen (VirtualGamesRow): title, games, colour and icon of the section. */
@Composable
fun GameSection(
    modifier: Modifier = Modifier,
    topText: String,
    games: List<GamesDto>,
    color: Color,
    icon: Int,
    onGameClick: (key: String, name: String) -> Unit,
    onSeeAllClick: () -> Unit,
) = VirtualGamesRow(
    modifier = modifier,
    title = topText,
    games = games,
    titleColor = color,
    icon = icon,
    onGameClick = onGameClick,
    onSeeAllClick = onSeeAllClick,
)

/** A menu tile of the home screen (homeNavButton). */
@Composable
fun MenuButton(modifier: Modifier = Modifier, icon: Int, text: String, onClick: () -> Unit) =
    homeNavButton(modifier = modifier, iconRes = icon, title = text, onClick = onClick)

/** A small full-width menu row of the home screen (homeBottomButton). */
@Composable
fun SmallMenuButton(modifier: Modifier = Modifier, icon: Int, text: String, onClick: () -> Unit) =
    homeBottomButton(modifier = modifier, iconRes = icon, title = text, onClick = onClick)

/** A play tile of the home screen (homePlayButton): two lines of text, the super-odd icon when asked. */
@Composable
fun PlayButton(
    modifier: Modifier = Modifier,
    topText: String,
    topTextColor: Color,
    topTextStyle: TextStyle,
    bottomText: String,
    bottomTextColor: Color,
    bottomTextStyle: TextStyle,
    showSuperOddIcon: Boolean = false,
    backgroundColor: Color = AppColors.white,
    borderColor: Color,
    onClick: () -> Unit,
) = homePlayButton(
    modifier = modifier,
    title = topText,
    titleColor = topTextColor,
    titleStyle = topTextStyle,
    subtitle = bottomText,
    subtitleColor = bottomTextColor,
    subtitleStyle = bottomTextStyle,
    showIcon = showSuperOddIcon,
    borderColor = borderColor,
    backgroundColor = backgroundColor,
    onClick = onClick,
)

/** The home screen's popup banner (HomePopupDialog). */
@Composable
fun PopupBanner(
    visible: Boolean,
    banner: BannerDto,
    onBannerClick: (BannerDto) -> Unit,
    onDismiss: (Int) -> Unit,
) = HomePopupDialog(visible = visible, popupBanner = banner, onClick = onBannerClick, onDismiss = onDismiss)

/**
 * The home screen's header: the logo (a small mark once the page is scrolled) and, for a member,
 * name, member number and balance (a tap opens the profile); for a guest, login and register.
 */
@Composable
fun HomeHeader(
    isLoggedIn: Boolean?,
    isScrolled: Boolean,
    userName: String,
    userNumber: String,
    balance: String,
    onLoginClick: () -> Unit,
    onRegisterClick: () -> Unit,
    onProfileClick: () -> Unit,
) {
    // The background comes before statusBarsPadding, so the navy fills the area behind the status
    // bar while the content starts below it; the padding after that spaces the content.
    // SpaceBetween puts the logo at the start and the member or guest block at the end.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.navyDeep)
            .statusBarsPadding()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // Both logo variants share one Row. When isScrolled flips, one leaves as the other enters,
        // so both can be on screen while the animation runs.
        Row {
            // Inside a Row, the default AnimatedVisibility transitions fade and expand or shrink
            // horizontally. visibleContent shows only while isScrolled is false.
            AnimatedVisibility(visible = !isScrolled, content = HomeTopBarComposables.visibleContent)
            AnimatedVisibility(visible = isScrolled, content = HomeTopBarComposables.hiddenContent)
        }
        // Only true shows the member block; both false and null give the login and register
        // buttons.
        if (isLoggedIn == true) {
            // The whole right-hand column, from name to balance, is one tap target for the
            // profile.
            Column(horizontalAlignment = Alignment.End, modifier = Modifier.clickable(onClick = onProfileClick)) {
                Text(text = userName, color = AppColors.white, style = CommonTextStyles.semibold14dp())
                Text(text = userNumber, color = AppColors.white, style = CommonTextStyles.regular12dp())
                // An empty balance leaves out the third line instead of showing a blank one.
                if (balance.isNotEmpty()) Text(text = balance, color = AppColors.white, style = CommonTextStyles.semibold14dp())
            }
        } else {
            // weight(1f) lets the button row take the width the logo leaves, and each button
            // weighs 1, so they split it equally. A 200 dp row leaves 184 dp after the 16 dp start
            // padding and 176 dp after the 8 dp gap, which gives two 88 dp buttons.
            Row(modifier = Modifier.weight(1f).padding(start = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // White text and border stand out on the navy header; the 32 dp height matches the
                // register button beside it.
                drawOutlinedButton(
                    modifier = Modifier.weight(1f),
                    text = stringResource(R.string.button_login),
                    textColor = AppColors.white,
                    borderColor = AppColors.white,
                    height = 32.dp,
                    onClick = onLoginClick,
                )
                // No colours are passed, so this button takes drawButton's default fill.
                drawButton(modifier = Modifier.weight(1f), text = stringResource(R.string.home_register), height = 32.dp, onClick = onRegisterClick)
            }
        }
    }
}

/**
 * The ready coupons' place on the home screen for a guest: title, lock and the login message; a tap
 * anywhere opens the coupon list (which asks for the login).
 */
@Composable
fun predefinedCouponLockLogin(modifier: Modifier = Modifier, onSeeAllClicked: () -> Unit) {
    // clickable comes before padding, so the padded edge can be tapped too; the white background
    // is drawn under the whole block.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(AppColors.white)
            .clickable(onClick = onSeeAllClicked)
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(text = stringResource(R.string.predefined_coupon_title), color = AppColors.navy, style = CommonTextStyles.semibold14dp())
        // A null contentDescription lets accessibility services skip the lock as decoration.
        Image(painter = painterResource(R.drawable.icLockLogin), contentDescription = null, modifier = Modifier.size(32.dp))
        Text(text = stringResource(R.string.predefined_coupon_lock_login_message), color = AppColors.navy, style = CommonTextStyles.regular12dp())
    }
}
