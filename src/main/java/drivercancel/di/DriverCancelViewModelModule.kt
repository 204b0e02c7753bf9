package drivercancel.di

import analytics3.AnalyticsTrackerBase
import androidx.lifecycle.ViewModel
import app.journey4.JourneyEndHandler
import app.noshow.NoShowViewModel
import app.state2.FallbackStateHolder
import dagger.Module
import dagger.Provides

@Module
class DriverCancelViewModelModule {
    /**
     * Provides a NoShowViewModel as the ViewModel, built from the state holder, end handler and
     * analytics tracker.
     */
    @Provides
    fun provideViewModel(
        stateWrapper: FallbackStateHolder,
        endJourneySelectedUseCase: JourneyEndHandler,
        analyticsService: AnalyticsTrackerBase,
    ): ViewModel = NoShowViewModel(stateWrapper, endJourneySelectedUseCase, analyticsService)
}
