/*
 * Supplies an ArrivedJourneyViewModel, typed as ViewModel, along with the PickupNavigator it
 * takes, in the same shape as CyveZoModule. provideNavigator joins a Navigator2 and a WebNavigator
 * into a PickupNavigator. provideViewModel passes that navigator and eighteen other dependencies
 * to the constructor. Unlike the other two view models here, this one also receives a Clock and a
 * TickerScheduler.
 */
package zalneto

import androidx.lifecycle.ViewModel
import app.accessibility.Announcer
import app.di.cancel.LorbeTraModule
import app.di.routes.TravelRouteModule
import app.di.usecase.SupportModule
import app.journey.arrived.ArrivedJourneyViewModel
import app.journey.arrived.PickupNavigator
import app.navigation2.Navigator2
import app.navigation2.WebNavigator
import app.navigation5.DeeplinkRouter
import app.state2.FallbackStateHolder
import app.threading.SchedulersProvider
import app.ui.banner.BannerQueue
import analytics3.AnalyticsTrackerBase
import lorbeTra.LorbeTraPresenter
import clock.Clock
import com.cydaza.rider.presentation.states.injector.SosModule
import dagger.Module
import dagger.Provides
import accessibilityoptions.GetAccessibilityOptionsUseCase
import panicbutton.di.PanicButtonModule
import resources.ResourceProvider
import scheduling.TickerScheduler
import support.chat.ChatController
import driverroute.DriverRouteUpdatesController
import settings.RemoteSettings as GetRemoteSettingsUseCase
import app.routes.walking.WalkingRouteUpdatesUseCase
import ads.banner.AdBannerStore
import app.panic.PanicActionHandler
import app.navigation5.StateReader as ActionLoader

/**
 * TravelRouteModule is included here in place of the RouteModule that CyveZoModule uses. The
 * bindings from all listed modules join whatever component installs this module.
 */
@Module(
        includes = [
            SosModule::class,
            LorbeTraModule::class,
            SupportModule::class,
            PanicButtonModule::class,
            TravelRouteModule::class
        ]
)
class NavigationModule {

    /**
     * This method is unscoped, so each ViewModel request builds a new ArrivedJourneyViewModel. The
     * navigator comes from provideNavigator below, and actionLoader is app.navigation5.StateReader
     * under its import alias.
     */
    @Provides
    fun provideViewModel(
            navigator: PickupNavigator,
            appRouter: DeeplinkRouter,
            stateWrapper: FallbackStateHolder,
            analyticsService: AnalyticsTrackerBase,
            threadScheduler: SchedulersProvider,
            actionLoader: ActionLoader,
            resourcesProvider: ResourceProvider,
            timeMachine: TickerScheduler,
            getAccessibilityOptionsUseCase: GetAccessibilityOptionsUseCase,
            timeProvider: Clock,
            accessibilityManager: Announcer,
            getWalkingRouteUpdatesUseCase: WalkingRouteUpdatesUseCase,
            bannersManager: BannerQueue,
            getRemoteSettingsUseCase: GetRemoteSettingsUseCase,
            lorbeTraController: LorbeTraPresenter,
            advertisementsController: AdBannerStore,
            contactableDriverController: ChatController,
            driverRouteUpdatesController: DriverRouteUpdatesController,
            contactEmergencyController: PanicActionHandler
    ): ViewModel {
        // Positional arguments follow the constructor's order, not the parameter list.
        // stateWrapper leads, and timeProvider goes before timeMachine, although the parameters
        // are declared the other way round.
        return ArrivedJourneyViewModel(stateWrapper, navigator, appRouter,
                actionLoader, analyticsService, threadScheduler, resourcesProvider, getAccessibilityOptionsUseCase,
                accessibilityManager, timeProvider, timeMachine, getWalkingRouteUpdatesUseCase,
                bannersManager, getRemoteSettingsUseCase, lorbeTraController, advertisementsController,
                contactableDriverController, driverRouteUpdatesController, contactEmergencyController)
    }

    /**
     * This method is unscoped, so Dagger makes a new PickupNavigator per request. It is the only
     * binding for the navigator parameter above, and a second PickupNavigator binding in the
     * component would fail the Dagger build.
     */
    @Provides
    fun provideNavigator(activityNavigator: Navigator2, webNavigator: WebNavigator): PickupNavigator {
        return PickupNavigator(activityNavigator, webNavigator)
    }
}
