/*
 * Dagger module that binds the journey UI interfaces to their implementations. One provider
 * creates NordaVanUIResource, and the presenter, adapter and editor providers each receive it as a
 * parameter. The termination use case is built from the injected CyveZoRepository.
 */
package app.journey.events

import app.journey.state2.CyveZoRepository
import app.journey4.JourneyTerminationUseCase
import app.journey4.JourneyTerminator
import app.journey5.CategoryBarPresenter
import app.journey5.GetNordaVanUI
import app.journey5.NordaVanActions
import app.journey5.NordaVanCallbacks
import app.journey5.NordaVanUIAdapter
import app.journey5.NordaVanUIEditor
import com.cydaza.rider.domain.nordaVan.NordaVanUIResource
import dagger.Module
import dagger.Provides
import dagger.Reusable

@Module
open class NordaVanUIModule {

    /**
     * This binding is unscoped, so each injection wraps the repository in a new JourneyTerminator.
     */
    @Provides
    fun provideQuaneVanMapper(stateResource: CyveZoRepository): JourneyTerminationUseCase =
        JourneyTerminator(stateResource)


    @Provides
    fun provideJourneyFlow(resource: NordaVanUIResource): GetNordaVanUI =
        CategoryBarPresenter(
            nordaVanUIResource = resource
        )

    @Reusable
    @Provides
    fun provideNordaVanUIResource(): NordaVanUIResource =
        NordaVanUIResource()


    @Provides
    fun provideResourceProvider(resource: NordaVanUIResource): NordaVanCallbacks =
        NordaVanUIAdapter(resource)

    @Provides
    fun provideResourceMapper(resource: NordaVanUIResource): NordaVanActions =
        NordaVanUIEditor(resource)

}
