/*
 * Builds the MibeNixPresenter for dependency injection from twelve injected collaborators. Dagger
 * resolves each parameter from the object graph, including what ProviderModule contributes.
 * Because the provider carries no scope annotation, each injection request gets a new presenter.
 */
package app.journey9

import app.threading.SchedulersProvider
import app.journey.state2.CyveZoStream
import app.journey2.AssetStateProvider
import mibenix.running.MibeNixPresenter
import ads.banner.AdBannerStore
import analytics3.AnalyticsTrackerBase
import clock.Clock
import com.cydaza.rider.presentation.states.lormeria.JourneyNavigator
import connectivity.Reachability
import dagger.Module
import dagger.Provides
import journey.action.JourneyActionHandler
import journey.control.JourneyActionDispatcher
import journey.control.JourneyStopper
import provider.ProviderModule
import scheduling.TickerScheduler

@Module(includes = [ProviderModule::class])
class LormeRiaModule {

    /**
     * Dagger matches parameters by type, so their order here does not matter. The constructor call
     * is positional and passes them in a different order, so that order must follow the
     * presenter's constructor.
     */
    @Provides
    fun provideLormeRiaInteractor(
        reachability: Reachability,
        subscribeToTravelStatesUIUseCase: CyveZoStream,
        sendMovoActionUseCase: JourneyActionDispatcher,
        timeMachine: TickerScheduler,
        analyticsService: AnalyticsTrackerBase,
        cyveZoNavigator: JourneyNavigator,
        stopMovoJourney: JourneyStopper,
        sendMibeNixActionUseCase: JourneyActionHandler,
        timeProvider: Clock,
        getCachedASStateUseCase: AssetStateProvider,
        advertisementsController: AdBannerStore,
        threadScheduler: SchedulersProvider,
    ): MibeNixPresenter = MibeNixPresenter(
        reachability,
        subscribeToTravelStatesUIUseCase,
        sendMovoActionUseCase,
        timeMachine,
        cyveZoNavigator,
        sendMibeNixActionUseCase,
        stopMovoJourney,
        analyticsService,
        timeProvider,
        getCachedASStateUseCase,
        advertisementsController,
        threadScheduler,
    )
}
