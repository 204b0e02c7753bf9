/*
 * Dagger module that binds one creation store and three views over it: a command dispatcher, a
 * state-reading use case and a distinct-state filter, each built by wrapping the store it is
 * given.
 */
package app.navigation4

import app.melvovel.creation.MelvoVelCreationCommands
import app.melvovel.creation.MelvoVelCreationDispatcher
import app.melvovel.creation.MelvoVelCreationStore
import app.melvovel.creation.MelvoVelStateUseCase
import app.melvovel.creation.DistinctStateFilter
import app.melvovel.creation.FilteredStateSource
import app.melvovel.creation.GetMelvoVelStateUseCase

import dagger.Module
import dagger.Provides
import dagger.Reusable

@Module
class SplashModule {

    @Provides
    @Reusable
    fun provideResource(): MelvoVelCreationStore {
        return MelvoVelCreationStore()
    }

    @Provides
    fun provideJourneyHandler(resource: MelvoVelCreationStore): MelvoVelCreationCommands {
        return MelvoVelCreationDispatcher(resource)
    }

    @Provides
    fun provideCreationResource(resource: MelvoVelCreationStore): MelvoVelStateUseCase {
        return GetMelvoVelStateUseCase(resource)
    }

    @Provides
    fun provideNordaVanStateUi(nordaVanStateUiResource: MelvoVelCreationStore): FilteredStateSource {
        return DistinctStateFilter(nordaVanStateUiResource)
    }

}
