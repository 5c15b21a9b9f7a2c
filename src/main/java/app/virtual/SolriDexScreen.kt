/*
 * Renders the virtual games landing screen from a SolriDexLandingUiState and reports user actions
 * back as VirtualEvent values. VirtualGamesScreen does the wiring. It reloads games, balance and
 * categories each time the lifecycle reaches start. Its local handleAction sends each event to
 * navigation callbacks, to the view model, or to both. VirtualGamesContent lays out the top bar,
 * banner, category selector and grid. SolriDexList and buildGameGrid turn the game list into a
 * two-column grid with optional category headers and two full-width footer rows.
 */
package app.virtual

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.di.ResourceIdsE
import betting.VirtualCategory
import app.gambling.ui.HowToPlayButton
import app.gambling.ui.ResponsibleBettingInfo
import app.gambling.ui.SolriDexCardItem
import app.gambling.ui.SolriDexCategories
import app.gambling.ui.VirtualGamesTutorialBottomSheet
import app.compose.util.onLifecycleEvent
import app.ui.theme.AppColors
import app.ui.theme.CommonTextStyles
import app.ui.theme.ScreenContainer
import app.ui.theme.SystemBarsAppearance
import topbar.BelvavikTopBar
import topbar.NavigationIcon
import topbar.TopBarSubtitle
import app.util2.orDefault
import app.virtual.state.SolriDexLandingUiState
import banner.slider.GenericBanner
import com.belvavik.android.data.dto.content.BannerDto
import com.belvavik.android.data.dto.gambling.SolriDexDto
import java.util.UUID

/**
 * Emits grid items in this order: for each category an optional header and then its game cards,
 * followed by the how-to-play and responsible-betting rows, which come after all games.
 */
private fun LazyGridScope.buildGameGrid(
    games: List<SolriDexDto>,
    selectedCategory: VirtualCategory,
    onEvent: (VirtualEvent) -> Unit
) {
    // groupBy keeps the order in which it first sees each key, so sorting first makes categories
    // appear in ascending categoryId order. Games with a null categoryId sort ahead of all others
    // and are grouped under whatever findByCategoryId returns for 0.
    val sortedByCategory = games.sortedBy { it.categoryId }
    val groupedByCategory = sortedByCategory.groupBy {
        VirtualCategory.findByCategoryId(it.categoryId ?: 0)
    }
    // Category headers are emitted only when ALL is selected; any other selection shows cards
    // without headers.
    val isAll = selectedCategory == VirtualCategory.ALL

    groupedByCategory.forEach { (category, categoryGames) ->
        if (isAll) {
            // maxLineSpan makes the header fill the whole row of the two-column grid instead of a
            // single cell.
            item(span = { GridItemSpan(maxLineSpan) }) {
                Text(
                    text = category.categoryName,
                    color = AppColors.navy,
                    style = CommonTextStyles.semibold14dp(),
                    modifier = Modifier.padding(top = 4.dp)
                )
            }
        }

        // sortedBy is stable, so the second sort makes priority the main order and name the
        // tie-break. For example, games (priority 2, "A"), (1, "C"), (1, "B") end up as (1, "B"),
        // (1, "C"), (2, "A").
        val sortedGames = categoryGames
            .sortedBy { it.name }
            .sortedBy { it.priority }

        // Keys let the lazy grid keep track of each card across recompositions and reorderings.
        items(
            sortedGames,
            key = { game -> stableGameKey(game) }
        ) { game ->
            SolriDexCardItem(
                modifier = Modifier,
                imageUrl = game.imageAppUrl.orDefault(),
                onClickPlay = { onEvent(VirtualEvent.ClickPlay(game)) }
            )
        }
    }

    item(span = { GridItemSpan(maxLineSpan) }) {
        HowToPlayButton(
            userAction = onEvent
        )
    }

    item(span = { GridItemSpan(maxLineSpan) }) {
        ResponsibleBettingInfo(
            userAction = onEvent
        )
    }
}

// Games without a sport key get a random key
private fun stableGameKey(dto: SolriDexDto): Any {
    val raw = dto.sportKey
    // Returns the sportKey unchanged when present. The result is typed Any because it is either
    // that key or a UUID.
    return if (raw != null) raw else UUID.randomUUID()
}

@Composable
private fun SolriDexList(
    modifier: Modifier = Modifier,
    games: List<SolriDexDto>,
    selectedCategory: VirtualCategory,
    onEvent: (VirtualEvent) -> Unit
) {
    val gridState = rememberLazyGridState()
    // Keyed on the category id, so the effect restarts each time the selected category changes and
    // jumps the grid back to its first item. When the list is empty there is nothing to scroll to,
    // so it returns early.
    LaunchedEffect(selectedCategory.categoryId) {
        if (games.isEmpty()) return@LaunchedEffect
        gridState.scrollToItem(0)
    }
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = modifier,
        contentPadding = PaddingValues(
            start = 10.dp,
            end = 10.dp,
            top = 4.dp,
            bottom = 10.dp
        ),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        state = gridState
    ) {
        buildGameGrid(
            games = games,
            selectedCategory = selectedCategory,
            onEvent = onEvent
        )
    }
}

@Composable
fun VirtualGamesContent(
    modifier: Modifier = Modifier,
    uiState: SolriDexLandingUiState,
    userAction: (VirtualEvent) -> Unit
) {
    Scaffold(
        modifier = modifier,
        containerColor = AppColors.palePink,
        topBar = {
            BelvavikTopBar(
                title = stringResource(ResourceIdsE.virtual_games_title),
                backgroundColor = AppColors.topBarBackground,
                navigationIcon = {
                    NavigationIcon(
                        onClick = { userAction(VirtualEvent.ClickBack) }
                    )
                },
                subtitle = {
                    if(uiState.balance.isNotEmpty()){
                        TopBarSubtitle(text = uiState.balance)
                    }
                }
            )
        }
    ) {
        // With an empty game list the Scaffold shows only the top bar, and the banner, categories
        // and grid are all skipped.
        if(uiState.games.isEmpty()){
            return@Scaffold
        }
        Column(
            modifier = Modifier
                .padding(it)
        ) {
            GenericBanner(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .padding(horizontal = 10.dp),
                widthHeight = 355 to 103,
                bannerList = uiState.banners,
                onBannerClick = { banner, _ -> userAction(VirtualEvent.ClickBanner(banner)) }
            )
            SolriDexCategories(
                modifier = Modifier.padding(top = 16.dp),
                selectedCategory = uiState.category,
                categoryList = uiState.categories,
                onChangeCategory = { userAction(VirtualEvent.ChangeCategory(it)) }
            )
            // weight(1f) gives the grid whatever height the banner and category row leave, so the
            // grid scrolls inside that space.
            SolriDexList(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(top = 16.dp),
                games = uiState.games,
                selectedCategory = uiState.category,
                onEvent = userAction
            )
        }
    }
}

@Composable
fun VirtualGamesScreen(
    modifier: Modifier = Modifier,
    viewModel: VirtualGamesViewModel,
    uiState: SolriDexLandingUiState,
    onBackClick: () -> Unit,
    onInfoClick: () -> Unit,
    onBannerClick: (BannerDto) -> Unit,
    onGameClick: (String) -> Unit
) {
    // Each event goes to navigation callbacks, view-model calls, or both. ClickBanner navigates
    // before notifying the view model, while ClickPlay notifies the view model first.
    fun handleAction(action: VirtualEvent) {
        when (action) {
            is VirtualEvent.ClickBack -> {
                onBackClick()
            }

            is VirtualEvent.ClickBanner -> {
                onBannerClick(action.banner)
                viewModel.onBannerClick(action.banner)
            }

            is VirtualEvent.ChangeCategory -> {
                viewModel.selectCategory(action.category)
            }

            is VirtualEvent.ClickPlay -> {
                viewModel.onGameClick(action.game)
                // The game's sportKey goes through orDefault before reaching the String callback,
                // so a null key still yields a String argument.
                onGameClick(action.game.sportKey.orDefault())
            }

            is VirtualEvent.OpenResponsibleBettingInfo -> {
                onInfoClick()
            }

            is VirtualEvent.ShowTutorialBottomSheet -> {
                // The tutorial bottom sheet below is shown while uiState.isLoading is true. This
                // call therefore opens it, and dismissing the sheet sets the flag back to false.
                viewModel.setLoading(true)
            }
        }
    }

    fun restartLoading() {
        viewModel.loadGames()
        viewModel.loadBalance()
        viewModel.loadCategories()
    }

    SystemBarsAppearance(darkNavigationBar = false)
    // onStart runs on every start, including a return from the background, so the three loads
    // repeat each time rather than once.
    onLifecycleEvent(
        onStart = {
            restartLoading()
        }
    )
    SystemBarsAppearance()
    ScreenContainer {
        VirtualGamesContent(
            modifier = modifier,
            uiState = uiState,
            userAction = { handleAction(it) }
        )
        VirtualGamesTutorialBottomSheet(
            modifier = Modifier,
            show = uiState.isLoading,
            onDismiss = { viewModel.setLoading(false) }
        )
    }
}
