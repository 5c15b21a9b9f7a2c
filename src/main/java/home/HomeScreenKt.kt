/*
 * Builds the home screen in Jetpack Compose: HomeScreen connects a HomeViewModel and a set of
 * navigation callbacks to HomeContent, which draws the header, a pull-to-refresh body or a loading
 * placeholder, and an optional balance banner. Every interaction inside the content goes upward as
 * a HomeEvent through one userAction lambda. HomeScreen's when-block turns each event into a
 * navigation callback, a view model call, or both. Bottom sheets and popups are layered over the
 * content, each shown only while a HomeUiState flag is set, and each reports its dismissal back to
 * the view model. Smaller composables build the menu rows, the game sections ordered by remote
 * config, the play buttons and a static banner, and they emit HomeEvents in the same way.
 */
package home

import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import button.PrimaryButton
import coil.compose.AsyncImage
import com.belvavik.android.BelvavikApp
import com.belvavik.android.data.dto.content.BannerDto
import com.belvavik.android.data.dto.content.ImportantAnnouncementDto
import com.belvavik.android.presentation.views.BottomNavigation as BottomNavigationView
import components.GameSection
import components.HomeHeader
import components.MenuButton
import components.PlayButton
import components.PopupBanner
import components.SmallMenuButton
import ui.home.components.WelcomeBottomSheet
import app.support2.AppConfig as RemoteConfig
import dialog.InfoBottomSheetContent
import dialog.InfoIconType
import app.util2.orBlank
import app.util2.orDefault
import html.HtmlText
import kotlinx.coroutines.launch
import popup.InfoPopup
import resources.Drawables
import resources.Strings
import app.home.HomeUiState
import app.ui.theme.AppColors
import theme.AppTheme
import theme.AppTypography
import theme.BottomBarBackground
import theme.CardShape
import theme.ConfigureSystemBars
import theme.DboxColor
import theme.LotteryColor
import theme.VirtualColor
import app.util2.LifecycleEventsEffect
import app.util2.noRippleClickable

/**
 * Entry composable for the screen. It owns no state of its own: uiState is read-only input, and
 * every change goes through viewModel or through the navigation lambdas. Each HomeEvent branch
 * below maps to exactly one handling path, so a new HomeEvent subtype needs a branch here, or the
 * exhaustive when stops compiling.
 */
@Composable
fun HomeScreen(
    viewModel: HomeViewModel,
    uiState: HomeUiState,
    onClickBanner: (String) -> Unit,
    onLoginClick: () -> Unit,
    onRegisterClick: () -> Unit,
    onProfileClick: () -> Unit,
    onPlayClick: () -> Unit,
    onPlayFobClick: () -> Unit,
    onTvClick: () -> Unit,
    onGameClick: (String, String, String) -> Unit,
    onSeeAllClick: (String) -> Unit,
    onClickBet: (String) -> Unit,
    onClickProbabilities: (String) -> Unit,
    onClickResults: (String) -> Unit,
    onAuthorClick: () -> Unit,
    onCampaignClick: () -> Unit,
    onPridaLorClick: () -> Unit,
    onSolriBexClick: () -> Unit,
    onRecordsClick: () -> Unit,
    onDeclarationsClick: () -> Unit,
    onBannedJockeyClick: () -> Unit,
    onHelpClick: () -> Unit,
    openNotificationSettings: () -> Unit,
    onClickSeeAllPredefinedCoupons: () -> Unit,
    openJalvedor: (String) -> Unit,
    onBalanceBanner: () -> Unit,
) {
    // Runs before the themed content, so the system bars for this screen are set with edgeToEdge
    // false. Sheets later reconfigure them with inBottomSheet = true.
    ConfigureSystemBars(edgeToEdge = false)

    // The onResume hook triggers onScreenLoaded. User info, the reminder check and the balance
    // fetch are therefore requested again each time the effect reports a resume, not only on first
    // composition.
    LifecycleEventsEffect(onResume = { onScreenLoaded(viewModel) })

    AppTheme {
        // HomeContent only emits events. The lambda passed here is the single place where those
        // events meet the view model and the navigation callbacks.
        HomeContent(
            uiState = uiState,
            userAction = { event ->
                when (event) {
                    is HomeEvent.RefreshAll -> viewModel.startLoading()
                    is HomeEvent.LoginClick -> onLoginClick()
                    is HomeEvent.RegisterClick -> onRegisterClick()
                    is HomeEvent.ProfileClick -> onProfileClick()
                    is HomeEvent.PlayClick -> onPlayClick()
                    is HomeEvent.PlayFobClick -> onPlayFobClick()
                    is HomeEvent.TvClick -> onTvClick()
                    is HomeEvent.GameClick -> onGameClick(event.gameType, event.key, event.name)
                    is HomeEvent.SeeAllClick -> onSeeAllClick(event.gameType)
                    is HomeEvent.BetClick -> onClickBet(event.race.raceId.toString())
                    is HomeEvent.ProbabilitiesClick -> onClickProbabilities(event.race.raceId.toString())
                    is HomeEvent.ResultsClick -> onClickResults(event.race.raceId.toString())
                    is HomeEvent.AuthorClick -> onAuthorClick()
                    is HomeEvent.CampaignClick -> onCampaignClick()
                    is HomeEvent.PridaLorClick -> onPridaLorClick()
                    is HomeEvent.SolriBexClick -> onSolriBexClick()
                    is HomeEvent.RecordsClick -> onRecordsClick()
                    is HomeEvent.DeclarationsClick -> onDeclarationsClick()
                    is HomeEvent.BannedJockeyClick -> onBannedJockeyClick()
                    is HomeEvent.HelpClick -> onHelpClick()
                    is HomeEvent.BannerClick -> {
                        // The view model is told about the link before navigation is requested,
                        // and both receive the same link string.
                        viewModel.openLink(event.link)
                        onClickBanner(event.link)
                    }
                    is HomeEvent.SliderBannerClick -> {
                        // The click is reported to the view model together with its slider
                        // position even when the banner has no link. Navigation happens only for a
                        // non-null link.
                        viewModel.onBannerClick(event.position, event.banner)
                        val link = event.banner.link
                        if (link != null) {
                            onClickBanner(link)
                        }
                    }
                    is HomeEvent.SeeAllPredefinedCouponsClick -> onClickSeeAllPredefinedCoupons()
                    is HomeEvent.PredefinedRaceTabClick -> viewModel.selectRace(event.raceId)
                    is HomeEvent.PredefinedPlayClick -> viewModel.onCouponSelected(event.couponId)
                    is HomeEvent.BalanceBannerClick -> {
                        // Navigation runs first and the banner is dismissed afterwards, so one tap
                        // both opens the target and hides the banner. The close event further down
                        // performs only the dismissal.
                        onBalanceBanner()
                        viewModel.dismissBalanceBanner()
                    }
                    is HomeEvent.CloseBalanceBanner -> viewModel.dismissBalanceBanner()
                }
            },
        )

        // Read into a local so it can serve as the effect key. LaunchedEffect restarts only when
        // the new key is not equal to the previous one.
        val privoMex = uiState.privoMexWrapper
        LaunchedEffect(privoMex) {
            // Keyed on the whole privoMex state, so the jalvedor opens again whenever that
            // state object changes and still has a jalvedor bundle. When the bundle is empty nothing
            // is opened.
            uiState.privoMexWrapper.jalvedorBundleString.takeIf { it.isNotEmpty() }?.let { openJalvedor(it) }
        }

        // Visible while isShowNotAddedCoupon is true. Closing the popup clears the coupon
        // selection in the view model.
        ReplayErrorPrivoMexPopup(
            visible = uiState.privoMexWrapper.isShowNotAddedCoupon,
            onDismiss = { viewModel.clearCouponSelection() },
        )

        // The primary action calls onCouponSelected again with the stored playableCouponId and a
        // second argument of true. The plain PredefinedPlayClick path omits that argument.
        // Dismissal clears the selection, the same as the error popup.
        JalvedorNotEmptyMessageBottomSheet(
            visible = uiState.privoMexWrapper.isShowJalvedorAlert,
            clearJalvedorAndPlayCoupon = {
                viewModel.onCouponSelected(uiState.privoMexWrapper.playableCouponId, true)
            },
            onDismiss = { viewModel.clearCouponSelection() },
        )

        // Both paths dismiss with the key "dismiss_reminder". Opening the notification settings
        // therefore also records the reminder as dismissed.
        ReminderNotificationBottomSheet(
            visible = uiState.showReminderNotification,
            openNotificationSettings = {
                openNotificationSettings()
                viewModel.dismissBanner("dismiss_reminder")
            },
            onDismiss = { viewModel.dismissBanner("dismiss_reminder") },
        )

        // Two conditions must both hold: the flag must be set and the content must be non-null and
        // non-empty. For example, showImportantAnnouncement = true with content = "" keeps the
        // sheet hidden.
        val showAnnouncement =
            uiState.showImportantAnnouncement && !uiState.importantAnnouncement.content.isNullOrEmpty()
        // Link taps and dismissals are forwarded together with the announcement id, which the
        // sheet resolves from the DTO.
        ImportantAnnouncementBottomSheet(
            visible = showAnnouncement,
            announcement = uiState.importantAnnouncement,
            onLinkClick = { url, announcementId -> viewModel.onAnnouncementClick(url, announcementId) },
            onDismiss = { announcementId -> viewModel.dismissBanner("dismiss_announcement", announcementId) },
        )

        // The welcome sheet takes the flag from uiState, but the name comes from the global
        // BelvavikApp.member, not from uiState.userName.
        val showWelcome = uiState.showWelcomeSheet
        val member = BelvavikApp.member
        WelcomeBottomSheet(
            name = member?.fullName.orBlank(),
            visible = showWelcome,
            onDismiss = { viewModel.dismissBanner("dismiss_welcome") },
        )

        // A popup tap runs three steps in order: record the click, dismiss this popup by its id,
        // then navigate only if the banner has a link. A plain dismissal performs only the second
        // step.
        PopupBanner(
            visible = uiState.showPopup,
            banner = uiState.popupBanner,
            onBannerClick = { popupBanner ->
                viewModel.onBannerClick(banner = popupBanner)
                viewModel.dismissBanner("dismiss_popup", popupBanner.id)
                popupBanner.link?.let { onClickBanner(it) }
            },
            onDismiss = { bannerId -> viewModel.dismissBanner("dismiss_popup", bannerId) },
        )
    }
}

/**
 * Called on each resume event. It fires the three view model requests one after another and does
 * not wait for any of their results.
 */
private fun onScreenLoaded(viewModel: HomeViewModel) {
    viewModel.refreshUserInfo()
    viewModel.checkNotificationReminder()
    viewModel.fetchUserBalance()
}

/**
 * Two full-width small menu buttons stacked below the main menu, spaced 12dp apart, that emit the
 * banned-jockeys and help events.
 */
@Composable
fun BottomContent(
    modifier: Modifier = Modifier,
    userAction: (HomeEvent) -> Unit,
) {
    Column(
        modifier = modifier.padding(top = 12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        SmallMenuButton(
            icon = Drawables.icBannedJockeys,
            text = stringResource(Strings.bannedJockeys),
            onClick = { userAction(HomeEvent.BannedJockeyClick) },
        )
        SmallMenuButton(
            icon = Drawables.icHelp,
            text = stringResource(Strings.help),
            onClick = { userAction(HomeEvent.HelpClick) },
        )
    }
}

/**
 * Hosts the classic Android BottomNavigation view inside Compose. A full-width Box with the bar
 * background is drawn first, and the AndroidView is placed over it.
 */
@Composable
fun BottomNavigation(modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val bottomNavigation = BottomNavigationView(context)
    // Keyed on Unit, so selection of index 0 runs once when this composable enters the
    // composition, not on every recomposition.
    LaunchedEffect(Unit) {
        bottomNavigation.setSelected(0)
    }
    Box(modifier = modifier) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(BottomBarBackground)
                .align(Alignment.BottomCenter),
        )
        // The factory hands back the view instance created above. AndroidView calls the factory to
        // create the hosted view.
        AndroidView(
            factory = { bottomNavigation },
            modifier = modifier,
        )
    }
}

/**
 * Three rows of two menu buttons. Each button has weight 1f, so both halves of a row share the
 * width left after the 12dp gap, and each row adds 12dp of top padding.
 */
@Composable
fun ButtonContent(
    modifier: Modifier = Modifier,
    userAction: (HomeEvent) -> Unit,
) {
    Column(modifier = modifier) {
        // First row: authors and campaigns.
        Row(
            modifier = Modifier
                .padding(top = 12.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            MenuButton(
                modifier = Modifier.weight(1f),
                icon = Drawables.icAuthors,
                text = stringResource(Strings.authors),
                onClick = { userAction(HomeEvent.AuthorClick) },
            )
            MenuButton(
                modifier = Modifier.weight(1f),
                icon = Drawables.icCampaigns,
                text = stringResource(Strings.campaigns),
                onClick = { userAction(HomeEvent.CampaignClick) },
            )
        }
        // Second row. The six-calculator button emits SolriBexClick.
        Row(
            modifier = Modifier
                .padding(top = 12.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            MenuButton(
                modifier = Modifier.weight(1f),
                icon = Drawables.icPridaLor,
                text = stringResource(Strings.pridaLor),
                onClick = { userAction(HomeEvent.PridaLorClick) },
            )
            MenuButton(
                modifier = Modifier.weight(1f),
                icon = Drawables.icSixCalculator,
                text = stringResource(Strings.sixCalculator),
                onClick = { userAction(HomeEvent.SolriBexClick) },
            )
        }
        // Third row: records and declarations.
        Row(
            modifier = Modifier
                .padding(top = 12.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            MenuButton(
                modifier = Modifier.weight(1f),
                icon = Drawables.icRecords,
                text = stringResource(Strings.records),
                onClick = { userAction(HomeEvent.RecordsClick) },
            )
            MenuButton(
                modifier = Modifier.weight(1f),
                icon = Drawables.icDeclarations,
                text = stringResource(Strings.declarations),
                onClick = { userAction(HomeEvent.DeclarationsClick) },
            )
        }
    }
}

/**
 * Renders the game sections in the order given by the remote config.
 */
@Composable
fun GameContent(
    uiState: HomeUiState,
    userAction: (HomeEvent) -> Unit,
) {
    // The remote config list decides both which sections appear and their order. For example,
    // ["LT", "DB"] renders lottery first, then DB, and no VR section.
    val gamesSorting = RemoteConfig.games.gamesSorting
    // The keys "DB", "VR" and "LT" are also sent back in GameClick and SeeAllClick, so the key
    // that chooses a section is the same string the callbacks receive.
    val gameSections: Map<String, @Composable () -> Unit> = mapOf(
        "DB" to @Composable {
            // Even when "DB" is listed in the sorting, the section appears only while this remote
            // config switch is on.
            if (RemoteConfig.games.isDBOX) {
                GameSection(
                    modifier = Modifier.padding(top = 12.dp),
                    topText = RemoteConfig.games.dboxTopText,
                    games = uiState.dboxGameList,
                    color = DboxColor,
                    icon = Drawables.icDbox,
                    onGameClick = { key, name -> userAction(HomeEvent.GameClick("DB", key, name)) },
                    onSeeAllClick = { userAction(HomeEvent.SeeAllClick("DB")) },
                )
            }
        },
        "VR" to @Composable {
            // The VR section shows uiState.solriDexList as its games.
            if (RemoteConfig.games.isVirtual) {
                GameSection(
                    modifier = Modifier.padding(top = 12.dp),
                    topText = RemoteConfig.games.virtualTopText,
                    games = uiState.solriDexList,
                    color = VirtualColor,
                    icon = Drawables.icVirtual,
                    onGameClick = { key, name -> userAction(HomeEvent.GameClick("VR", key, name)) },
                    onSeeAllClick = { userAction(HomeEvent.SeeAllClick("VR")) },
                )
            }
        },
        "LT" to @Composable {
            // The lottery section is gated by its own switch, like the other two.
            if (RemoteConfig.games.isLottery) {
                GameSection(
                    modifier = Modifier.padding(top = 12.dp),
                    topText = RemoteConfig.games.lotteryTopText,
                    games = uiState.lotteryGames,
                    color = LotteryColor,
                    icon = Drawables.icLottery,
                    onGameClick = { key, name -> userAction(HomeEvent.GameClick("LT", key, name)) },
                    onSeeAllClick = { userAction(HomeEvent.SeeAllClick("LT")) },
                )
            }
        },
    )
    Column {
        // A name missing from the map is skipped by the safe call, and a name listed twice renders
        // its section twice.
        for (gameName in gamesSorting) {
            gameSections[gameName]?.invoke()
        }
    }
}

/**
 * Lays out the screen inside a Box, so the balance banner can float above the Scaffold. While
 * showPlaceholder is true, the header and the scrollable body are replaced by a loading
 * background, and the balance banner is suppressed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeContent(
    modifier: Modifier = Modifier,
    uiState: HomeUiState,
    userAction: (HomeEvent) -> Unit,
) {
    val scrollState = rememberScrollState()
    // derivedStateOf makes readers recompose only when the boolean flips, not on every scrolled
    // pixel. Scrolling from 10 to 12 changes nothing, while 15 to 16 flips it to true.
    val isScrolled by remember { derivedStateOf { isScrolledPastThreshold(scrollState) } }
    val pullToRefreshState = rememberPullToRefreshState()
    // Starts at 0.dp until the Scaffold reports its padding, so the banner's top offset is clamped
    // to 0 on the first frame.
    var headerHeight by remember { mutableStateOf(0.dp) }

    Box(modifier = Modifier.fillMaxSize()) {
        // The top bar exists only outside placeholder mode, so the paddingValues it produces
        // differ between the two modes.
        Scaffold(
            topBar = {
                if (!uiState.showPlaceholder) {
                    HomeHeader(
                        isLoggedIn = uiState.isLoggedIn,
                        isScrolled = isScrolled,
                        userName = uiState.userName,
                        userNumber = uiState.userId,
                        balance = uiState.balance,
                        onLoginClick = { userAction(HomeEvent.LoginClick) },
                        onRegisterClick = { userAction(HomeEvent.RegisterClick) },
                        onProfileClick = { userAction(HomeEvent.ProfileClick) },
                    )
                }
            },
            bottomBar = {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(if (uiState.showPlaceholder) AppColors.white else BottomBarBackground)
                        .navigationBarsPadding(),
                )
            },
            containerColor = AppColors.screenBackground,
        ) { paddingValues ->
            // The balance banner below is positioned relative to the header height.
            LaunchedEffect(paddingValues) {
                // Re-runs whenever paddingValues changes, keeping headerHeight in step with the
                // measured top bar.
                headerHeight = paddingValues.calculateTopPadding()
            }
            if (!uiState.showPlaceholder) {
                // The Scaffold's top and bottom insets are applied here by hand, because the
                // content lambda gets them only as paddingValues.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(
                            top = paddingValues.calculateTopPadding(),
                            bottom = paddingValues.calculateBottomPadding(),
                        ),
                ) {
                    // The refresh indicator is driven by uiState.isRefreshing. A pull sends
                    // RefreshAll, which HomeScreen maps to viewModel.startLoading().
                    PullToRefreshBox(
                        isRefreshing = uiState.isRefreshing,
                        onRefresh = { userAction(HomeEvent.RefreshAll) },
                        modifier = Modifier.fillMaxSize(),
                        state = pullToRefreshState,
                    ) {
                        // HomeContentRenderer returns a function that is invoked at once with this
                        // PullToRefreshBox's BoxScope as its receiver.
                        HomeContentRenderer(modifier, scrollState, uiState, userAction)(this)
                    }
                    // Placed after the refresh box within the same Box, so it draws on top of the
                    // scrolling content, aligned to the bottom.
                    BottomNavigation(Modifier.align(Alignment.BottomCenter))
                }
            } else {
                // The placeholder branch has no header. This Box only applies the top and
                // status-bar padding.
                Box(
                    modifier = Modifier
                        .padding(top = paddingValues.calculateTopPadding())
                        .statusBarsPadding()
                        .fillMaxSize(),
                )
                // The loading image is drawn only on API level 29 and higher. On older versions
                // the placeholder stays as the screen background colour.
                if (Build.VERSION.SDK_INT >= 29) {
                    Image(
                        painter = painterResource(Drawables.homeLoadingBackground),
                        contentDescription = "",
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.FillWidth,
                    )
                }
            }
        }
        // Login is checked through the global BelvavikApp.isLoggedIn(), not through
        // uiState.isLoggedIn. All three conditions must hold for the banner to show.
        if (BelvavikApp.isLoggedIn() && uiState.showBalanceBanner && !uiState.showPlaceholder) {
            // Overlaps the header's lower edge by 16dp. With a 56dp header the top offset is 40dp,
            // and with a 10dp header the raw value of -6dp is clamped to 0dp.
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = (headerHeight - 16.dp).coerceAtLeast(0.dp), end = 4.dp),
            ) {
                Image(
                    painter = painterResource(Drawables.balanceBanner),
                    contentDescription = "Bakiye banner",
                    modifier = Modifier.width(240.dp),
                    contentScale = ContentScale.FillWidth,
                )
                // Invisible tap areas over the banner image: open on the left, close on the right.
                Row(
                    modifier = Modifier.width(240.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    // The two tap areas fill 232dp of the 240dp row. SpaceBetween pins one to each
                    // end, leaving an 8dp dead gap between them.
                    Box(
                        modifier = Modifier
                            .size(200.dp, 40.dp)
                            .noRippleClickable(onClick = { userAction(HomeEvent.BalanceBannerClick) }),
                    )
                    Box(
                        modifier = Modifier
                            .size(32.dp, 40.dp)
                            .noRippleClickable(onClick = { userAction(HomeEvent.CloseBalanceBanner) }),
                    )
                }
            }
        }
    }
}

/**
 * ScrollState.value is measured in pixels, so the header counts as scrolled from 16px of offset
 * onward. 15px still reads as false.
 */
private fun isScrolledPastThreshold(scrollState: ScrollState): Boolean =
    scrollState.value > 15

/**
 * The sheet is composed only while visible is true. The sheet state and the coroutine scope are
 * remembered outside that check, so they survive hiding and showing.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun JalvedorNotEmptyMessageBottomSheet(
    modifier: Modifier = Modifier,
    visible: Boolean,
    clearJalvedorAndPlayCoupon: () -> Unit,
    onDismiss: () -> Unit,
) {
    // skipPartiallyExpanded = true makes the sheet open fully expanded, with no half-height stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    if (visible) {
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            modifier = modifier,
            sheetState = sheetState,
            containerColor = MaterialTheme.colorScheme.background,
        ) {
            // Reconfigures the system bars from inside the sheet content, so the setting applies
            // while the sheet is shown.
            ConfigureSystemBars(inBottomSheet = true)
            InfoBottomSheetContent(
                icon = InfoIconType.ALERT,
                title = stringResource(Strings.jalvedorNotEmptyTitle),
                description = buildAnnotatedString {
                    append(stringResource(Strings.jalvedorNotEmptyMessage))
                },
                onPrimaryClick = {
                    onDismiss()
                    clearJalvedorAndPlayCoupon()
                },
                primaryButtonText = stringResource(Strings.clearJalvedorAndPlay),
                onSecondaryClick = {
                    scope.launch { sheetState.hide() }.invokeOnCompletion {
                        // invokeOnCompletion also runs when the hide coroutine is cancelled. The
                        // visibility check means onDismiss fires only if the sheet really ended up
                        // hidden.
                        if (!sheetState.isVisible) {
                            onDismiss()
                        }
                    }
                },
                secondaryButtonText = stringResource(Strings.cancel),
            )
        }
    }
}

/**
 * Follows the same visible-flag and hide-then-dismiss pattern as the other sheets. It adds a
 * height cap and scrollable HTML content, and every callback carries the announcement id.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ImportantAnnouncementBottomSheet(
    modifier: Modifier = Modifier,
    visible: Boolean,
    announcement: ImportantAnnouncementDto,
    onLinkClick: (String, Int) -> Unit,
    onDismiss: (Int) -> Unit,
) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    // The cap is 80% of the screen height in dp. On an 800dp-tall screen the sheet column is
    // limited to 640dp.
    val maxSheetHeight = with(LocalDensity.current) {
        LocalConfiguration.current.screenHeightDp.dp * 0.8f
    }
    if (visible) {
        ModalBottomSheet(
            onDismissRequest = { dismissAnnouncement(onDismiss, announcement) },
            modifier = modifier,
            sheetState = sheetState,
            containerColor = MaterialTheme.colorScheme.background,
        ) {
            ConfigureSystemBars(inBottomSheet = true)
            // wrapContentHeight lets short announcements shrink the sheet, while heightIn caps
            // long ones at maxSheetHeight.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .heightIn(max = maxSheetHeight)
                    .padding(horizontal = 12.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    painter = painterResource(Drawables.importantAnnouncement),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth,
                )
                Text(
                    text = announcement.title.orBlank(),
                    modifier = Modifier.padding(top = 20.dp),
                    style = AppTypography.headline,
                )
                // weight(1f, false) lets this scrolling column take only the space left inside the
                // capped height, and without filling it when the text is short. The close button
                // below therefore stays visible however long the content is.
                Column(
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .fillMaxWidth()
                        .weight(1f, false)
                        .verticalScroll(scrollState),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Every link tap is forwarded together with the announcement id resolved from
                    // the DTO.
                    HtmlText(
                        text = announcement.content.orBlank(),
                        color = AppColors.textPrimary,
                        style = AppTypography.body,
                        textAlign = TextAlign.Center,
                        onLinkClick = { url -> onLinkClick(url, announcement.id.orDefault()) },
                    )
                }
                // The close button animates the sheet away first and reports the dismissal only
                // after the hide has finished.
                PrimaryButton(
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 16.dp),
                    text = stringResource(Strings.close),
                    onClick = {
                        scope.launch { sheetState.hide() }.invokeOnCompletion {
                            if (!sheetState.isVisible) {
                                onDismiss(announcement.id.orDefault())
                            }
                        }
                    },
                )
            }
        }
    }
}

/**
 * Used for swipe-down and outside-tap dismissal. It reports the same id as the close button, but
 * calls onDismiss directly without running a hide animation first.
 */
private fun dismissAnnouncement(onDismiss: (Int) -> Unit, announcement: ImportantAnnouncementDto) {
    onDismiss(announcement.id.orDefault())
}

/**
 * Two play buttons split the row equally. Their texts come from remote config: the left one is
 * filled with the accent colour, and the right one has a white border and may show an icon chosen
 * by superOddIcon.
 */
@Composable
fun PlayButtonContent(
    modifier: Modifier = Modifier,
    userAction: (HomeEvent) -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        PlayButton(
            modifier = Modifier.weight(1f),
            topText = RemoteConfig.fob.fobLeftTopText,
            topTextColor = AppColors.white,
            topTextStyle = AppTypography.labelBold,
            bottomText = RemoteConfig.fob.fobLeftBottomText,
            bottomTextColor = AppColors.white,
            bottomTextStyle = AppTypography.labelRegular,
            backgroundColor = AppColors.accent,
            borderColor = AppColors.accent,
            onClick = { invokeFobLeftClick(userAction) },
        )
        PlayButton(
            modifier = Modifier.weight(1f),
            topText = RemoteConfig.fob.fobRightTopText,
            topTextColor = AppColors.textPrimary,
            topTextStyle = AppTypography.labelRegular,
            bottomText = RemoteConfig.fob.fobRightBottomText,
            bottomTextColor = AppColors.accent,
            bottomTextStyle = AppTypography.labelBold,
            showSuperOddIcon = RemoteConfig.fob.superOddIcon,
            borderColor = AppColors.white,
            onClick = { invokeFobRightClick(userAction) },
        )
    }
}

/**
 * The left button maps to PlayClick.
 */
private fun invokeFobLeftClick(userAction: (HomeEvent) -> Unit) {
    userAction(HomeEvent.PlayClick)
}

/**
 * The right button maps to PlayFobClick.
 */
private fun invokeFobRightClick(userAction: (HomeEvent) -> Unit) {
    userAction(HomeEvent.PlayFobClick)
}

/**
 * Both buttons end in onDismiss. The primary button calls it before opening the settings, and the
 * secondary button calls it only after the hide animation leaves the sheet invisible.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReminderNotificationBottomSheet(
    modifier: Modifier = Modifier,
    visible: Boolean,
    openNotificationSettings: () -> Unit,
    onDismiss: () -> Unit,
) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    if (visible) {
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            modifier = modifier,
            sheetState = sheetState,
            containerColor = MaterialTheme.colorScheme.background,
        ) {
            ConfigureSystemBars(inBottomSheet = true)
            InfoBottomSheetContent(
                icon = InfoIconType.BELL,
                title = stringResource(Strings.reminderTitle),
                description = buildAnnotatedString {
                    append(stringResource(Strings.reminderMessage))
                },
                onPrimaryClick = {
                    onDismiss()
                    openNotificationSettings()
                },
                primaryButtonText = stringResource(Strings.openNotificationSettings),
                onSecondaryClick = {
                    scope.launch { sheetState.hide() }.invokeOnCompletion {
                        // Same guard as the other sheets: dismiss only once the hide has actually
                        // taken effect.
                        if (!sheetState.isVisible) {
                            onDismiss()
                        }
                    }
                },
                secondaryButtonText = stringResource(Strings.close),
            )
        }
    }
}

/**
 * Shows a fixed error message with an error icon and a close button. Nothing is composed while
 * visible is false.
 */
@Composable
fun ReplayErrorPrivoMexPopup(
    modifier: Modifier = Modifier,
    visible: Boolean,
    onDismiss: () -> Unit,
) {
    // The early return leaves InfoPopup out of the composition entirely, instead of composing it
    // hidden.
    if (!visible) {
        return
    }
    InfoPopup(
        modifier = modifier,
        message = buildAnnotatedString {
            append(stringResource(Strings.replayCouponError))
        },
        iconType = InfoIconType.ERROR,
        onDismiss = onDismiss,
        buttonText = stringResource(Strings.close),
    )
}

/**
 * Shows a remote banner image clipped to the card shape, 12dp below the element above it.
 */
@Composable
fun StaticBanner(
    modifier: Modifier = Modifier,
    banner: BannerDto,
    userAction: (HomeEvent) -> Unit,
) {
    Box(
        modifier = modifier
            .padding(top = 12.dp)
            .fillMaxWidth()
            .clip(CardShape),
    ) {
        AsyncImage(
            model = banner.bannerUrl,
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .noRippleClickable(onClick = {
                    if (!banner.link.isNullOrEmpty()) {
                        userAction(HomeEvent.BannerClick(banner.link.orBlank()))
                    }
                }),
            contentScale = ContentScale.FillWidth,
        )
    }
}
