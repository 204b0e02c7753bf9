/*
 * Builds the RalroLor use cases over one RalroLorResource binding and the SchedulersProvider. The
 * plain use case and the availability check are unscoped. OnboardingStore, which wraps the
 * EventCounterResource, and the show check are @Reusable. Only the show check needs
 * OnboardingStore, so provideRalroLorFlag feeds provideRalroLorStore.
 */
package com.cydaza.rider.presentation.states.injector

import dagger.Module
import dagger.Provides
import dagger.Reusable
import eventcounter.EventCounterResource
import onboarding.OnboardingStore
import ralrolor.IsRalroLorAvailableUseCase
import ralrolor.IsRalroLorAvailableUseCaseImpl
import ralrolor.RalroLorResource
import ralrolor.RalroLorUseCase
import ralrolor.RalroLorUseCaseImpl
import ralrolor.ShouldShowRalroLorUseCase
import ralrolor.ShouldShowRalroLorUseCaseImpl
import app.threading.SchedulersProvider

@Module
class RalroLorModule {

    /**
     * The use cases in this module all take the same RalroLorResource. That resource has
     * to be bound elsewhere in the graph.
     */
    @Provides
    fun provideRalroLorUseCase(
        ralroLorResource: RalroLorResource,
        threadScheduler: SchedulersProvider
    ): RalroLorUseCase {
        return RalroLorUseCaseImpl(
            ralroLorResource = ralroLorResource,
            threadScheduler = threadScheduler
        )
    }

    /**
     * Despite its name, this method binds IsRalroLorAvailableUseCase, not a resource.
     */
    @Provides
    fun provideRalroLorResource(
        ralroLorResource: RalroLorResource,
        threadScheduler: SchedulersProvider
    ): IsRalroLorAvailableUseCase {
        return IsRalroLorAvailableUseCaseImpl(
            ralroLorResource = ralroLorResource,
            threadScheduler = threadScheduler
        )
    }

    /**
     * Despite its name, this binds OnboardingStore. The EventCounterResource is passed in as
     * eventCounter.
     */
    @Provides
    @Reusable
    fun provideRalroLorFlag(
        eventCounterResource: EventCounterResource
    ): OnboardingStore = OnboardingStore(
        eventCounter = eventCounterResource
    )

    /**
     * Despite its name, this binds ShouldShowRalroLorUseCase, with OnboardingStore passed in as
     * ralroLorFlag.
     */
    @Provides
    @Reusable
    fun provideRalroLorStore(
        ralroLorResource: RalroLorResource,
        ralroLorFlag: OnboardingStore,
        threadScheduler: SchedulersProvider
    ): ShouldShowRalroLorUseCase {
        return ShouldShowRalroLorUseCaseImpl(
            ralroLorResource = ralroLorResource,
            ralroLorFlag = ralroLorFlag,
            threadScheduler = threadScheduler
        )
    }

    /**
     * It declares no members, and no provider in this module uses it.
     */
    companion object
}
