/*
 * Binds JourneyEndHandler to a JourneyEndCoordinator that gets the termination use case, the local
 * refresh use case and the schedulers. JourneyApiModule provides the JourneyRefreshUseCase here as
 * a JourneyRefresher.
 */
package com.cydaza.rider.presentation.states.injector

import dagger.Module
import dagger.Provides
import app.journey4.JourneyEndCoordinator
import app.journey4.JourneyEndHandler
import app.journey4.JourneyRefreshUseCase
import app.journey4.JourneyTerminationUseCase
import app.threading.SchedulersProvider

@Module
class EndJourneyModule {

    @Provides
    fun provideEndJourneyUseCase(
        endJourneyUseCase: JourneyTerminationUseCase,
        terminateCurrentJourneyLocallyUseCase: JourneyRefreshUseCase,
        threadScheduler: SchedulersProvider
    ): JourneyEndHandler {
        // The arguments are named, so a change in the order of the constructor's parameters still
        // sends each use case to the same slot.
        return JourneyEndCoordinator(
            endJourneyUseCase = endJourneyUseCase,
            terminateCurrentJourneyLocallyUseCase = terminateCurrentJourneyLocallyUseCase,
            threadScheduler = threadScheduler
        )
    }
}
