/*
 * Dagger module that builds the journey screen's view model as a JourneyPickupPresenter exposed
 * only as a plain ViewModel. It wraps the activity Navigator2 in an SmsNavigator, and Dagger then
 * supplies that navigator together with sixteen other injected dependencies to the presenter
 * constructor. Bindings from the seven included modules become part of any component that installs
 * this one.
 */
package presentation.journey

import androidx.lifecycle.ViewModel
import analytics3.AnalyticsTrackerBase
import app.accessibility.Announcer
import app.di.routes.RouteModule
import app.di.routes.TravelRouteModule
import app.di.usecase.SupportModule
import app.journey.pickup.JourneyPickupPresenter
import app.journey.pickup.SmsNavigator
import app.journey.state2.CyveZoStream
import app.navigation2.Navigator2
import app.panic.PanicActionHandler
import app.state2.FallbackStateHolder
import app.threading.SchedulersProvider
import app.navigation5.StateReader
import ads.banner.AdBannerStore
import clock.Clock
import com.cydaza.rider.presentation.accessibility.injector.AccessibilityModule
import com.cydaza.rider.presentation.states.injector.SosModule
import dagger.Module
import dagger.Provides
import accessibilityoptions.GetAccessibilityOptionsUseCase
import panicbutton.di.PanicButtonModule
import resources.ResourceProvider
import support.chat.ChatController
import tips.ClearTipGateway
import tips.SendTipGateway
import tips.di.TipsModule
import driverroute.DriverRouteUpdatesController
import settings.GetRemoteSettingsUseCase

/**
 * Dagger merges every binding of these included modules into each component that lists this
 * module, so removing one removes its bindings too.
 */
@Module(includes = [
    SosModule::class,
    RouteModule::class,
    AccessibilityModule::class,
    SupportModule::class,
    PanicButtonModule::class,
    TravelRouteModule::class,
    TipsModule::class
])
class JourneyViewModelModule {

    /**
     * Unscoped, so Dagger calls this for every SmsNavigator injection and builds a fresh wrapper
     * around the Navigator2 each time.
     */
    @Provides
    fun provideNavigator(activityNavigator: Navigator2): SmsNavigator = SmsNavigator(activityNavigator)

    /**
     * The declared return type is ViewModel, so injection sites must ask for ViewModel rather than
     * JourneyPickupPresenter; being unscoped, each request constructs a new presenter.
     */
    @Provides
    fun provideJourneyViewModel(stateWrapper: FallbackStateHolder,
                                actionLoader: StateReader,
                                analyticsService: AnalyticsTrackerBase,
                                getAccessibilityOptionsUseCase: GetAccessibilityOptionsUseCase,
                                accessibilityManager: Announcer,
                                subscribeToTravelStatesUIUseCase: CyveZoStream,
                                resourcesProvider: ResourceProvider,
                                getRemoteSettingsUseCase: GetRemoteSettingsUseCase,
                                setTipUseCase: SendTipGateway,
                                removeTipUseCase: ClearTipGateway,
                                advertisementsController: AdBannerStore,
                                contactableDriverController: ChatController,
                                driverRouteUpdatesController: DriverRouteUpdatesController,
                                contactEmergencyController: PanicActionHandler,
                                navigator: SmsNavigator,
                                timeProvider: Clock,
                                threadScheduler: SchedulersProvider): ViewModel {
        // Arguments are positional and do not follow the parameter order above:
        // contactEmergencyController goes last, after navigator, timeProvider and threadScheduler,
        // so any reordering must match the presenter constructor.
        return JourneyPickupPresenter(stateWrapper,
                actionLoader,
                analyticsService,
                getAccessibilityOptionsUseCase,
                accessibilityManager,
                subscribeToTravelStatesUIUseCase,
                resourcesProvider,
                getRemoteSettingsUseCase,
                setTipUseCase,
                removeTipUseCase,
                advertisementsController,
                contactableDriverController,
                driverRouteUpdatesController,
                navigator,
                timeProvider,
                threadScheduler,
                contactEmergencyController)
    }
}
