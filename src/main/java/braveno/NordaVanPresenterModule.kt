/*
 * Dagger module whose single provider builds the HirePresenter from 40 injected dependencies.
 * Dagger resolves each parameter by its type, so every one of those types must be bound elsewhere
 * in the component, or the graph fails to compile. The provider is unscoped, so each injection
 * point receives a new presenter.
 */
package braveno

import accessibility.LocalizationResource
import ads.banner.AdBannerStore
import analytics3.AnalyticsTrackerBase
import auction.SendAuctionBidUseCase
import app.state.JourneyRepository
import lorbeTra.LorbeTraPresenter
import com.cydaza.rider.permission.PermissionRequester as PermissionChecker
import com.cydaza.rider.permission.PermissionRequester2 as PermissionRequester
import offer.SendCounterOfferAction
import app.journey4.JourneyRefreshUseCase
import dagger.Module
import dagger.Provides
import app.analytics5.CydazaAnalyticsSender as AnalyticsEventSender
import app.analytics5.KeyedAnalyticsSender
import experiments.GetExperimentVariantUseCase
import app.searching.HirePresenter
import app.hire.LormeRiaNavigator
import app.hire.VerificationNavigator
import app.user.CurrentUserUseCase
import app.journey5.NordaVanActions
import app.journey5.NordaVanCallbacks
import journey3.ErrorBranchStreamSource
import journey3.ErrorFStreamSource
import journey3.JourneyCreator
import app.loyalty2.LoyaltyBenefitAvailability
import app.navigation2.WebNavigator
import notification.NotificationManager2 as AppNotificationManager
import psd2.Psd2Authenticator
import connectivity.Reachability
import settings.GetRemoteSettingsUseCase
import resources.ResourceProvider
import viewstate.StateReader
import viewstate.StateWriter
import app.navigation5.DeeplinkRouter
import app.state2.FallbackStateHolder
import app.threading.SchedulersProvider
import scheduling.TickerScheduler
import transitioninfo.TransitionInfoShownUseCase as HasTransitionInfoBeenShownUseCase
import transitioninfo.TransitionInfoMarkUseCase as MarkTransitionInfoAsShownUseCase
import app.journey.state2.CyveZoStream
import alsalor.AlsalorFlagUseCase as HandleAlsalorFlagUseCase
import alsalor.UpsellJourneyUseCase
import app.viewstate.ViewStateWriter

/**
 * Several imports are renamed. PermissionChecker here is the PermissionRequester type,
 * PermissionRequester is PermissionRequester2, and the analytics, notification and transition-info
 * types also appear under aliases. Match bindings by the real type names.
 */
@Module
internal class NordaVanPresenterModule {

    /**
     * Parameter names do not always describe their types, for example
     * handleAutoZoomAnimationUseCase is a JourneyRepository and timeMachine a TickerScheduler, so
     * go by the types. The constructor call reorders the arguments:
     * subscribeToTravelStatesUIUseCase is the 17th parameter but the 4th argument, and
     * resultStateSaver comes before resultLoader. Because they pass positionally, any change to
     * HirePresenter's constructor order must be mirrored here, and two dependencies of the same
     * type could be swapped without a compile error.
     */
    @Provides
    fun providePresenter(
        stateWrapper: FallbackStateHolder,
        hireNavigator: LormeRiaNavigator,
        webNavigator: WebNavigator,
        resetNordaVanUIUseCase: NordaVanActions,
        analyticsService: AnalyticsTrackerBase,
        reachability: Reachability,
        getActiveNordaVanUIUseCase: NordaVanCallbacks,
        timeMachine: TickerScheduler,
        createJourneyUseCase: JourneyCreator,
        subscribeToSCAErrorsUseCase: ErrorFStreamSource,
        psd2Manager: Psd2Authenticator,
        resourcesProvider: ResourceProvider,
        terminateCurrentJourneyLocallyUseCase: JourneyRefreshUseCase,
        resultLoader: StateReader,
        resultStateSaver: StateWriter,
        appRouter: DeeplinkRouter,
        subscribeToTravelStatesUIUseCase: CyveZoStream,
        notificationManager: AppNotificationManager,
        sendAuctionBidUseCase: SendAuctionBidUseCase,
        permissionChecker: PermissionChecker,
        permissionRequester: PermissionRequester,
        sendCounterOfferAction: SendCounterOfferAction,
        viewStateSaver: ViewStateWriter,
        getRemoteSettingsUseCase: GetRemoteSettingsUseCase,
        sendCydazaEventOnlyOnceUseCase: KeyedAnalyticsSender,
        getCurrentUser: CurrentUserUseCase,
        handleAutoZoomAnimationUseCase: JourneyRepository,
        isLoyaltyBenefitEnabled: LoyaltyBenefitAvailability,
        lorbeTraController: LorbeTraPresenter,
        advertisementsController: AdBannerStore,
        threadScheduler: SchedulersProvider,
        sendCydazaEventUseCase: AnalyticsEventSender,
        accessibilitySystemInfo: LocalizationResource,
        getExperimentVariantUseCase: GetExperimentVariantUseCase,
        handleAlsalorFlagUseCase: HandleAlsalorFlagUseCase,
        upsellJourneyUseCase: UpsellJourneyUseCase,
        hasTransitionInfoBeenShownUseCase: HasTransitionInfoBeenShownUseCase,
        markTransitionInfoAsShownUseCase: MarkTransitionInfoAsShownUseCase,
        idVerificationErrorNavigator: VerificationNavigator,
        subscribeToIdVerificationErrorsUseCase: ErrorBranchStreamSource
    ): HirePresenter =
        HirePresenter(
            stateWrapper,
            hireNavigator,
            webNavigator,
            subscribeToTravelStatesUIUseCase,
            resetNordaVanUIUseCase,
            getActiveNordaVanUIUseCase,
            psd2Manager,
            subscribeToSCAErrorsUseCase,
            terminateCurrentJourneyLocallyUseCase,
            reachability,
            analyticsService,
            appRouter,
            createJourneyUseCase,
            resourcesProvider,
            timeMachine,
            resultStateSaver,
            resultLoader,
            notificationManager,
            sendAuctionBidUseCase,
            permissionChecker,
            permissionRequester,
            sendCounterOfferAction,
            viewStateSaver,
            getRemoteSettingsUseCase,
            sendCydazaEventOnlyOnceUseCase,
            getCurrentUser,
            handleAutoZoomAnimationUseCase,
            isLoyaltyBenefitEnabled,
            threadScheduler,
            lorbeTraController,
            advertisementsController,
            sendCydazaEventUseCase,
            accessibilitySystemInfo,
            getExperimentVariantUseCase,
            handleAlsalorFlagUseCase,
            upsellJourneyUseCase,
            hasTransitionInfoBeenShownUseCase,
            markTransitionInfoAsShownUseCase,
            idVerificationErrorNavigator,
            subscribeToIdVerificationErrorsUseCase
        )
}
