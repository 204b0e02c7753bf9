/*
 * Dagger module that builds `JourneyPausedPresenter` from injected collaborators. It includes
 * `AssetsModule` and `ProviderModule`, so their bindings are available to this graph. The provider
 * method carries no scope annotation, so Dagger calls it for every injection request and each one
 * gets a new presenter.
 */
package cyvezo.di

import ads.banner.AdBannerStore
import analytics3.AnalyticsTrackerBase
import app.journey.state2.CyveZoStream
import app.journey2.AssetStateProvider
import app.modules.AssetsModule
import app.threading.SchedulersProvider
import asset.journey.paused.JourneyPausedPresenter
import clock.Clock
import com.cydaza.rider.presentation.states.lormeria.JourneyNavigator
import dagger.Module
import dagger.Provides
import journey.control.JourneyActionDispatcher
import journey.control.JourneyStopper
import connectivity.Reachability
import provider.ProviderModule
import resources.ResourceProvider
import scheduling.TickerScheduler

@Module(includes = [(AssetsModule::class), (ProviderModule::class)])
class CyveZoModule {

    /**
     * The constructor is called positionally in an order that differs from the parameter list:
     * `stopASJourneyUseCase` comes before `timeMachine`, `resourcesProvider` before
     * `getCachedASStateUseCase`, and `threadScheduler` last. Any edit must therefore follow the
     * presenter's constructor order.
     */
    @Provides
    fun provideCyveZo(
        reachability: Reachability,
        cyveZoNavigator: JourneyNavigator,
        analyticsService: AnalyticsTrackerBase,
        sendMovoActionUseCase: JourneyActionDispatcher,
        subscribeToTravelStatesUIUseCase: CyveZoStream,
        timeMachine: TickerScheduler,
        stopASJourneyUseCase: JourneyStopper,
        timeProvider: Clock,
        getCachedASStateUseCase: AssetStateProvider,
        resourcesProvider: ResourceProvider,
        threadScheduler: SchedulersProvider,
        advertisementsController: AdBannerStore
    ): JourneyPausedPresenter =
        JourneyPausedPresenter(
            reachability,
            cyveZoNavigator,
            analyticsService,
            sendMovoActionUseCase,
            subscribeToTravelStatesUIUseCase,
            stopASJourneyUseCase,
            timeMachine,
            timeProvider,
            resourcesProvider,
            getCachedASStateUseCase,
            advertisementsController,
            threadScheduler
        )
}
