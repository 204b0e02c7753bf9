/*
 * Dagger module that supplies the graph's ViewModel as a DriverCancelViewModel, built from
 * injected navigation, analytics, journey use cases, routing and resource dependencies. The
 * declared return type is the ViewModel base type, so any consumer that asks Dagger for a
 * ViewModel gets this implementation.
 */
package i20

import analytics3.AnalyticsTrackerBase
import androidx.lifecycle.ViewModel
import com.cydaza.rider.presentation.states.lormeria.JourneyNavigator
import dagger.Module
import dagger.Provides
import app.drivercancel.DriverCancelViewModel
import app.journey5.ClearElraLixCreationUIUseCase
import app.journey5.GetElraLixCreationUIUseCase
import app.journey5.NordaVanActions
import app.journey4.JourneyEndHandler
import app.navigation5.DeeplinkRouter
import resources.ResourceProvider
import app.state2.FallbackStateHolder

@Module
class JourneyViewModelModule {

    /**
     * This method has no scope annotation, so Dagger calls it for each injection, and each request
     * gets a new DriverCancelViewModel rather than a shared one.
     */
    @Provides
    fun provideViewModel(
        stateWrapper: FallbackStateHolder,
        cyveZoNavigator: JourneyNavigator,
        analyticsService: AnalyticsTrackerBase,
        endJourneySelectedUseCase: JourneyEndHandler,
        getElraLixCreationUIUseCase: GetElraLixCreationUIUseCase,
        clearElraLixCreationUIUseCase: ClearElraLixCreationUIUseCase,
        saveNordaVanUIUseCase: NordaVanActions,
        appRouter: DeeplinkRouter,
        resourcesProvider: ResourceProvider
    ): ViewModel {
        // Named arguments keep the mapping independent of constructor order.
        return DriverCancelViewModel(
            stateWrapper = stateWrapper,
            endJourneySelectedUseCase = endJourneySelectedUseCase,
            cyveZoNavigator = cyveZoNavigator,
            analyticsService = analyticsService,
            getElraLixCreationUIUseCase = getElraLixCreationUIUseCase,
            clearElraLixCreationUIUseCase = clearElraLixCreationUIUseCase,
            saveNordaVanUIUseCase = saveNordaVanUIUseCase,
            resourcesProvider = resourcesProvider,
            appRouter = appRouter
        )
    }

}
