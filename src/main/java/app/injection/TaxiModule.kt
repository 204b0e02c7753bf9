/*
 * Dagger bindings for taxi data. An HTTP service definition, built on the environment's base URL
 * and the graph's ApiClient, is wrapped by TaxiApiImpl and then TaxiRepository. Both the
 * available-taxis subscription and TaxiAvailability take that repository.
 */
package app.injection

import environment.Environment2
import app.threading.SchedulersProvider
import com.cydaza.rider.data.taxi.TaxiRequestDefinition
import dagger.Module
import dagger.Provides
import dagger.Reusable
import network.api.ApiClient
import network.api.ApiServiceFactory
import taxi.TaxiApi
import taxi.TaxiRepository
import taxi.api.TaxiApiImpl
import taxi.subscription.SubscribeToAvailableTaxisUseCase
import taxi.subscription.SubscribeToAvailableTaxisUseCaseImpl
import taxi.subscription.TaxiAvailability
import taxi.subscription.TaxiAvailabilityImpl

@Module
class TaxiModule {
    @Provides
    fun provideTaxiSubscription(
        threadScheduler: SchedulersProvider,
        taxiResource: TaxiRepository
    ): SubscribeToAvailableTaxisUseCase = SubscribeToAvailableTaxisUseCaseImpl(
        threadScheduler = threadScheduler,
        taxiResource = taxiResource
    )

    /**
     * Uses the injected ApiClient as is, whereas BannerModule builds its own versioned client.
     */
    @Provides
    fun provideTaxiRequestDefinition(
        environment: Environment2,
        client: ApiClient
    ): TaxiRequestDefinition = ApiServiceFactory(
        environment.baseUrl(),
        client
    ).createService(TaxiRequestDefinition::class)

    @Provides
    fun provideTaxiApi(
        definition: TaxiRequestDefinition
    ): TaxiApi = TaxiApiImpl(
        definition = definition
    )

    @Reusable
    @Provides
    fun provideTaxiResource(
        api: TaxiApi
    ): TaxiRepository = TaxiRepository(api)

    @Provides
    fun provideTaxiAvailability(taxiResource: TaxiRepository): TaxiAvailability =
        TaxiAvailabilityImpl(taxiResource)
}
