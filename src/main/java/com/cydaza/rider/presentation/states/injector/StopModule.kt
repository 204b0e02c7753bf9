package com.cydaza.rider.presentation.states.injector

import dagger.Module
import dagger.Provides
import stopdata.StopResource
import app.journey3.JourneyStopResolver
import app.journey3.JourneyStops
import app.threading.SchedulersProvider

@Module
class StopModule {

    /**
     * This takes StopResource from LocationsModule. NordaVanModule injects the resulting
     * JourneyStops into the journey creator.
     */
    @Provides
    fun provideStopUseCase(
        stopResource: StopResource,
        threadScheduler: SchedulersProvider
    ): JourneyStops =
        JourneyStopResolver(
            stopResource = stopResource,
            threadScheduler = threadScheduler
        )
}
