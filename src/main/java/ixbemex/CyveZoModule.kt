/*
 * Supplies a HiredJourneyViewModel, typed as ViewModel, along with the AppNavigator it takes.
 * provideNavigator joins a Navigator2 and a WebNavigator into an AppNavigator. provideViewModel
 * takes that AppNavigator plus twenty-two other dependencies and hands them to the view model's
 * constructor. Several imports are aliased, so Dagger resolves the real class names, not the alias
 * names. For example, ActionLoader is app.navigation5.StateReader, a different type from the
 * viewstate.StateReader that is also injected.
 */
package ixbemex

import androidx.lifecycle.ViewModel
import auction.IsJourneyWithAuctionProductUseCase
import analytics3.AnalyticsTrackerBase
import app.accessibility.Announcer
import app.di.cancel.LorbeTraModule
import app.di.routes.RouteModule
import app.di.usecase.SupportModule
import app.journey.state2.CyveZoStream
import app.journey10.AppNavigator
import app.journey10.HiredJourneyViewModel
import app.navigation2.Navigator2
import app.navigation2.WebNavigator
import app.navigation5.DeeplinkRouter
import app.state2.FallbackStateHolder
import app.threading.SchedulersProvider
import app.ui.banner.BannerQueue
import app.viewstate.ViewStateReader
import lorbeTra.LorbeTraPresenter
import com.cydaza.rider.presentation.accessibility.injector.AccessibilityModule
import com.cydaza.rider.presentation.states.injector.SosModule
import com.cydaza.rider.presentation.states.lormeria.JourneyNavigator
import dagger.Module
import dagger.Provides
import disclaimer.DisclaimerSeenStatusMapper as IsDisclaimerTypeContentSeenUseCase
import disclaimer.DisclaimerSeenStatusPresenter as SetDisclaimerTypeContentSeenUseCase
import accessibilityoptions.GetAccessibilityOptionsUseCase
import panicbutton.di.PanicButtonModule
import resources.ResourceProvider
import support.chat.ChatController
import driverroute.DriverRouteUpdatesController
import settings.RemoteSettings as GetRemoteSettingsUseCase
import app.routes.walking.WalkingRouteUpdatesUseCase
import ads.banner.AdBannerStore
import app.navigation5.StateReader as ActionLoader
import viewstate.StateReader

/**
 * The bindings of every listed module become available to the component that installs this one.
 * Parameters that this class does not provide itself have to be bound by one of these modules or
 * elsewhere in that component.
 */
@Module(
        includes = [
            SosModule::class,
            RouteModule::class,
            AccessibilityModule::class,
            LorbeTraModule::class,
            RouteModule::class,
            SupportModule::class,
            PanicButtonModule::class
        ]
)
/**
 * Holds no state, and Dagger creates its own instance to call these methods on, so it relies on
 * the implicit no-argument constructor.
 */
class CyveZoModule {

    /**
     * This method is unscoped, so Dagger builds a new HiredJourneyViewModel on every request for
     * ViewModel. The navigator parameter is filled by provideNavigator below. The two disclaimer
     * parameters are bound by their real types, DisclaimerSeenStatusMapper and
     * DisclaimerSeenStatusPresenter. getRemoteSettingsUseCase is bound as settings.RemoteSettings.
     */
    @Provides
    fun provideViewModel(
            stateWrapper: FallbackStateHolder,
            navigator: AppNavigator,
            cyveZoNavigator: JourneyNavigator,
            analyticsService: AnalyticsTrackerBase,
            threadScheduler: SchedulersProvider,
            actionLoader: ActionLoader,
            resourcesProvider: ResourceProvider,
            subscribeToTravelStatesUIUseCase: CyveZoStream,
            getAccessibilityOptionsUseCase: GetAccessibilityOptionsUseCase,
            accessibilityManager: Announcer,
            appRouter: DeeplinkRouter,
            isDisclaimerTypeContentSeen: IsDisclaimerTypeContentSeenUseCase,
            setDisclaimerTypeContentSeen: SetDisclaimerTypeContentSeenUseCase,
            getWalkingRouteUpdatesUseCase: WalkingRouteUpdatesUseCase,
            bannersManager: BannerQueue,
            viewStateLoader: ViewStateReader,
            resultStateLoader: StateReader,
            getRemoteSettingsUseCase: GetRemoteSettingsUseCase,
            isJourneyWithAuctionProductUseCase: IsJourneyWithAuctionProductUseCase,
            lorbeTraController: LorbeTraPresenter,
            driverRouteUpdatesController: DriverRouteUpdatesController,
            advertisementsController: AdBannerStore,
            contactableDriverController: ChatController
    ): ViewModel {
        // Arguments go in by position in the constructor's order, which differs from the parameter
        // list: cyveZoNavigator comes before navigator, and appRouter moves up to fourth. Check
        // any change against the constructor.
        return HiredJourneyViewModel(stateWrapper, cyveZoNavigator, navigator,
                appRouter, getAccessibilityOptionsUseCase, accessibilityManager, analyticsService,
                subscribeToTravelStatesUIUseCase, actionLoader, threadScheduler, resourcesProvider,
                isDisclaimerTypeContentSeen, setDisclaimerTypeContentSeen, getWalkingRouteUpdatesUseCase,
                bannersManager, viewStateLoader, resultStateLoader, getRemoteSettingsUseCase,
                isJourneyWithAuctionProductUseCase, lorbeTraController, driverRouteUpdatesController,
                advertisementsController, contactableDriverController)
    }

    /**
     * This method is unscoped, so each AppNavigator it returns is new. A second AppNavigator
     * binding anywhere in the component would make the Dagger build fail as a duplicate.
     */
    @Provides
    fun provideNavigator(activityNavigator: Navigator2, webNavigator: WebNavigator): AppNavigator {
        // Navigator2 goes first and WebNavigator second, matching the order in which
        // provideNavigator receives them.
        return AppNavigator(activityNavigator, webNavigator)
    }
}
