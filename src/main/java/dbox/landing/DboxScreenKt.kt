/*
 * Builds the landing screen for the game listing from a single DboxUiState, drawing a top bar, a
 * banner slider, category tabs and a scrolling list of game rows followed by two info boxes. All
 * data comes in through uiState and every user action goes back out through the callback
 * parameters, so the screen holds no state of its own. Row taps report a String type and a flag to
 * onClickDetail, and category and banner taps pass their selection up unchanged.
 */
package dbox.landing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.components.info.drawInfoBox
import app.components.info.InfoStyle
import app.dbox.DboxUiState
import app.di.ResourceIdsE
import app.ui.theme.AppColors
import app.ui.theme.AppTheme
import app.ui.theme.ColorPalette
import app.ui.theme.ThemeSetup
import app.util2.ListExtensions.secondOrNull
import banner.slider.GenericBanner
import com.belvavik.android.data.dto.content.BannerDto
import dbox.landing.components.DboxGameCategories
import dbox.landing.components.DboxListRow
import betting.GameCategory
import topbar.BelvavikTopBar
import topbar.NavigationIcon
import topbar.TopBarText

/**
 * The caller owns every event. The flag passed to onClickDetail is true for the try action and
 * false for the play action.
 */
@Composable
fun DboxScreen(
    modifier: Modifier = Modifier,
    uiState: DboxUiState,
    onClickDetail: (type: String, onlyLogin: Boolean) -> Unit,
    onInfoClick: () -> Unit,
    onIlluminatedClick: () -> Unit,
    onBackClick: () -> Unit,
    onChangeCategory: (GameCategory) -> Unit,
    onBannerClick: (BannerDto) -> Unit
) {
    // ThemeSetup runs first, and the whole screen is then wrapped in AppTheme.
    ThemeSetup()
    AppTheme {
        // The top bar shows the balance text only when it is non-empty. If gameList is empty, the
        // content lambda returns early, so the banner and categories are hidden too and only the
        // top bar remains.
        Scaffold(
            modifier = modifier,
            topBar = {
                BelvavikTopBar(
                    title = stringResource(ResourceIdsE.dboxTitle),
                    containerColor = AppColors.deepGreen,
                    navigationIcon = { NavigationIcon(onClick = onBackClick) },
                    actions = { if(uiState.balance.isNotEmpty()) TopBarText(text = uiState.balance) }
                )
            },
            content = { paddingValue ->
                if(uiState.gameList.isEmpty()) return@Scaffold
                Column(
                    Modifier.padding(paddingValue)
                ){
                    // The banner is given a 355 by 103 size pair. Its click callback passes a
                    // second argument, which is dropped, so only the BannerDto reaches
                    // onBannerClick.
                    GenericBanner(
                        modifier = Modifier
                            .background(ColorPalette.paletteColor9)
                            .padding(top = 10.dp)
                            .padding(horizontal = 10.dp),
                        widthHeight = 355 to 103,
                        bannerList = uiState.bannerList,
                        onBannerClick = { banner, _ -> onBannerClick(banner) },
                    )
                    // The selected category and the list come straight from uiState. A tap only
                    // reports the new category and does not change the selection here.
                    DboxGameCategories(
                        modifier = Modifier.padding(top = 16.dp),
                        selectedCategory = uiState.selectedCategory,
                        categoryList = uiState.categoryList,
                        onChangeCategory = onChangeCategory,
                    )
                    // weight(1f) lets the list take whatever height is left in the Column after
                    // the banner and categories, so it scrolls inside that space.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxHeight()
                            .weight(1f)
                            .padding(top = 16.dp),
                        contentPadding = PaddingValues(start = 10.dp, top = 0.dp, end = 10.dp, bottom = 10.dp),
                        verticalArrangement = Arrangement.spacedBy(10.dp)
                    ) {
                        // Each gameList element is a group shown as one row. Its first game always
                        // fills the left slot, and secondOrNull fills the right slot.
                        items(items = uiState.gameList) {
                            // Inside these lambdas, it is the String from the row's callback,
                            // which shadows the outer group.
                            DboxListRow(
                                modifier = Modifier,
                                game1 = it.first(),
                                game2 = it.secondOrNull(),
                                onClickTry = { onClickDetail(it, true) },
                                onClickPlay = { onClickDetail(it, false) }
                            )
                        }

                        // Both info boxes share one style, and their highlighted parts use its
                        // highlightedColor, underlined and at normal weight.
                        val infoStyle = InfoStyle.BASE
                        val txtStyle = SpanStyle(
                            color = infoStyle.highlightedColor,
                            textDecoration = TextDecoration.Underline,
                            fontWeight = FontWeight.Normal
                        )
                        // The info boxes are extra list items after the game rows, so they scroll
                        // with the list. The whole box, not just the underlined span, triggers
                        // onInfoClick.
                        item {
                            drawInfoBox(
                                style = infoStyle,
                                annotatedString = buildAnnotatedString {
                                    append("Sorumlu Bahis hakkında bilgi almak için ")
                                    withStyle(txtStyle) { append("tıklayın.") }
                                },
                                onClick = onInfoClick
                            )
                        }
                        item {
                            drawInfoBox(
                                style = infoStyle,
                                annotatedString = buildAnnotatedString {
                                    append("Veri işlenmesine dair bilgiye ")
                                    // Only the resource link text is styled, and it sits between
                                    // two fixed strings. The closing suffix starts with an
                                    // apostrophe so that it attaches to the link text.
                                    withStyle(txtStyle) { append(stringResource(ResourceIdsE.illuminatedLinkText)) }
                                    append("’nden ulaşabilirsiniz.")
                                },
                                onClick = onIlluminatedClick
                            )
                        }
                    }
                }
            }
        )
    }
}
