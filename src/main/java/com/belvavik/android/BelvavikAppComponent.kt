/*
 * Acts as the app's single object graph: module results are lazy properties built on first read,
 * view models come from viewModelBuilders (or a no-argument constructor) and receive
 * configUseCase, and every injector override funnels into injectMembers. The same instance also
 * plays each Hilt role it declares, fragment component, view-model component and their builders,
 * because each builder method returns this. BelvavikApp creates one instance in onCreate and
 * exposes it as component, so every property here is shared app-wide.
 */
package com.belvavik.android

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di2.DeviceModule
import app.di2.NetworkModule
import app.di2.RepositoryModule
import app.di2.ServiceModule
import app.di2.UseCaseModule
import app.alleto.JalvedorManager
import com.belvavik.android.framework.BelvavikFirebaseMessagingService
import com.belvavik.android.presentation.ui.BaseActivity
import com.belvavik.android.presentation.ui.player.gallopplayer.GallopPlayerPopupActivity
import com.belvavik.android.presentation.ui.tjkgame.book.detail.HorseDetailsFragment
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import javax.inject.Provider
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent

/**
 * The app's one component, written by hand in place of Hilt's generated one (created by
 * BelvavikApp). It holds the singletons the app/di2 modules provide, builds every view model with
 * its constructor arguments (viewModelFactory, used by the activity base) and implements the
 * injector interfaces the injecting bases (Hilt_*, *HiltBase, *Injector, ...) call.
 */
class BelvavikAppComponent(private val application: Application) :
    GeneratedComponent,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    FragmentComponentBuilder,
    FragmentComponent,
    DefaultViewModelFactories.FragmentEntryPoint,
    ViewModelComponentBuilder,
    ViewModelComponent,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint,
    dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
    dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    B7.LotteryDetailActivity_GeneratedInjector,
    D7.LotteryActivity_GeneratedInjector,
    G7.SolriDexDetailActivity_GeneratedInjector,
    I7.SolriDexActivity_GeneratedInjector,
    L7.HomeActivity_GeneratedInjector,
    P7.GallopPlayerPopupActivity_GeneratedInjector,
    Q7.PrivoMexActivity_GeneratedInjector,
    Q7.PrivoMexFragment_GeneratedInjector,
    R7.ProfileMainActivity_GeneratedInjector,
    S7.AboutUsActivity_GeneratedInjector,
    T7.MyAccountsActivity_GeneratedInjector,
    U7.AddAccountActivity_GeneratedInjector,
    actions.PhoneNumberActionsDialogFragmentComponent,
    addhorse.AddHorseComponentEntryPoint,
    announcement.MessagesActivityComponent,
    app.auth.LoginComponent,
    app.calnonix.SolriBexCouponComponent,
    app.contract.ContractComponent,
    app.factory.RecordActivityCallback,
    app.notifications.SplashComponent,
    app.registration.RegisterComponent,
    app.tjk.authors.AllAuthorsComponent,
    app.ui.campaigns.CampaignsComponent,
    bulletin.BookComponentEntryPoint,
    changepassword.ChangePasswordComponent,
    comments.AllCommentsComponent,
    comments.CommentsComponentEntryPoint,
    contact.ContactActivityComponent,
    coupon.CouponComponent,
    coupon.CouponDetailActivity_GeneratedInjector,
    coupon.SavedCouponDetailActivity_GeneratedInjector,
    coupons.CouponListComponent,
    coupons.MyCouponsComponent,
    coupons.SavedCouponsComponent,
    dboxlanding.Dbox_DboxActivity_GeneratedInjector,
    deposit.DepositActivityComponent,
    detail.HorseDetailComponentEntryPoint,
    detail.HorseDetailsFragment_GeneratedInjector,
    di.WithdrawComponent,
    dravelix.AgfComponent,
    fob.FobComponentEntryPoint,
    fobbetslip.FobJalvedorComponentEntryPoint,
    forgotpassword.ForgotPasswordComponent,
    help.HelpWebViewActivityComponent,
    jalvedor.JalvedorComponentEntryPoint,
    lotterycoupon.LotteryCouponDetailActivity_GeneratedInjector,
    notification.NotificationPrefActivityComponent,
    openingoddcoupon.OpeningOddCouponDetailActivity_GeneratedInjector,
    permission.CommunicationPrefsActivityComponent,
    pick6.SolriBexHomeComponent,
    app.pridalor.PridaLorInjector,
    probable.ProbabilitiesComponentEntryPoint,
    profile.transaction.viewmodel.ConnectionErrorComponent,
    raceresult.RaceResultComponent,
    ralvonia.Dbox_RalvoNiaActivity_GeneratedInjector,
    resetpassword.ResetPasswordComponent,
    responsiblebetting.ResponsibleBettingActivityComponent,
    sharedcoupon.SharedCouponActivity_GeneratedInjector,
    statistics.StatisticsComponentEntryPoint,
    tjk.BannedJockeyComponent,
    transaction.TransactionActivityInjector,
    ui.hipodromcard.BelvavikCardActivityComponent,
    ui.results.ResultSummeryComponent,
    update.PhoneNumberUpdateDialogFragmentComponent,
    updateapp.UpdateAppComponentEntryPoint,
    user.PhoneNumberValidationDialogFragmentComponent,
    userinfo.UserInformationActivityCallback,
    webview.WebViewComponentEntryPoint,
    webview.WebViewComposeComponentEntryPoint,
    withdraw.WithdrawActivityInjector,
    app.messaging.BelvavikFirebaseMessagingService_GeneratedInjector {

    // The modules act only as factories: their provide methods are called from the lazy properties
    // below, and those properties are what keep each result for the component's lifetime.
    private val deviceModule = DeviceModule()
    private val networkModule = NetworkModule()
    private val serviceModule = ServiceModule()
    private val repositoryModule = RepositoryModule()
    private val useCaseModule = UseCaseModule()

    // by lazy uses Kotlin's default synchronized mode, so the first reader on any thread builds
    // the value and every later read gets that same instance.
    val preferencesHelper by lazy { deviceModule.providePreferencesHelper(application) }
    // Needs preferencesHelper, so reading deviceId first also builds the preferences helper.
    val deviceId by lazy { deviceModule.provideDeviceId(application, preferencesHelper) }
    // One Gson instance, shared by okHttpClient, retrofit, userRepository and every view model
    // builder that lists gson.
    val gson by lazy { networkModule.provideGson() }
    // Built from the application, preferencesHelper and gson; reading it first builds both of
    // those.
    val okHttpClient by lazy { networkModule.provideOkHttpClient(application, preferencesHelper, gson) }
    // Every service below comes from this one Retrofit, so all of them share gson and
    // okHttpClient.
    val retrofit by lazy { networkModule.provideRetrofit(gson, okHttpClient) }

    // The first service read triggers the chain gson, preferencesHelper, okHttpClient, retrofit;
    // later service reads reuse it.
    val contractService by lazy { serviceModule.provideContractService(retrofit) }
    val tjkService by lazy { serviceModule.provideTjkService(retrofit) }
    val userService by lazy { serviceModule.provideUserService(retrofit) }
    val contentService by lazy { serviceModule.provideContentService(retrofit) }
    val couponsService by lazy { serviceModule.provideCouponsService(retrofit) }
    val stakeService by lazy { serviceModule.provideStakeService(retrofit) }
    val financeService by lazy { serviceModule.provideFinanceService(retrofit) }
    val settingsService by lazy { serviceModule.provideSettingsService(retrofit) }
    // Each service is its own lazy: reading one builds only it and the shared retrofit, not the
    // others.
    val gamblingService by lazy { serviceModule.provideGamblingService(retrofit) }

    val contentRepository by lazy { repositoryModule.provideContentRepository(contentService) }
    // Built by provideContentUseCase on contentRepository; fobRepository and
    // app.coupon.CouponDetailViewModel both receive this same instance.
    val superOddUseCase by lazy { useCaseModule.provideContentUseCase(contentRepository) }
    // Reading fobRepository builds tjkService and superOddUseCase, which in turn builds
    // contentService and contentRepository; BelvavikApp.isSuperOddEnabled reaches it through here.
    val fobRepository by lazy { repositoryModule.provideOddsRepository(tjkService, superOddUseCase) }
    // Declared after fobRepository but read only by contractRepository on the next line; because
    // every property is lazy, declaration order does not matter.
    val campaignService by lazy { serviceModule.provideCampaignService(retrofit) }
    // Takes two services, contractService and campaignService, so its first read builds both.
    val contractRepository by lazy { repositoryModule.provideContractRepository(contractService, campaignService) }
    // These repositories take exactly one service each and nothing else.
    val couponsRepository by lazy { repositoryModule.provideCouponsRepository(couponsService) }
    val stakeRepository by lazy { repositoryModule.provideStakeRepository(stakeService) }
    // Besides userService it takes preferencesHelper and gson, the same instances every other
    // consumer of those two receives.
    val userRepository by lazy { repositoryModule.provideUserRepository(userService, preferencesHelper, gson) }
    val financeRepository by lazy { repositoryModule.provideFinanceRepository(financeService) }
    val settingsRepository by lazy { repositoryModule.provideSettingsRepository(settingsService) }
    // tjkListUseCase, preparePrivoMexPlayUseCase and many view model builders, HomeViewModel
    // included, all hold this one instance.
    val tjkRepository by lazy { repositoryModule.provideTjkRepository(tjkService) }
    val gamblingRepository by lazy { repositoryModule.provideGamblingRepository(gamblingService) }

    /** The bet slip: one for the app, shared by the betting screens. */
    val jalvedorManager by lazy { JalvedorManager() }

    // tjkListUseCase and preparePrivoMexPlayUseCase both sit on tjkRepository, so they see one
    // repository instance.
    val tjkListUseCase by lazy { useCaseModule.provideTjkUseCase(tjkRepository) }
    // Read by viewModelFactory for every BaseViewModel, so the first such view model created also
    // builds contentRepository and preferencesHelper.
    val configUseCase by lazy { useCaseModule.provideContentCacheUseCase(contentRepository, preferencesHelper) }
    // One instance handed to every builder that lists balanceUseCase, such as HomeViewModel and
    // GamesViewModel.
    val balanceUseCase by lazy { useCaseModule.provideUserUseCase(userRepository, preferencesHelper) }
    // Gets the same jalvedorManager as the view models that take it, so they all work on one
    // JalvedorManager instance.
    val preparePrivoMexPlayUseCase by lazy { useCaseModule.provideTjkStateUseCase(tjkRepository, jalvedorManager) }

    /**
     * Builds the requested view model with its constructor arguments; a view model without
     * arguments is built through its no-argument constructor. Every BaseViewModel gets the config
     * use case that drives its update checks.
     */
    val viewModelFactory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        // getHiltViewModelMap calls this too, so view models reached through Hilt and through this
        // factory are built and prepared the same way.
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Each call builds a new object; reuse across configuration changes comes from the
            // ViewModelStore that asked, not from this factory.
            val viewModel = createViewModel(modelClass)
            // Set after construction, so a BaseViewModel must not read getUpdateTypeUseCase in its
            // constructor or init blocks; the anonymous plain BaseViewModel gets it as well.
            if (viewModel is app.viewmodel.BaseViewModel) viewModel.getUpdateTypeUseCase = configUseCase
            // cast throws ClassCastException if a builder's result is not a modelClass instance;
            // the value is never null, so !! never fires.
            return modelClass.cast(viewModel)!!
        }
    }

    /** The view models that take constructor arguments, each with how it is built. */
    private val viewModelBuilders: Map<Class<*>, () -> ViewModel> = mapOf(
        torsano.TjkViewModel::class.java builtBy { torsano.TjkViewModel(tjkRepository) },
        ralvonia.GameListViewModel::class.java builtBy { ralvonia.GameListViewModel(gamblingRepository, balanceUseCase) },
        ui.results.RaceResultsViewModel::class.java builtBy { ui.results.RaceResultsViewModel(tjkRepository, userRepository, preferencesHelper) },
        com.belvavik.android.presentation.ui.result.raceresult.RaceResultViewModel::class.java builtBy { com.belvavik.android.presentation.ui.result.raceresult.RaceResultViewModel(tjkRepository) },
        ui.hipodromcard.BelvavikCardViewModel::class.java builtBy { ui.hipodromcard.BelvavikCardViewModel(financeRepository, balanceUseCase) },
        user.UserViewModel::class.java builtBy { user.UserViewModel(userRepository) },
        passwordreset.ResetPasswordViewModel::class.java builtBy { passwordreset.ResetPasswordViewModel(userRepository) },
        pick6.PickSixViewModel::class.java builtBy { pick6.PickSixViewModel(tjkRepository) },
        tjk.TjkViewModel::class.java builtBy { tjk.TjkViewModel(tjkRepository) },
        lottery.landing.DraveLixViewModel::class.java builtBy { lottery.landing.DraveLixViewModel(gamblingRepository, balanceUseCase, contentRepository) },
        app.ui.campaigns.CampaignsViewModel::class.java builtBy { app.ui.campaigns.CampaignsViewModel(contentRepository, userRepository) },
        app.registration.RegisterViewModel::class.java builtBy { app.registration.RegisterViewModel(userRepository, settingsRepository, contentRepository, contractRepository, preferencesHelper, deviceId) },
        app.bankaccount.BankAccountViewModel::class.java builtBy { app.bankaccount.BankAccountViewModel(financeRepository) },
        app.tjk.probable.ProbableViewModel::class.java builtBy { app.tjk.probable.ProbableViewModel(tjkRepository, jalvedorManager, contentRepository, preferencesHelper) },
        app.tjk.coupon.TjkJalvedorViewModel::class.java builtBy { app.tjk.coupon.TjkJalvedorViewModel(userRepository, tjkRepository, preferencesHelper, jalvedorManager) },
        app.tjk.coupon.PrivoMexViewModel::class.java builtBy { app.tjk.coupon.PrivoMexViewModel(tjkListUseCase, jalvedorManager) },
        app.tjk.authors.AuthorCommentsViewModel::class.java builtBy { app.tjk.authors.AuthorCommentsViewModel(userRepository, tjkRepository, preferencesHelper, gson) },
        app.auth.AuthViewModel::class.java builtBy { app.auth.AuthViewModel(userRepository, settingsRepository, preferencesHelper, deviceId, gson) },
        app.fob.FobBetViewModel::class.java builtBy { app.fob.FobBetViewModel(tjkRepository, preferencesHelper, fobRepository, balanceUseCase, gson) },
        app.calnonix.CalnoNixViewModel::class.java builtBy { app.calnonix.CalnoNixViewModel(tjkRepository, couponsRepository) },
        app.profile.ProfileViewModel::class.java builtBy { app.profile.ProfileViewModel(userRepository, settingsRepository) },
        app.virtual.VirtualGamesViewModel::class.java builtBy { app.virtual.VirtualGamesViewModel(balanceUseCase, contentRepository, gamblingRepository) },
        app.coupon2.CouponViewModel::class.java builtBy { app.coupon2.CouponViewModel(couponsRepository, fobRepository) },
        app.finance.account.BankAccountViewModel::class.java builtBy { app.finance.account.BankAccountViewModel(financeRepository, preferencesHelper) },
        app.bulletin.BulletinViewModel::class.java builtBy { app.bulletin.BulletinViewModel(tjkRepository, userRepository, preferencesHelper, jalvedorManager, gson) },
        app.jalvedor.JalvedorViewModel::class.java builtBy { app.jalvedor.JalvedorViewModel(userRepository, tjkRepository, jalvedorManager) },
        horsedetail.HorseDetailViewModel::class.java builtBy { horsedetail.HorseDetailViewModel(tjkRepository, gson) },
        viewmodels.AddHorseViewModel::class.java builtBy { viewmodels.AddHorseViewModel(jalvedorManager, gson) },
        app.account.viewmodel.AccountViewModel::class.java builtBy { app.account.viewmodel.AccountViewModel(userRepository, contentRepository, preferencesHelper, gson) },
        app.contract.ContractViewModel::class.java builtBy { app.contract.ContractViewModel(contractRepository) },
        app.notifications.SplashViewModel::class.java builtBy { app.notifications.SplashViewModel(userRepository, contentRepository, settingsRepository, preferencesHelper, gson) },
        app.jalvedor.ui.FobBetViewModel::class.java builtBy { app.jalvedor.ui.FobBetViewModel(userRepository, fobRepository, preferencesHelper) },
        app.coupon.CouponDetailViewModel::class.java builtBy { app.coupon.CouponDetailViewModel(couponsRepository, tjkRepository, superOddUseCase, preferencesHelper, fobRepository, jalvedorManager, gson) },
        app.coupon.detail2.CouponDetailViewModel::class.java builtBy { app.coupon.detail2.CouponDetailViewModel(couponsRepository, tjkRepository, fobRepository, jalvedorManager) },
        app.coupon.CouponViewModel::class.java builtBy { app.coupon.CouponViewModel(tjkRepository, jalvedorManager) },
        app.gambling.viewmodel.GamesViewModel::class.java builtBy { app.gambling.viewmodel.GamesViewModel(gamblingRepository, balanceUseCase) },
        app.withdraw.WithdrawViewModel::class.java builtBy { app.withdraw.WithdrawViewModel(userRepository, financeRepository, preferencesHelper) },
        app.factory.PelnoRiaViewModel::class.java builtBy { app.factory.PelnoRiaViewModel(tjkRepository) },
        app.gallop.GallopViewModel::class.java builtBy { app.gallop.GallopViewModel(tjkRepository, gson) },
        app.pridalor.HorseListViewModel::class.java builtBy { app.pridalor.HorseListViewModel(tjkRepository, gson) },
        dravelix.AgfViewModel::class.java builtBy { dravelix.AgfViewModel(tjkRepository, jalvedorManager, balanceUseCase, preferencesHelper) },
        gamble.games.GamblingViewModel::class.java builtBy { gamble.games.GamblingViewModel(gamblingRepository, balanceUseCase) },
        home.HomeViewModel::class.java builtBy { home.HomeViewModel(contentRepository, tjkRepository, tjkListUseCase, preparePrivoMexPlayUseCase, balanceUseCase, fobRepository, gamblingRepository, preferencesHelper, jalvedorManager) },
        coupons.CouponsViewModel::class.java builtBy { coupons.CouponsViewModel(couponsRepository) },
        coupons.LotteryCouponsViewModel::class.java builtBy { coupons.LotteryCouponsViewModel(userRepository, couponsRepository, preferencesHelper) },
        coupons.CouponsByStatusViewModel::class.java builtBy { coupons.CouponsByStatusViewModel(couponsRepository) },
        app.tv2.TvViewModel::class.java builtBy { app.tv2.TvViewModel(userRepository, preferencesHelper) },
        com.belvavik.android.presentation.ui.gambling.dbox.landing.DboxLandingViewModel::class.java builtBy { com.belvavik.android.presentation.ui.gambling.dbox.landing.DboxLandingViewModel(gamblingRepository, contentRepository, balanceUseCase) },
        transaction.TransactionViewModel::class.java builtBy { transaction.TransactionViewModel(financeRepository, preferencesHelper) },
        webviewmodel.WebViewModel::class.java builtBy { webviewmodel.WebViewModel(preferencesHelper) },
        profile.transaction.viewmodel.TransactionViewModel::class.java builtBy { profile.transaction.viewmodel.TransactionViewModel(contentRepository) },
        comments.AuthorDetailViewModel::class.java builtBy { comments.AuthorDetailViewModel(userRepository, preferencesHelper, gson) },
        // account area
        announcement.AnnouncementViewModel::class.java builtBy { announcement.AnnouncementViewModel(contentRepository, preferencesHelper) },
        app.list.ListItem::class.java builtBy { app.list.ListItem(userRepository) },
        privacymodel.PrivacyViewModel::class.java builtBy { privacymodel.PrivacyViewModel(preferencesHelper) },
        // account area: forgot password, occupation question, deposit
        resetpassword.ResetPasswordViewModel::class.java builtBy { resetpassword.ResetPasswordViewModel(userRepository) },
        viewmodel.InfoStyle::class.java builtBy { viewmodel.InfoStyle(userRepository) },
        deposit.DepositViewModel::class.java builtBy { deposit.DepositViewModel(financeRepository) },
        // a screen that asks for the plain base (StatisticsActivity) gets it without additions
        app.viewmodel.BaseViewModel::class.java builtBy { object : app.viewmodel.BaseViewModel() {} },
    )

    // Pairs a key with its builder for mapOf. Nothing checks that the builder returns that class,
    // so a mismatch only shows as the ClassCastException in create, and a key listed twice keeps
    // only its last builder.
    private infix fun Class<*>.builtBy(build: () -> ViewModel) = Pair(this, build)

    // Lookup is by exact class, so a subclass of a listed class is not matched and goes to
    // reflection. An unlisted class needs a no-argument constructor; otherwise
    // getDeclaredConstructor throws NoSuchMethodException, and an exception thrown inside that
    // constructor arrives wrapped in InvocationTargetException. For example, asking for
    // app.viewmodel.BaseViewModel returns the anonymous subclass from the map, while
    // coupons.CouponsViewModel is built with couponsRepository.
    private fun createViewModel(modelClass: Class<*>): ViewModel =
        viewModelBuilders[modelClass]?.invoke()
            ?: modelClass.getDeclaredConstructor().newInstance() as ViewModel

    /** Members injection: what the screens take from the component. */
    private fun injectMembers(target: Any) {
        // Runs before and apart from the when, so a target that is a BaseActivity and also matches
        // a branch below receives both.
        if (target is BaseActivity) target.preferenceHelper = preferencesHelper
        // when takes the first matching branch; every other target gets nothing beyond the
        // BaseActivity field. Reading gson or settingsRepository here builds them on the first
        // injection that needs them.
        when (target) {
            is GallopPlayerPopupActivity -> target.gson = gson
            is HorseDetailsFragment -> target.gson = gson
            is BelvavikFirebaseMessagingService -> {
                // The service's first injection builds settingsRepository, which pulls in
                // settingsService and the whole retrofit chain.
                target.dataSource = settingsRepository
                // The same lazy instance every BaseActivity receives above.
                target.preferencesHelper = preferencesHelper
            }
        }
    }

    /** For activities without an injecting base of their own (see BaseCompatActivity.inject). */
    fun injectActivity(activity: base.BaseCompatActivity) = injectMembers(activity)

    // A fragment's component is this one too (Hilt's FragmentComponentManager asks for it).
    override fun fragmentComponentBuilder(): FragmentComponentBuilder = this

    /** The app binds no @DisableFragmentGetContextFix flag, so its multibound set is empty. */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

    // The fragment argument is not kept: every fragment is injected from this same app-wide
    // object, so nothing here is scoped to one fragment.
    override fun fragment(fragment: Fragment): FragmentComponentBuilder = this

    // One build() for both builders: the component is the fragment and the view model component.
    override fun build(): BelvavikAppComponent = this

    // The injecting fragment bases ask Hilt's DefaultViewModelFactories for their view model
    // factory; it reaches the view models through these entry points, each view model being
    // built by viewModelBuilders (and handed the config use case, as viewModelFactory does).
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
            viewModelBuilders.keys.associateWith { true }, this)

    // Compose's hiltViewModel() asks the activity's component the same way (the six-pick and AGF screens).
    override fun getViewModelKeys(): Map<Class<*>, Boolean> = viewModelBuilders.keys.associateWith { true }

    // Returns this, so a chain of savedStateHandle(...), viewModelLifecycle(...) and build() ends
    // at this component.
    override fun getViewModelComponentBuilder(): ViewModelComponentBuilder = this

    // The handle is not stored, and no builder in viewModelBuilders takes one, so view models
    // built here get no SavedStateHandle from this path.
    override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder = this

    // The lifecycle is not kept either, so nothing here reacts to a view model being cleared.
    override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle): ViewModelComponentBuilder = this

    // Keys are exactly those of viewModelBuilders, the same ones getHiltInternalFactoryFactory and
    // getViewModelKeys publish; a class without a builder has no entry here, even though
    // viewModelFactory could still build it by reflection. Each Provider.get() calls
    // viewModelFactory.create, so every call makes a new view model with configUseCase already
    // set.
    override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> =
        viewModelBuilders.keys.associateWith { modelClass -> Provider { viewModelFactory.create(modelClass as Class<ViewModel>) } }

    // No assisted view models: every entry is built from the component's own properties.
    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()

    // Each injector override only forwards to injectMembers; its parameter type merely picks the
    // interface method, while what gets set is decided by the target's runtime type there.
    override fun injectLotteryDetailActivity(lotteryDetailActivity: com.belvavik.android.presentation.ui.gambling.lottery.detail.LotteryDetailActivity) = injectMembers(lotteryDetailActivity)
    override fun injectLotteryActivity(lotteryActivity: com.belvavik.android.presentation.ui.gambling.lottery.landing.LotteryActivity) = injectMembers(lotteryActivity)
    override fun injectSolriDexDetailActivity(solriDexDetailActivity: com.belvavik.android.presentation.ui.gambling.virtual.detail.SolriDexDetailActivity) = injectMembers(solriDexDetailActivity)
    override fun injectSolriDexActivity(solriDexActivity: com.belvavik.android.presentation.ui.gambling.virtual.landing.SolriDexActivity) = injectMembers(solriDexActivity)
    override fun injectHomeActivity(homeActivity: com.belvavik.android.presentation.ui.home.HomeActivity) = injectMembers(homeActivity)
    // Matches the GallopPlayerPopupActivity branch in injectMembers, so this screen gets gson.
    override fun injectGallopPlayerPopupActivity(gallopPlayerPopupActivity: com.belvavik.android.presentation.ui.player.gallopplayer.GallopPlayerPopupActivity) = injectMembers(gallopPlayerPopupActivity)
    override fun injectPrivoMexActivity(privoMexActivity: com.belvavik.android.presentation.ui.privomex.PrivoMexActivity) = injectMembers(privoMexActivity)
    override fun injectPrivoMexFragment(privoMexFragment: com.belvavik.android.presentation.ui.privomex.PrivoMexFragment) = injectMembers(privoMexFragment)
    override fun injectProfileMainActivity(profileMainActivity: com.belvavik.android.presentation.ui.profile.ProfileMainActivity) = injectMembers(profileMainActivity)
    override fun injectAboutUsActivity(aboutUsActivity: com.belvavik.android.presentation.ui.profile.aboutus.AboutUsActivity) = injectMembers(aboutUsActivity)
    override fun injectMyAccountsActivity(myAccountsActivity: com.belvavik.android.presentation.ui.profile.accounts.MyAccountsActivity) = injectMembers(myAccountsActivity)
    override fun injectAddAccountActivity(addAccountActivity: com.belvavik.android.presentation.ui.profile.addaccount.AddAccountActivity) = injectMembers(addAccountActivity)
    // The many overrides named inject are overloads told apart only by parameter type; two
    // interfaces declaring inject with the same parameter type would both be met by one override.
    override fun inject(phoneNumberActionsDialogFragment: com.belvavik.android.presentation.ui.profile.settings.phonenumber.actions.PhoneNumberActionsDialogFragment) = injectMembers(phoneNumberActionsDialogFragment)
    override fun injectAddHorseActivity(addHorseActivity: com.belvavik.android.presentation.ui.tjkgame.book.addhorse.AddHorseActivity) = injectMembers(addHorseActivity)
    override fun inject(messagesActivity: com.belvavik.android.presentation.ui.profile.messages.MessagesActivity) = injectMembers(messagesActivity)
    override fun injectLoginActivity(loginActivity: com.belvavik.android.presentation.ui.authentication.login.LoginActivity) = injectMembers(loginActivity)
    override fun inject(solriBexCouponActivity: com.belvavik.android.presentation.ui.sixcalculate.coupon.SolriBexCouponActivity) = injectMembers(solriBexCouponActivity)
    override fun injectContractActivity(contractActivity: com.belvavik.android.presentation.ui.authentication.register.contract.ContractActivity) = injectMembers(contractActivity)
    override fun injectRecordActivity(recordActivity: com.belvavik.android.presentation.ui.record_declarations.RecordActivity) = injectMembers(recordActivity)
    override fun inject(splashActivity: com.belvavik.android.presentation.ui.splash.SplashActivity) = injectMembers(splashActivity)
    override fun injectRegisterActivity(registerActivity: com.belvavik.android.presentation.ui.authentication.register.RegisterActivity) = injectMembers(registerActivity)
    override fun injectAllAuthorsActivity(allAuthorsActivity: com.belvavik.android.presentation.ui.all_authors.AllAuthorsActivity) = injectMembers(allAuthorsActivity)
    override fun injectCampaignsActivity(campaignsActivity: com.belvavik.android.presentation.ui.campaigns.CampaignsActivity) = injectMembers(campaignsActivity)
    override fun injectBookActivity(bookActivity: com.belvavik.android.presentation.ui.tjkgame.book.BookActivity) = injectMembers(bookActivity)
    override fun injectChangePasswordActivity(changePasswordActivity: com.belvavik.android.presentation.ui.authentication.changepassword.ChangePasswordActivity) = injectMembers(changePasswordActivity)
    override fun injectAllCommentsActivity(allCommentsActivity: com.belvavik.android.presentation.ui.all_authors.detail.AllCommentsActivity) = injectMembers(allCommentsActivity)
    override fun injectCommentsActivity(commentsActivity: com.belvavik.android.presentation.ui.tjkgame.book.comments.CommentsActivity) = injectMembers(commentsActivity)
    override fun inject(contactActivity: com.belvavik.android.presentation.ui.profile.contact.ContactActivity) = injectMembers(contactActivity)
    override fun injectCouponDetailFragment(couponDetailFragment: com.belvavik.android.presentation.ui.coupons.detail.CouponDetailFragment) = injectMembers(couponDetailFragment)
    override fun injectCouponDetailActivity(couponDetailActivity: com.belvavik.android.presentation.ui.coupons.detail.CouponDetailActivity) = injectMembers(couponDetailActivity)
    override fun injectSavedCouponDetailActivity(savedCouponDetailActivity: com.belvavik.android.presentation.ui.coupons.detail.SavedCouponDetailActivity) = injectMembers(savedCouponDetailActivity)
    override fun injectCouponListFragment(couponListFragment: com.belvavik.android.presentation.ui.coupons.CouponListFragment) = injectMembers(couponListFragment)
    override fun injectMyCouponsActivity(myCouponsActivity: com.belvavik.android.presentation.ui.coupons.MyCouponsActivity) = injectMembers(myCouponsActivity)
    override fun injectSavedCouponListFragment(savedCouponListFragment: com.belvavik.android.presentation.ui.coupons.SavedCouponListFragment) = injectMembers(savedCouponListFragment)
    override fun injectDboxActivity(dboxActivity: com.belvavik.android.presentation.ui.gambling.dbox.landing.DboxActivity) = injectMembers(dboxActivity)
    override fun inject(depositActivity: com.belvavik.android.presentation.ui.profile.deposit.DepositActivity) = injectMembers(depositActivity)
    override fun injectHorseDetailActivity(horseDetailActivity: com.belvavik.android.presentation.ui.tjkgame.book.detail.HorseDetailActivity) = injectMembers(horseDetailActivity)
    // Matches the HorseDetailsFragment branch in injectMembers, so this fragment receives gson.
    override fun injectHorseDetailsFragment(horseDetailsFragment: com.belvavik.android.presentation.ui.tjkgame.book.detail.HorseDetailsFragment) = injectMembers(horseDetailsFragment)
    // Named injectFragment in its interface rather than inject; the bottom sheet still goes
    // through the same runtime checks.
    override fun injectFragment(withdrawBottomSheetDialogFragment: com.belvavik.android.presentation.views.bottomsheets.withdraw.WithdrawBottomSheetDialogFragment) = injectMembers(withdrawBottomSheetDialogFragment)
    override fun inject(draveLixActivity: com.belvavik.android.presentation.ui.tjkgame.agf.DraveLixActivity) = injectMembers(draveLixActivity)
    override fun injectFobActivity(fobActivity: com.belvavik.android.presentation.ui.tjkgame.fob.FobActivity) = injectMembers(fobActivity)
    override fun injectFobJalvedorActivity(fobJalvedorActivity: com.belvavik.android.presentation.ui.tjkgame.fob.jalvedor.FobJalvedorActivity) = injectMembers(fobJalvedorActivity)
    override fun injectForgotPasswordActivity(forgotPasswordActivity: com.belvavik.android.presentation.ui.authentication.forgotpassword.ForgotPasswordActivity) = injectMembers(forgotPasswordActivity)
    override fun inject(helpWebViewActivity: com.belvavik.android.presentation.ui.profile.help.HelpWebViewActivity) = injectMembers(helpWebViewActivity)
    override fun injectJalvedorActivity(jalvedorActivity: com.belvavik.android.presentation.ui.tjkgame.book.jalvedor.JalvedorActivity) = injectMembers(jalvedorActivity)
    override fun injectLotteryCouponDetailActivity(lotteryCouponDetailActivity: com.belvavik.android.presentation.ui.coupons.lottery.detail.LotteryCouponDetailActivity) = injectMembers(lotteryCouponDetailActivity)
    override fun inject(notificationPrefActivity: com.belvavik.android.presentation.ui.profile.settings.notification.NotificationPrefActivity) = injectMembers(notificationPrefActivity)
    override fun injectOpeningOddCouponDetailActivity(openingOddCouponDetailActivity: com.belvavik.android.presentation.ui.coupons.openingodd.detail.OpeningOddCouponDetailActivity) = injectMembers(openingOddCouponDetailActivity)
    override fun inject(communicationPrefsActivity: com.belvavik.android.presentation.ui.profile.settings.permission.CommunicationPrefsActivity) = injectMembers(communicationPrefsActivity)
    override fun inject(solriBexHomeActivity: com.belvavik.android.presentation.ui.sixcalculate.home.SolriBexHomeActivity) = injectMembers(solriBexHomeActivity)
    override fun inject(pridaLorActivity: com.belvavik.android.presentation.ui.pridalor.PridaLorActivity) = injectMembers(pridaLorActivity)
    override fun injectProbabilitiesActivity(probabilitiesActivity: com.belvavik.android.presentation.ui.tjkgame.book.probabilities.ProbabilitiesActivity) = injectMembers(probabilitiesActivity)
    override fun injectConnectionErrorActivity(connectionErrorActivity: com.belvavik.android.presentation.ui.connectionerror.ConnectionErrorActivity) = injectMembers(connectionErrorActivity)
    override fun inject(raceResultActivity: com.belvavik.android.presentation.ui.result.raceresult.RaceResultActivity) = injectMembers(raceResultActivity)
    override fun injectRalvoNiaActivity(ralvoNiaActivity: com.belvavik.android.presentation.ui.gambling.dbox.detail.RalvoNiaActivity) = injectMembers(ralvoNiaActivity)
    override fun injectResetPasswordActivity(resetPasswordActivity: com.belvavik.android.presentation.ui.authentication.resetpassword.ResetPasswordActivity) = injectMembers(resetPasswordActivity)
    override fun inject(responsibleBettingActivity: com.belvavik.android.presentation.ui.profile.responsiblebetting.ResponsibleBettingActivity) = injectMembers(responsibleBettingActivity)
    override fun injectSharedCouponActivity(sharedCouponActivity: com.belvavik.android.presentation.ui.coupons.sharedcoupon.SharedCouponActivity) = injectMembers(sharedCouponActivity)
    override fun injectStatisticsActivity(statisticsActivity: com.belvavik.android.presentation.ui.tjkgame.book.statistics.StatisticsActivity) = injectMembers(statisticsActivity)
    override fun injectBannedJockeyActivity(bannedJockeyActivity: com.belvavik.android.presentation.ui.banned_jockey.BannedJockeyActivity) = injectMembers(bannedJockeyActivity)
    override fun injectTransactionActivity(transactionActivity: com.belvavik.android.presentation.ui.profile.transaction.TransactionActivity) = injectMembers(transactionActivity)
    override fun inject(belvavikCardActivity: com.belvavik.android.presentation.ui.profile.hipodromcard.BelvavikCardActivity) = injectMembers(belvavikCardActivity)
    override fun inject(resultSummeryActivity: com.belvavik.android.presentation.ui.result.resultsummery.ResultSummeryActivity) = injectMembers(resultSummeryActivity)
    override fun inject(phoneNumberUpdateDialogFragment: com.belvavik.android.presentation.ui.profile.settings.phonenumber.update.PhoneNumberUpdateDialogFragment) = injectMembers(phoneNumberUpdateDialogFragment)
    override fun injectUpdateAppActivity(updateAppActivity: com.belvavik.android.presentation.ui.updateapp.UpdateAppActivity) = injectMembers(updateAppActivity)
    override fun inject(phoneNumberValidationDialogFragment: com.belvavik.android.presentation.ui.profile.settings.phonenumber.validation.PhoneNumberValidationDialogFragment) = injectMembers(phoneNumberValidationDialogFragment)
    override fun injectUserInformationActivity(userInformationActivity: com.belvavik.android.presentation.ui.profile.settings.userinfo.UserInformationActivity) = injectMembers(userInformationActivity)
    override fun injectWebViewActivity(webViewActivity: com.belvavik.android.presentation.ui.webview.WebViewActivity) = injectMembers(webViewActivity)
    override fun injectWebViewComposeActivity(webViewComposeActivity: com.belvavik.android.presentation.ui.webview.WebViewComposeActivity) = injectMembers(webViewComposeActivity)
    override fun injectWithdrawActivity(withdrawActivity: com.belvavik.android.presentation.ui.profile.withdraw.WithdrawActivity) = injectMembers(withdrawActivity)
    // Matches the messaging-service branch, so the service receives settingsRepository as its
    // dataSource plus preferencesHelper.
    override fun injectBelvavikFirebaseMessagingService(belvavikFirebaseMessagingService: BelvavikFirebaseMessagingService) = injectMembers(belvavikFirebaseMessagingService)
}
