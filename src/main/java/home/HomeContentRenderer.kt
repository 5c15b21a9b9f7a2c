/*
 * Builds the home screen body as one vertically scrolling column whose sections are filled from
 * the captured HomeUiState. Callers construct the renderer with a modifier, scroll state, state
 * snapshot and event callback, then call it with a BoxScope, which runs ContentBody. Each user
 * action in a section is wrapped in a HomeEvent and sent to the same onEvent callback. Since every
 * constructor value is a val, rendering newer state needs a new renderer instance.
 */
package home

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import banner.slider.GenericBanner
import com.belvavik.android.BelvavikApp
import ui.home.components.PrivoMexRow
import ui.home.components.PridaLorRow
import ui.home.components.homeTvButton
import components.predefinedCouponLockLogin
import home.HomeEvent.BetClick
import home.HomeEvent.LoginClick
import home.HomeEvent.PredefinedPlayClick
import home.HomeEvent.PredefinedRaceTabClick
import home.HomeEvent.ProbabilitiesClick
import home.HomeEvent.ResultsClick
import home.HomeEvent.SeeAllPredefinedCouponsClick
import home.HomeEvent.SliderBannerClick
import home.HomeEvent.TvClick
import resources.ResourceIds
import app.home.HomeUiState
import app.ui.theme.AppColors
import app.ui.theme.AppPaddings

/**
 * Renders the main content body of the home screen in a scrollable column.
 *
 * @param modifier Base modifier for styling
 * @param scrollState ScrollState for vertical scrolling
 * @param uiState Current home UI state
 * @param onEvent Event callback
 */
internal class HomeContentRenderer(
    private val modifier: Modifier,
    private val scrollState: ScrollState,
    private val uiState: HomeUiState,
    private val onEvent: (HomeEvent) -> Unit
) {

    @Composable
    private fun ContentBody(
        scope: BoxScope
    ) {
        // Both padding calls come after verticalScroll, so they apply inside the scrolled content
        // and move with it. They add up, giving 12 dp on the top and sides and 12 + 55 = 67 dp at
        // the bottom.
        val columnModifier = modifier
            .background(AppColors.background)
            .verticalScroll(scrollState)
            .fillMaxSize()
            .padding(12.dp)
            .padding(bottom = 55.dp)

        // Sections are laid out top to bottom in call order, so moving a call here changes where
        // it appears on screen.
        Column(modifier = columnModifier) {
            // The click handler sends both the banner and its position, so handlers can tell apart
            // entries with the same content.
            GenericBanner(
                widthHeight = 71 to 26,
                bannerList = uiState.sliderBannerList,
                indicator = ResourceIds.bannerPlaceholder,
                modifier = Modifier.padding(AppPaddings.paddingStartTop(12.dp)),
                onBannerClick = { banner, index -> onEvent(SliderBannerClick(banner, index)) }
            )

            // This section receives onEvent itself and builds its own events, unlike the banner
            // and race row, whose events are built here.
            PlayButtonContent(
                userAction = onEvent
            )

            homeTvButton(
                onClick = { onEvent(TvClick) }
            )

            GameContent(
                uiState = uiState,
                userAction = onEvent
            )

            // Each of the three callbacks gets the race that was tapped and wraps it in a
            // different event type.
            PridaLorRow(
                raceList = uiState.raceList,
                onClickResults = { race -> onEvent(ResultsClick(race)) },
                onClickProbabilities = { race -> onEvent(ProbabilitiesClick(race)) },
                onClickBet = { race -> onEvent(BetClick(race)) }
            )

            ButtonContent(
                userAction = onEvent
            )

            // The login check picks between the coupon row and a lock placeholder. Both send
            // SeeAllPredefinedCouponsClick, so that event can fire in either login state.
            if (BelvavikApp.isLoggedIn()) {
                PrivoMexRow(
                    modifier = Modifier.padding(top = 12.dp),
                    privoMexWrapper = uiState.privoMexWrapper,
                    onClickSelectRace = { index -> onEvent(PredefinedRaceTabClick(index)) },
                    onClickCouponReplay = { id -> onEvent(PredefinedPlayClick(id)) },
                    onClickSelectRaceFob = { },
                    onClickSeeAll = { onEvent(SeeAllPredefinedCouponsClick) }
                )
            } else {
                predefinedCouponLockLogin(
                    modifier = Modifier.padding(top = 12.dp),
                    onSeeAllClicked = { onEvent(SeeAllPredefinedCouponsClick) }
                )
            }

            // The static banner is only shown when the state provides one
            if (uiState.staticBanner != null) {
                StaticBanner(
                    banner = uiState.staticBanner,
                    userAction = onEvent
                )
            }

            BottomContent(
                userAction = onEvent
            )
        }
    }

    /**
     * The operator lets callers write renderer(scope) as if it were a composable function. All
     * rendering is done in ContentBody.
     */
    @Composable
    operator fun invoke(
        innerPadding: BoxScope
    ) {
        ContentBody(
            scope = innerPadding
        )
    }
}
