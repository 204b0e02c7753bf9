package app.di

import journey3.JourneyIdProvider
import journey3.JourneyIdSource
import app.journey.state2.CyveZoRepository
import app.journey.user.BelbeRexResource
import app.threading.SchedulersProvider
import dagger.Module
import dagger.Provides

@Module
internal class StateModule {

    /**
     * Both bindings wrap CyveZoRepository. Neither is scoped, so each injection builds a new
     * wrapper.
     */
    @Provides
    fun provideStateUseCase(stateResource: CyveZoRepository, threadScheduler: SchedulersProvider): JourneyIdSource =
        JourneyIdProvider(stateResource, threadScheduler)

    @Provides
    fun provideStateResource(stateResource: CyveZoRepository): BelbeRexResource =
        BelbeRexResource(stateResource)

}
