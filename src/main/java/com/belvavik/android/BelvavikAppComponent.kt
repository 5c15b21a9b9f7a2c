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
import app.gambling.GamesRepository
import app.alleto.JalvedorManager
import com.belvavik.android.presentation.ui.BaseActivity
import com.belvavik.android.presentation.ui.player.gallopplayer.GallopPlayerPopupActivity
import com.belvavik.android.presentation.ui.tjkgame.book.detail.HorseDetailsFragment
import dagger.hilt.android.components.FragmentComponent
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
    withdraw.WithdrawActivityInjector {

    private val deviceModule = DeviceModule()
    private val networkModule = NetworkModule()
    private val serviceModule = ServiceModule()
    private val repositoryModule = RepositoryModule()
    private val useCaseModule = UseCaseModule()

    val preferencesHelper by lazy { deviceModule.providePreferencesHelper(application) }
    val deviceId by lazy { deviceModule.provideDeviceId(application, preferencesHelper) }
    val gson by lazy { networkModule.provideGson() }
    val okHttpClient by lazy { networkModule.provideOkHttpClient(application, preferencesHelper, gson) }
    val retrofit by lazy { networkModule.provideRetrofit(gson, okHttpClient) }

    val contractService by lazy { serviceModule.provideContractService(retrofit) }
    val tjkService by lazy { serviceModule.provideTjkService(retrofit) }
    val userService by lazy { serviceModule.provideUserService(retrofit) }
    val contentService by lazy { serviceModule.provideContentService(retrofit) }
    val couponsService by lazy { serviceModule.provideCouponsService(retrofit) }
    val stakeService by lazy { serviceModule.provideStakeService(retrofit) }
    val financeService by lazy { serviceModule.provideFinanceService(retrofit) }
    val settingsService by lazy { serviceModule.provideSettingsService(retrofit) }
    val gamblingService by lazy { serviceModule.provideGamblingService(retrofit) }

    val contentRepository by lazy { repositoryModule.provideContentRepository(contentService) }
    val superOddUseCase by lazy { useCaseModule.provideContentUseCase(contentRepository) }
    val fobRepository by lazy { repositoryModule.provideOddsRepository(tjkService, superOddUseCase) }
    val contractRepository by lazy { repositoryModule.provideContractRepository(contractService) }
    val couponsRepository by lazy { repositoryModule.provideCouponsRepository(couponsService) }
    val stakeRepository by lazy { repositoryModule.provideStakeRepository(stakeService) }
    val userRepository by lazy { repositoryModule.provideUserRepository(userService, preferencesHelper, gson) }
    val financeRepository by lazy { repositoryModule.provideFinanceRepository(financeService) }
    val settingsRepository by lazy { repositoryModule.provideSettingsRepository(settingsService) }
    val tjkRepository by lazy { repositoryModule.provideTjkRepository(tjkService) }
    val gamblingRepository by lazy { GamesRepository(gamblingService) }

    /** The bet slip: one for the app, shared by the betting screens. */
    val jalvedorManager by lazy { JalvedorManager() }

    val tjkListUseCase by lazy { useCaseModule.provideTjkUseCase(tjkRepository) }
    val configUseCase by lazy { useCaseModule.provideContentCacheUseCase(contentRepository, preferencesHelper) }
    val balanceUseCase by lazy { useCaseModule.provideUserUseCase(userRepository, preferencesHelper) }
    val preparePrivoMexPlayUseCase by lazy { useCaseModule.provideTjkStateUseCase(tjkRepository, jalvedorManager) }

    /**
     * Builds the requested view model with its constructor arguments; a view model without
     * arguments is built through its no-argument constructor. Every BaseViewModel gets the config
     * use case that drives its update checks.
     */
    val viewModelFactory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val viewModel = createViewModel(modelClass)
            if (viewModel is app.viewmodel.BaseViewModel) viewModel.getUpdateTypeUseCase = configUseCase
            return modelClass.cast(viewModel)!!
        }
    }

    private fun createViewModel(modelClass: Class<*>): ViewModel =
        when (modelClass) {
            torsano.TjkViewModel::class.java -> torsano.TjkViewModel(tjkRepository)
            ralvonia.GameListViewModel::class.java -> ralvonia.GameListViewModel(gamblingRepository, balanceUseCase)
            ui.results.RaceResultsViewModel::class.java -> ui.results.RaceResultsViewModel(tjkRepository, userRepository, preferencesHelper)
            ui.hipodromcard.BelvavikCardViewModel::class.java -> ui.hipodromcard.BelvavikCardViewModel(financeRepository, balanceUseCase)
            user.UserViewModel::class.java -> user.UserViewModel(userRepository)
            pick6.PickSixViewModel::class.java -> pick6.PickSixViewModel(tjkRepository)
            tjk.TjkViewModel::class.java -> tjk.TjkViewModel(tjkRepository)
            lottery.landing.DraveLixViewModel::class.java -> lottery.landing.DraveLixViewModel(gamblingRepository, balanceUseCase, contentRepository)
            app.ui.campaigns.CampaignsViewModel::class.java -> app.ui.campaigns.CampaignsViewModel(contentRepository, userRepository)
            app.registration.RegisterViewModel::class.java -> app.registration.RegisterViewModel(userRepository, settingsRepository, contentRepository, contractRepository, preferencesHelper, deviceId)
            app.bankaccount.BankAccountViewModel::class.java -> app.bankaccount.BankAccountViewModel(financeRepository)
            app.tjk.probable.ProbableViewModel::class.java -> app.tjk.probable.ProbableViewModel(tjkRepository, jalvedorManager, contentRepository, preferencesHelper)
            app.tjk.coupon.TjkJalvedorViewModel::class.java -> app.tjk.coupon.TjkJalvedorViewModel(userRepository, tjkRepository, preferencesHelper, jalvedorManager)
            app.tjk.coupon.PrivoMexViewModel::class.java -> app.tjk.coupon.PrivoMexViewModel(tjkListUseCase, jalvedorManager)
            app.tjk.authors.AuthorCommentsViewModel::class.java -> app.tjk.authors.AuthorCommentsViewModel(userRepository, tjkRepository, preferencesHelper, gson)
            app.auth.AuthViewModel::class.java -> app.auth.AuthViewModel(userRepository, settingsRepository, preferencesHelper, deviceId, gson)
            app.fob.FobBetViewModel::class.java -> app.fob.FobBetViewModel(tjkRepository, preferencesHelper, fobRepository, balanceUseCase, gson)
            app.calnonix.CalnoNixViewModel::class.java -> app.calnonix.CalnoNixViewModel(tjkRepository, couponsRepository)
            app.profile.ProfileViewModel::class.java -> app.profile.ProfileViewModel(userRepository, settingsRepository)
            app.virtual.VirtualGamesViewModel::class.java -> app.virtual.VirtualGamesViewModel(balanceUseCase, contentRepository, gamblingRepository)
            app.coupon2.CouponViewModel::class.java -> app.coupon2.CouponViewModel(couponsRepository, fobRepository)
            app.finance.account.BankAccountViewModel::class.java -> app.finance.account.BankAccountViewModel(financeRepository, preferencesHelper)
            app.bulletin.BulletinViewModel::class.java -> app.bulletin.BulletinViewModel(tjkRepository, userRepository, preferencesHelper, jalvedorManager, gson)
            app.account.viewmodel.AccountViewModel::class.java -> app.account.viewmodel.AccountViewModel(userRepository, contentRepository, preferencesHelper, gson)
            app.contract.ContractViewModel::class.java -> app.contract.ContractViewModel(contractRepository)
            app.notifications.SplashViewModel::class.java -> app.notifications.SplashViewModel(userRepository, contentRepository, settingsRepository, preferencesHelper, gson)
            app.jalvedor.ui.FobBetViewModel::class.java -> app.jalvedor.ui.FobBetViewModel(userRepository, fobRepository, preferencesHelper)
            app.coupon.CouponDetailViewModel::class.java -> app.coupon.CouponDetailViewModel(couponsRepository, tjkRepository, superOddUseCase, preferencesHelper, fobRepository, jalvedorManager, gson)
            app.coupon.detail2.CouponDetailViewModel::class.java -> app.coupon.detail2.CouponDetailViewModel(couponsRepository, tjkRepository, fobRepository, jalvedorManager)
            app.coupon.CouponViewModel::class.java -> app.coupon.CouponViewModel(tjkRepository, jalvedorManager)
            app.gambling.viewmodel.GamesViewModel::class.java -> app.gambling.viewmodel.GamesViewModel(gamblingRepository, balanceUseCase)
            app.withdraw.WithdrawViewModel::class.java -> app.withdraw.WithdrawViewModel(userRepository, financeRepository, preferencesHelper)
            app.factory.PelnoRiaViewModel::class.java -> app.factory.PelnoRiaViewModel(tjkRepository)
            app.gallop.GallopViewModel::class.java -> app.gallop.GallopViewModel(tjkRepository, gson)
            app.pridalor.HorseListViewModel::class.java -> app.pridalor.HorseListViewModel(tjkRepository, gson)
            dravelix.AgfViewModel::class.java -> dravelix.AgfViewModel(tjkRepository, jalvedorManager, balanceUseCase, preferencesHelper)
            gamble.games.GamblingViewModel::class.java -> gamble.games.GamblingViewModel(gamblingRepository, balanceUseCase)
            home.HomeViewModel::class.java -> home.HomeViewModel(contentRepository, tjkRepository, tjkListUseCase, preparePrivoMexPlayUseCase, balanceUseCase, fobRepository, gamblingRepository, preferencesHelper, jalvedorManager)
            coupons.CouponsViewModel::class.java -> coupons.CouponsViewModel(couponsRepository)
            coupons.LotteryCouponsViewModel::class.java -> coupons.LotteryCouponsViewModel(userRepository, couponsRepository, preferencesHelper)
            coupons.CouponsByStatusViewModel::class.java -> coupons.CouponsByStatusViewModel(couponsRepository)
            com.belvavik.android.presentation.ui.gambling.dbox.landing.DboxLandingViewModel::class.java -> com.belvavik.android.presentation.ui.gambling.dbox.landing.DboxLandingViewModel(gamblingRepository, contentRepository, balanceUseCase)
            transaction.TransactionViewModel::class.java -> transaction.TransactionViewModel(financeRepository, preferencesHelper)
            else -> modelClass.getDeclaredConstructor().newInstance() as ViewModel
        }

    /** Members injection: what the screens take from the component. */
    private fun inject(target: Any) {
        if (target is BaseActivity) target.preferenceHelper = preferencesHelper
        when (target) {
            is GallopPlayerPopupActivity -> target.gson = gson
            is HorseDetailsFragment -> target.gson = gson
        }
    }

    /** For activities without an injecting base of their own (see BaseCompatActivity.inject). */
    fun injectActivity(activity: base.BaseCompatActivity) = inject(activity)

    // A fragment's component is this one too (Hilt's FragmentComponentManager asks for it).
    override fun fragmentComponentBuilder(): FragmentComponentBuilder = this

    override fun fragment(fragment: Fragment): FragmentComponentBuilder = this

    override fun build(): FragmentComponent = this

    override fun injectLotteryDetailActivity(lotteryDetailActivity: com.belvavik.android.presentation.ui.gambling.lottery.detail.LotteryDetailActivity) = inject(lotteryDetailActivity)
    override fun injectLotteryActivity(lotteryActivity: com.belvavik.android.presentation.ui.gambling.lottery.landing.LotteryActivity) = inject(lotteryActivity)
    override fun injectSolriDexDetailActivity(solriDexDetailActivity: com.belvavik.android.presentation.ui.gambling.virtual.detail.SolriDexDetailActivity) = inject(solriDexDetailActivity)
    override fun injectSolriDexActivity(solriDexActivity: com.belvavik.android.presentation.ui.gambling.virtual.landing.SolriDexActivity) = inject(solriDexActivity)
    override fun injectHomeActivity(homeActivity: com.belvavik.android.presentation.ui.home.HomeActivity) = inject(homeActivity)
    override fun injectGallopPlayerPopupActivity(gallopPlayerPopupActivity: com.belvavik.android.presentation.ui.player.gallopplayer.GallopPlayerPopupActivity) = inject(gallopPlayerPopupActivity)
    override fun injectPrivoMexActivity(privoMexActivity: com.belvavik.android.presentation.ui.privomex.PrivoMexActivity) = inject(privoMexActivity)
    override fun injectPrivoMexFragment(privoMexFragment: com.belvavik.android.presentation.ui.privomex.PrivoMexFragment) = inject(privoMexFragment)
    override fun injectProfileMainActivity(profileMainActivity: com.belvavik.android.presentation.ui.profile.ProfileMainActivity) = inject(profileMainActivity)
    override fun injectAboutUsActivity(aboutUsActivity: com.belvavik.android.presentation.ui.profile.aboutus.AboutUsActivity) = inject(aboutUsActivity)
    override fun injectMyAccountsActivity(myAccountsActivity: com.belvavik.android.presentation.ui.profile.accounts.MyAccountsActivity) = inject(myAccountsActivity)
    override fun injectAddAccountActivity(addAccountActivity: com.belvavik.android.presentation.ui.profile.addaccount.AddAccountActivity) = inject(addAccountActivity)
    override fun inject(phoneNumberActionsDialogFragment: com.belvavik.android.presentation.ui.profile.settings.phonenumber.actions.PhoneNumberActionsDialogFragment) = inject(phoneNumberActionsDialogFragment)
    override fun injectAddHorseActivity(addHorseActivity: com.belvavik.android.presentation.ui.tjkgame.book.addhorse.AddHorseActivity) = inject(addHorseActivity)
    override fun inject(messagesActivity: com.belvavik.android.presentation.ui.profile.messages.MessagesActivity) = inject(messagesActivity)
    override fun injectLoginActivity(loginActivity: com.belvavik.android.presentation.ui.authentication.login.LoginActivity) = inject(loginActivity)
    override fun inject(solriBexCouponActivity: com.belvavik.android.presentation.ui.sixcalculate.coupon.SolriBexCouponActivity) = inject(solriBexCouponActivity)
    override fun injectContractActivity(contractActivity: com.belvavik.android.presentation.ui.authentication.register.contract.ContractActivity) = inject(contractActivity)
    override fun injectRecordActivity(recordActivity: com.belvavik.android.presentation.ui.record_declarations.RecordActivity) = inject(recordActivity)
    override fun inject(splashActivity: com.belvavik.android.presentation.ui.splash.SplashActivity) = inject(splashActivity)
    override fun injectRegisterActivity(registerActivity: com.belvavik.android.presentation.ui.authentication.register.RegisterActivity) = inject(registerActivity)
    override fun injectAllAuthorsActivity(allAuthorsActivity: com.belvavik.android.presentation.ui.all_authors.AllAuthorsActivity) = inject(allAuthorsActivity)
    override fun injectCampaignsActivity(campaignsActivity: com.belvavik.android.presentation.ui.campaigns.CampaignsActivity) = inject(campaignsActivity)
    override fun injectBookActivity(bookActivity: com.belvavik.android.presentation.ui.tjkgame.book.BookActivity) = inject(bookActivity)
    override fun injectChangePasswordActivity(changePasswordActivity: com.belvavik.android.presentation.ui.authentication.changepassword.ChangePasswordActivity) = inject(changePasswordActivity)
    override fun injectAllCommentsActivity(allCommentsActivity: com.belvavik.android.presentation.ui.all_authors.detail.AllCommentsActivity) = inject(allCommentsActivity)
    override fun injectCommentsActivity(commentsActivity: com.belvavik.android.presentation.ui.tjkgame.book.comments.CommentsActivity) = inject(commentsActivity)
    override fun inject(contactActivity: com.belvavik.android.presentation.ui.profile.contact.ContactActivity) = inject(contactActivity)
    override fun injectCouponDetailFragment(couponDetailFragment: com.belvavik.android.presentation.ui.coupons.detail.CouponDetailFragment) = inject(couponDetailFragment)
    override fun injectCouponDetailActivity(couponDetailActivity: com.belvavik.android.presentation.ui.coupons.detail.CouponDetailActivity) = inject(couponDetailActivity)
    override fun injectSavedCouponDetailActivity(savedCouponDetailActivity: com.belvavik.android.presentation.ui.coupons.detail.SavedCouponDetailActivity) = inject(savedCouponDetailActivity)
    override fun injectCouponListFragment(couponListFragment: com.belvavik.android.presentation.ui.coupons.CouponListFragment) = inject(couponListFragment)
    override fun injectMyCouponsActivity(myCouponsActivity: com.belvavik.android.presentation.ui.coupons.MyCouponsActivity) = inject(myCouponsActivity)
    override fun injectSavedCouponListFragment(savedCouponListFragment: com.belvavik.android.presentation.ui.coupons.SavedCouponListFragment) = inject(savedCouponListFragment)
    override fun injectDboxActivity(dboxActivity: com.belvavik.android.presentation.ui.gambling.dbox.landing.DboxActivity) = inject(dboxActivity)
    override fun inject(depositActivity: com.belvavik.android.presentation.ui.profile.deposit.DepositActivity) = inject(depositActivity)
    override fun injectHorseDetailActivity(horseDetailActivity: com.belvavik.android.presentation.ui.tjkgame.book.detail.HorseDetailActivity) = inject(horseDetailActivity)
    override fun injectHorseDetailsFragment(horseDetailsFragment: com.belvavik.android.presentation.ui.tjkgame.book.detail.HorseDetailsFragment) = inject(horseDetailsFragment)
    override fun injectFragment(withdrawBottomSheetDialogFragment: com.belvavik.android.presentation.views.bottomsheets.withdraw.WithdrawBottomSheetDialogFragment) = inject(withdrawBottomSheetDialogFragment)
    override fun inject(draveLixActivity: com.belvavik.android.presentation.ui.tjkgame.agf.DraveLixActivity) = inject(draveLixActivity)
    override fun injectFobActivity(fobActivity: com.belvavik.android.presentation.ui.tjkgame.fob.FobActivity) = inject(fobActivity)
    override fun injectFobJalvedorActivity(fobJalvedorActivity: com.belvavik.android.presentation.ui.tjkgame.fob.jalvedor.FobJalvedorActivity) = inject(fobJalvedorActivity)
    override fun injectForgotPasswordActivity(forgotPasswordActivity: com.belvavik.android.presentation.ui.authentication.forgotpassword.ForgotPasswordActivity) = inject(forgotPasswordActivity)
    override fun inject(helpWebViewActivity: com.belvavik.android.presentation.ui.profile.help.HelpWebViewActivity) = inject(helpWebViewActivity)
    override fun injectJalvedorActivity(jalvedorActivity: com.belvavik.android.presentation.ui.tjkgame.book.jalvedor.JalvedorActivity) = inject(jalvedorActivity)
    override fun injectLotteryCouponDetailActivity(lotteryCouponDetailActivity: com.belvavik.android.presentation.ui.coupons.lottery.detail.LotteryCouponDetailActivity) = inject(lotteryCouponDetailActivity)
    override fun inject(notificationPrefActivity: com.belvavik.android.presentation.ui.profile.settings.notification.NotificationPrefActivity) = inject(notificationPrefActivity)
    override fun injectOpeningOddCouponDetailActivity(openingOddCouponDetailActivity: com.belvavik.android.presentation.ui.coupons.openingodd.detail.OpeningOddCouponDetailActivity) = inject(openingOddCouponDetailActivity)
    override fun inject(communicationPrefsActivity: com.belvavik.android.presentation.ui.profile.settings.permission.CommunicationPrefsActivity) = inject(communicationPrefsActivity)
    override fun inject(solriBexHomeActivity: com.belvavik.android.presentation.ui.sixcalculate.home.SolriBexHomeActivity) = inject(solriBexHomeActivity)
    override fun inject(pridaLorActivity: com.belvavik.android.presentation.ui.pridalor.PridaLorActivity) = inject(pridaLorActivity)
    override fun injectProbabilitiesActivity(probabilitiesActivity: com.belvavik.android.presentation.ui.tjkgame.book.probabilities.ProbabilitiesActivity) = inject(probabilitiesActivity)
    override fun injectConnectionErrorActivity(connectionErrorActivity: com.belvavik.android.presentation.ui.connectionerror.ConnectionErrorActivity) = inject(connectionErrorActivity)
    override fun inject(raceResultActivity: com.belvavik.android.presentation.ui.result.raceresult.RaceResultActivity) = inject(raceResultActivity)
    override fun injectRalvoNiaActivity(ralvoNiaActivity: com.belvavik.android.presentation.ui.gambling.dbox.detail.RalvoNiaActivity) = inject(ralvoNiaActivity)
    override fun injectResetPasswordActivity(resetPasswordActivity: com.belvavik.android.presentation.ui.authentication.resetpassword.ResetPasswordActivity) = inject(resetPasswordActivity)
    override fun inject(responsibleBettingActivity: com.belvavik.android.presentation.ui.profile.responsiblebetting.ResponsibleBettingActivity) = inject(responsibleBettingActivity)
    override fun injectSharedCouponActivity(sharedCouponActivity: com.belvavik.android.presentation.ui.coupons.sharedcoupon.SharedCouponActivity) = inject(sharedCouponActivity)
    override fun injectStatisticsActivity(statisticsActivity: com.belvavik.android.presentation.ui.tjkgame.book.statistics.StatisticsActivity) = inject(statisticsActivity)
    override fun injectBannedJockeyActivity(bannedJockeyActivity: com.belvavik.android.presentation.ui.banned_jockey.BannedJockeyActivity) = inject(bannedJockeyActivity)
    override fun injectTransactionActivity(transactionActivity: com.belvavik.android.presentation.ui.profile.transaction.TransactionActivity) = inject(transactionActivity)
    override fun inject(belvavikCardActivity: com.belvavik.android.presentation.ui.profile.hipodromcard.BelvavikCardActivity) = inject(belvavikCardActivity)
    override fun inject(resultSummeryActivity: com.belvavik.android.presentation.ui.result.resultsummery.ResultSummeryActivity) = inject(resultSummeryActivity)
    override fun inject(phoneNumberUpdateDialogFragment: com.belvavik.android.presentation.ui.profile.settings.phonenumber.update.PhoneNumberUpdateDialogFragment) = inject(phoneNumberUpdateDialogFragment)
    override fun injectUpdateAppActivity(updateAppActivity: com.belvavik.android.presentation.ui.updateapp.UpdateAppActivity) = inject(updateAppActivity)
    override fun inject(phoneNumberValidationDialogFragment: com.belvavik.android.presentation.ui.profile.settings.phonenumber.validation.PhoneNumberValidationDialogFragment) = inject(phoneNumberValidationDialogFragment)
    override fun injectUserInformationActivity(userInformationActivity: com.belvavik.android.presentation.ui.profile.settings.userinfo.UserInformationActivity) = inject(userInformationActivity)
    override fun injectWebViewActivity(webViewActivity: com.belvavik.android.presentation.ui.webview.WebViewActivity) = inject(webViewActivity)
    override fun injectWebViewComposeActivity(webViewComposeActivity: com.belvavik.android.presentation.ui.webview.WebViewComposeActivity) = inject(webViewComposeActivity)
    override fun injectWithdrawActivity(withdrawActivity: com.belvavik.android.presentation.ui.profile.withdraw.WithdrawActivity) = inject(withdrawActivity)
}
