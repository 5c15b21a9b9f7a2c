/*
 * Renders the lottery landing screen as a stateless composable. Everything it shows comes from the
 * passed uiState, and every user action goes to a lambda supplied by the caller, so navigation is
 * handled by the caller. The only direct view-model call is a balance refresh registered for the
 * resume event. Inside the themed Scaffold, the top bar shows the title and, when present, the
 * balance. Below it, a banner strip sits above a scrolling list of game cards, followed by two
 * fixed information boxes whose clicks go to the info and data-processing callbacks.
 */
package lottery.landing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.di.StringIds
import app.components.info.drawInfoBox
import app.components.info.InfoStyle
import app.lottery.LotteryUiState
import app.ui.theme.AppColors
import app.ui.theme.AppTheme
import app.ui.theme.SystemBarsEffect
import app.ui.theme.ash
import banner.slider.GenericBanner
import com.belvavik.android.data.dto.content.BannerDto
import app.compose.lifecycle.onLifecycleEvent
import topbar.BelvavikTopBar
import topbar.NavigationIcon
import topbar.Text
import E7.LotteryLandingCard

@Composable
fun LotteryScreen(
    modifier: Modifier = Modifier,
    viewModel: DraveLixViewModel,
    uiState: LotteryUiState,
    onBackClick: () -> Unit,
    onGameClick: (String) -> Unit,
    onInfoClick: () -> Unit,
    onIlluminatedClick: () -> Unit,
    onBannerClick: (BannerDto) -> Unit
) {
    // Refreshing on every resume, not only on first composition, fetches the balance again each
    // time the screen comes back to the foreground.
    onLifecycleEvent(
        onResume = {
            viewModel.refreshBalance()
        },
    )

    SystemBarsEffect()

    AppTheme {
        Scaffold(
            modifier = modifier,
            topBar = {
                BelvavikTopBar(
                    title = stringResource(id = StringIds.lotteryTitle),
                    navigationIcon = { NavigationIcon( onClick = onBackClick) },
                    titleContent = {
                        if (uiState.balance.isNotEmpty()) {
                            // An empty balance string leaves the title content empty instead of
                            // drawing a blank Text.
                            Text(text = uiState.balance)
                        }
                    },
                    backgroundColor = AppColors.white
                )
            }
        ) { innerPadding ->
            Column(
                modifier = Modifier
                    .padding(innerPadding),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The banner callback's second argument is discarded, so only the BannerDto
                // reaches onBannerClick.
                GenericBanner(
                    modifier = Modifier
                        .background(ash)
                        .padding(top = 16.dp)
                        .padding(horizontal = 12.dp),
                    widthHeight = 355 to 103,
                    bannerList = uiState.bannerList,
                    onBannerClick = { bannerDto, _ -> onBannerClick(bannerDto) }
                )

                // weight(1f) gives the list all the height left below the banner, so only the list
                // scrolls while the banner stays in place.
                LazyColumn(
                    modifier = Modifier.weight(1f),
                    contentPadding = PaddingValues(
                        horizontal = 12.dp,
                        vertical = 16.dp
                    ),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // Each game becomes one card, so an empty gameList leaves only the two info
                    // boxes in the list.
                    items(uiState.gameList) {
                        // A game with a null key still reports a click, but as an empty string, so
                        // onGameClick must handle an empty key.
                        LotteryLandingCard(
                            game = it,
                            onClick = { onGameClick(it.key.orEmpty()) }
                        )
                    }
                    // The click goes through the box's onClick, and the styled span carries no
                    // annotation, so the span only marks the link visually.
                    item {
                        drawInfoBox(
                            style = InfoStyle.BASE,
                            annotatedString = buildAnnotatedString {
                                append("Sorumlu Bahis hakkında bilgi almak için ")
                                withStyle(
                                    SpanStyle(
                                        color = InfoStyle.BASE.highlightedColor,
                                        fontWeight = FontWeight.Bold,
                                        textDecoration = TextDecoration.Underline
                                    )
                                ) {
                                    append("tıklayın.")
                                }
                            },
                            onClick = onInfoClick
                        )
                    }
                    // This box has the same structure as the one above, but its link text comes
                    // from a string resource and is followed by a plain suffix.
                    item {
                        drawInfoBox(
                            style = InfoStyle.BASE,
                            annotatedString = buildAnnotatedString {
                                append("Veri işlenmesine dair bilgiye ")
                                withStyle(
                                    SpanStyle(
                                        color = InfoStyle.BASE.highlightedColor,
                                        fontWeight = FontWeight.Bold,
                                        textDecoration = TextDecoration.Underline
                                    )
                                ) {
                                    // stringResource is composable, and it can be called here
                                    // because buildAnnotatedString runs its builder inline within
                                    // this composable item.
                                    append(stringResource(id = StringIds.illuminatedLink))
                                }
                                append("’nden ulaşabilirsiniz.")
                            },
                            onClick = { onIlluminatedClick() }
                        )
                    }
                }
            }
        }
    }
}
