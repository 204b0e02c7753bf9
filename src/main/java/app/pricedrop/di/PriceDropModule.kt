/*
 * Dagger module that builds the price drop chain from the bottom up. An API client definition is
 * created for the environment's base URL and wrapped by an API. A repository sits over that API,
 * and a group source sits over the repository. The module also supplies a countdown timer built
 * from a clock and a resource provider.
 */
package app.pricedrop.di

import clock.Clock
import com.cydaza.rider.data.pricedrop.PriceDropApiClientDefinition
import countdown.CountdownTimer
import countdown.CountdownTimerImpl
import countdown.GroupSource
import countdown.GroupSourceImpl
import dagger.Module
import dagger.Provides
import environment.Environment2
import network.api.ApiClient
import network.api.ApiServiceFactory
import pricedrop.PriceDropApi
import pricedrop.PriceDropRepository
import pricedrop.PriceDropRepositoryImpl
import pricedropapi.PriceDropApiImpl
import resources.ResourceProvider

@Module
class PriceDropModule {

    @Provides
    fun providePriceDropApi(definition: PriceDropApiClientDefinition): PriceDropApi = PriceDropApiImpl(definition)

    /**
     * No scope annotation is present, so each injection of the definition builds a new service
     * factory.
     */
    @Provides
    fun providePriceDropDefinition(environment: Environment2, client: ApiClient): PriceDropApiClientDefinition =
        ApiServiceFactory(environment.baseUrl(), client).createService(PriceDropApiClientDefinition::class)

    @Provides
    fun providePriceDropRepository(api: PriceDropApi): PriceDropRepository = PriceDropRepositoryImpl(api)

    @Provides
    fun provideDropCalculator(timeProvider: Clock, resourcesProvider: ResourceProvider): CountdownTimer =
        CountdownTimerImpl(timeProvider, resourcesProvider)

    @Provides
    fun provideDropInteractor(resource: PriceDropRepository): GroupSource = GroupSourceImpl(resource)
}
