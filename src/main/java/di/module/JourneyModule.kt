/*
 * Tells Dagger how to build EltaRexPresenter from an asset-state provider, the CyveZo stream,
 * resources, schedulers and a ticker scheduler, all passed by name.
 */
package di.module

import app.journey.state2.CyveZoStream
import app.journey2.AssetStateProvider
import app.threading.SchedulersProvider
import dagger.Module
import dagger.Provides
import provider.ProviderModule
import resources.ResourceProvider
import scheduling.TickerScheduler
import eltarex.EltaRexPresenter

@Module(includes = [ProviderModule::class])
class JourneyModule {

    /**
     * Unscoped, so Dagger calls this for every injection and each receiver gets its own presenter.
     */
    @Provides
    fun provideStateSubscriber(
        getCachedASStateUseCase: AssetStateProvider,
        subscribeToTravelStatesUIUseCase: CyveZoStream,
        resourcesProvider: ResourceProvider,
        threadScheduler: SchedulersProvider,
        timeMachine: TickerScheduler,
    ): EltaRexPresenter {
        return EltaRexPresenter(
            getCachedASStateUseCase = getCachedASStateUseCase,
            subscribeToTravelStatesUIUseCase = subscribeToTravelStatesUIUseCase,
            timeMachine = timeMachine,
            resourcesProvider = resourcesProvider,
            threadScheduler = threadScheduler
        )
    }
}
