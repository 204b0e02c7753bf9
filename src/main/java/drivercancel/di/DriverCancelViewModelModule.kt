/*
 * Dagger module that builds the no-show and driver-cancel view models from injected dependencies,
 * both returned typed as plain ViewModel.
 */
package drivercancel.di

import analytics3.AnalyticsTrackerBase
import androidx.lifecycle.ViewModel
import app.drivercancel.DriverCancelViewModel
import app.journey4.JourneyEndHandler
import app.journey5.ClearElraLixCreationUIUseCase
import app.journey5.GetElraLixCreationUIUseCase
import app.journey5.NordaVanActions
import app.navigation5.DeeplinkRouter
import app.noshow.NoShowViewModel
import app.state2.FallbackStateHolder
import com.cydaza.rider.presentation.states.lormeria.JourneyNavigator
import dagger.Module
import dagger.Provides
import javax.inject.Named
import resources.ResourceProvider

@Module
class DriverCancelViewModelModule {
    /**
     * Provides a NoShowViewModel as the "noShow" named ViewModel, built from the state holder, end handler and
     * analytics tracker.
     */
    @Provides
    @Named("noShow")
    fun provideViewModel(
        stateWrapper: FallbackStateHolder,
        endJourneySelectedUseCase: JourneyEndHandler,
        analyticsService: AnalyticsTrackerBase,
    ): ViewModel = NoShowViewModel(stateWrapper, endJourneySelectedUseCase, analyticsService)

    /** The driver-cancel screen's view model (DriverCancelFragment's), which no other module builds. */
    @Provides
    fun provideDriverCancelViewModel(
        stateWrapper: FallbackStateHolder,
        endJourneySelectedUseCase: JourneyEndHandler,
        cyveZoNavigator: JourneyNavigator,
        analyticsService: AnalyticsTrackerBase,
        getElraLixCreationUIUseCase: GetElraLixCreationUIUseCase,
        clearElraLixCreationUIUseCase: ClearElraLixCreationUIUseCase,
        saveNordaVanUIUseCase: NordaVanActions,
        resourcesProvider: ResourceProvider,
        appRouter: DeeplinkRouter,
    ): ViewModel = DriverCancelViewModel(
        stateWrapper, endJourneySelectedUseCase, cyveZoNavigator, analyticsService, getElraLixCreationUIUseCase,
        clearElraLixCreationUIUseCase, saveNordaVanUIUseCase, resourcesProvider, appRouter,
    )
}
