/*
 * Dagger module, which includes ProviderModule, that builds a CyveZoRepository from an
 * ActiveJourneyService and a JourneyRepository.
 */
package workprofile.fiscaldata.di

import app.journey.state2.CyveZoRepository
import app.journey2.ActiveJourneyService
import app.state.JourneyRepository
import dagger.Module
import dagger.Provides
import dagger.Reusable
import provider.ProviderModule

@Module(includes = [ProviderModule::class])
class FiscalDataStateModule {

    @Reusable
    @Provides
    fun provideStateModel(
        asStateResource: ActiveJourneyService,
        rhStateResource: JourneyRepository
    ): CyveZoRepository = CyveZoRepository(
        asStateResource,
        rhStateResource
    )
}
