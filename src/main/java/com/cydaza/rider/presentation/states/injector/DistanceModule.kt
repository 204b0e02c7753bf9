/*
 * Binds DistanceUseCase to DistanceUseCaseImpl, built from a DistanceCalculator, the HereResource
 * and the SchedulersProvider; with no scope annotation, Dagger builds a new instance on each
 * request.
 */
package com.cydaza.rider.presentation.states.injector

import dagger.Module
import dagger.Provides
import distance.DistanceCalculator
import here.HereResource
import routing.DistanceUseCase
import routing.DistanceUseCaseImpl
import app.threading.SchedulersProvider

@Module
class DistanceModule {

    @Provides
    fun provideDistanceCalculator(
        distanceCalculator: DistanceCalculator,
        hereResource: HereResource,
        threadScheduler: SchedulersProvider
    ): DistanceUseCase = DistanceUseCaseImpl(distanceCalculator, hereResource, threadScheduler)
}
