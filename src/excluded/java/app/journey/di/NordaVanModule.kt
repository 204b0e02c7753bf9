/*
 * Wires a ConfirmPricePresenter as the component's ViewModel, feeding it 47 injected
 * collaborators. Three small helpers are provided here: the back-action coordinator, the banner
 * tracking manager and the timer use case. The estimation, refinements, credit availability,
 * countdown and work profile bindings arrive through the included DomainModule. Every other
 * parameter must be bound by NordaVanModule2, PriceDropModule or elsewhere in the component,
 * because Dagger fails at compile time on any unresolved parameter. None of the providers is
 * scoped, so each injection builds new objects.
 */
package app.journey.di

import analytics3.AnalyticsTrackerBase
import androidx.lifecycle.ViewModel
import app.analytics5.CydazaAnalyticsSender
import app.credit2.CreditAvailabilityUseCase
import app.discounts.DiscountByCodeProvider
import app.hire.VerificationNavigator
import app.journey3.JourneyStops
import app.journey4.JourneyRefreshUseCase
import app.journey5.GetNordaVanUI
import app.journey5.NordaVanActions
import app.journey5.NordaVanCallbacks
import app.journey7.JourneyRefinementsService
import app.navigation3.FlowNavigator
import app.navigation5.DeeplinkRouter
import app.pricedrop.di.PriceDropModule
import app.session2.PendingActionHandler
import app.threading.SchedulersProvider
import app.ui.banner.BannerQueue
import app.user.CurrentUserUseCase
import app.user.ShowToolTipUseCase
import app.viewstate.ViewStateReader
import app.viewstate.ViewStateWriter
import app.workprofile3.AccountStatusQuery
import app.workprofile3.ActiveStatusUpdater
import advertisements.SyncAdvertisementsUseCase
import backaction.BackActionCoordinator
import checkout.ConfirmPricePresenter
import clock.Clock
import com.cydaza.rider.permission.PermissionRequester2
import com.cydaza.rider.presentation.states.lormeria.JourneyNavigator
import countdown.CountdownTimer
import countdown.GroupSource
import credit.CreditStatusSource
import dagger.Module
import dagger.Provides
import estimate.GetEstimationUseCase
import estimate.SetupTosCountdownUseCase
import experiments.GetExperimentVariantUseCase
import journey.checkout.NordaVanModule2
import journey.checkout.NordaVanView
import journey3.ErrorBranchStreamSource
import journey3.ErrorFStreamSource
import journey3.JourneyStatesSource
import location.GetDevicePositionUseCase
import notification.NotificationManager2
import onboarding.IsRalroLorAvailableUseCase
import onboarding.ShouldShowRalroLorUseCase
import payment.GetPaymentMethodInformation
import psd2.Psd2Authenticator
import resources.ResourceProvider
import settings.GetRemoteSettingsUseCase
import timer.GetNoisyOptimusTimerUse
import timer.GetNoisyOptimusTimerUseImpl
import tracking.BannerTrackingManager
import viewstate.StateReader

/**
 * Including DomainModule also pulls in WorkProfileModule, CreditModule and StringResourceModule,
 * so installing this module alone brings in their bindings. Listing one of those modules again is
 * harmless, but a second provider for the same type would be a duplicate-binding error.
 */
@Module(
    includes = [
        NordaVanModule2::class,
        DomainModule::class,
        PriceDropModule::class
    ]
)
/**
 * Unlike DomainModule this class is final and holds no state. Its providers are instance methods,
 * so Dagger needs a module instance, which it can create itself through the no-argument
 * constructor.
 */
class NordaVanModule {

    /**
     * Unscoped, so every injection point gets its own BackActionCoordinator, and the one handed to
     * the presenter below is not shared with other consumers of the type.
     */
    @Provides
    fun provideBackActionCoordinator(): BackActionCoordinator = BackActionCoordinator()

    /**
     * Built from the same AnalyticsTrackerBase binding that the view model also receives directly.
     * Because the binding is unscoped, each request gets a new manager.
     */
    @Provides
    fun provideBannerTrackingManager(analyticsService: AnalyticsTrackerBase): BannerTrackingManager =
        BannerTrackingManager(analyticsService)

    /**
     * The return type is the bare ViewModel, so this is the graph's only unqualified ViewModel
     * binding, and another such provider in the component would clash. Consumers see the presenter
     * only as a ViewModel unless they cast. Dagger resolves each parameter by type alone, and each
     * one is forwarded exactly once to the constructor below. Adding a presenter dependency
     * therefore means adding both a parameter here and a named argument there. The suppression
     * only silences the static-analysis rule on parameter count.
     */
    @Suppress("LongParameterList")
    @Provides
    fun provideNordaVanViewModel(
        getNordaVanUI: GetNordaVanUI,
        saveNordaVanUI: NordaVanActions,
        analyticsService: AnalyticsTrackerBase,
        getDevicePositionUseCase: GetDevicePositionUseCase,
        getEstimationUseCase: GetEstimationUseCase,
        getJourneyRefinements: JourneyRefinementsService,
        nordaVanPendingActionManager: PendingActionHandler,
        getCurrentUser: CurrentUserUseCase,
        getPaymentMethodInformation: GetPaymentMethodInformation,
        bannersManager: BannerQueue,
        resourcesProvider: ResourceProvider,
        bannerTrackingManager: BannerTrackingManager,
        cyveZoNavigator: JourneyNavigator,
        checkoutNavigator: FlowNavigator,
        threadScheduler: SchedulersProvider,
        appRouter: DeeplinkRouter,
        sendCydazaEvent: CydazaAnalyticsSender,
        setupTosCountdownUseCase: SetupTosCountdownUseCase,
        resetNordaVanUI: NordaVanCallbacks,
        viewStateSaver: ViewStateWriter,
        viewStateLoader: ViewStateReader,
        claimVoucherUseCase: DiscountByCodeProvider,
        getCreditStatusUseCase: CreditStatusSource,
        isCreditUIAvailableForJourneyUseCase: CreditAvailabilityUseCase,
        getRemoteSettingsUseCase: GetRemoteSettingsUseCase,
        getStopUseCase: JourneyStops,
        isWorkProfileActiveUseCase: AccountStatusQuery,
        updateWorkProfileStatusUseCase: ActiveStatusUpdater,
        shouldShowTooltip: ShowToolTipUseCase,
        createJourneyViewModel: NordaVanView,
        getRHJourneysInProgress: JourneyStatesSource,
        psd2Manager: Psd2Authenticator,
        subscribeToSCAErrorsUseCase: ErrorFStreamSource,
        resultStateLoader: StateReader,
        terminateCurrentJourneyLocally: JourneyRefreshUseCase,
        getExperimentVariantUseCase: GetExperimentVariantUseCase,
        isRalroLorAvailableUseCase: IsRalroLorAvailableUseCase,
        shouldShowRalroLorUseCase: ShouldShowRalroLorUseCase,
        syncAdvertisementsUseCase: SyncAdvertisementsUseCase,
        backActionCoordinator: BackActionCoordinator,
        getNoisyOptimusTimerUse: GetNoisyOptimusTimerUse,
        notificationManager: NotificationManager2,
        permissionRequester: PermissionRequester2,
        getPriceDropTimerUseCase: CountdownTimer,
        setPriceDropAlertUseCase: GroupSource,
        idVerificationErrorNavigator: VerificationNavigator,
        subscribeToIdVerificationErrorsUseCase: ErrorBranchStreamSource,
    ): ViewModel {
        // Named arguments keep the mapping explicit where names differ. For example,
        // nordaVanPendingActionManager feeds pendingActionHandler, threadScheduler feeds
        // pricingThreadHandler and resultStateLoader feeds viewStateResultLoader. ViewStateReader
        // and StateReader are distinct types going to different parameters, so they must not be
        // swapped.
        return ConfirmPricePresenter(
            getNordaVanUI = getNordaVanUI,
            saveNordaVanUI = saveNordaVanUI,
            resetNordaVanUI = resetNordaVanUI,
            checkoutNavigator = checkoutNavigator,
            cyveZoNavigator = cyveZoNavigator,
            appRouter = appRouter,
            viewStateLoader = viewStateLoader,
            analyticsService = analyticsService,
            getDevicePositionUseCase = getDevicePositionUseCase,
            claimVoucherUseCase = claimVoucherUseCase,
            getEstimationUseCase = getEstimationUseCase,
            getJourneyRefinements = getJourneyRefinements,
            pendingActionHandler = nordaVanPendingActionManager,
            getStopsUseCase = getStopUseCase,
            getCurrentUser = getCurrentUser,
            getPaymentMethodInformation = getPaymentMethodInformation,
            bannersManager = bannersManager,
            resourcesProvider = resourcesProvider,
            bannerTrackingManager = bannerTrackingManager,
            setupTosCountdownUseCase = setupTosCountdownUseCase,
            sendCydazaEvent = sendCydazaEvent,
            isCreditUIAvailableForJourneyUseCase = isCreditUIAvailableForJourneyUseCase,
            getCreditStatusUseCase = getCreditStatusUseCase,
            isWorkProfileActiveUseCase = isWorkProfileActiveUseCase,
            getRemoteSettingsUseCase = getRemoteSettingsUseCase,
            updateWorkProfileStatusUseCase = updateWorkProfileStatusUseCase,
            shouldShowTooltipUseCase = shouldShowTooltip,
            getRHJourneysInProgress = getRHJourneysInProgress,
            subscribeToSCAErrorsUseCase = subscribeToSCAErrorsUseCase,
            psd2Manager = psd2Manager,
            viewStateSaver = viewStateSaver,
            viewStateResultLoader = resultStateLoader,
            terminateCurrentJourneyLocally = terminateCurrentJourneyLocally,
            pricingThreadHandler = threadScheduler,
            createJourneyViewModel = createJourneyViewModel,
            shouldShowRalroLorUseCase = shouldShowRalroLorUseCase,
            isRalroLorAvailable = isRalroLorAvailableUseCase,
            getExperimentVariantUseCase = getExperimentVariantUseCase,
            syncAdvertisementsUseCase = syncAdvertisementsUseCase,
            backActionCoordinator = backActionCoordinator,
            getNoisyOptimusTimerUse = getNoisyOptimusTimerUse,
            notificationManager = notificationManager,
            permissionRequester = permissionRequester,
            getPriceDropTimerUseCase = getPriceDropTimerUseCase,
            setPriceDropAlertUseCase = setPriceDropAlertUseCase,
            idVerificationErrorNavigator = idVerificationErrorNavigator,
            subscribeToIdVerificationErrorsUseCase = subscribeToIdVerificationErrorsUseCase,
        )
    }

    /**
     * Clock and ResourceProvider come from bindings outside this module. The result is an unscoped
     * GetNoisyOptimusTimerUseImpl, so each presenter built above gets a fresh timer use case.
     */
    @Provides
    fun provideNoisyOptimusTimer(
        timeProvider: Clock,
        resourcesProvider: ResourceProvider
    ): GetNoisyOptimusTimerUse = GetNoisyOptimusTimerUseImpl(timeProvider, resourcesProvider)
}
