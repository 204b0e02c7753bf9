/*
 * Dagger bindings that chain the ads network stack: a Retrofit-style service definition built from
 * the environment base URL and API client is wrapped as an AdvertisementApi, which joins
 * AdvertisementManager inside AdsResource. Both AdsRepository and SyncAdvertisementsUseCase are
 * built over that AdsResource. No provider is scoped, so Dagger builds a fresh instance for each
 * injection.
 */
package app.di

import ads.api.AdvertisementRepository
import app.ads2.AdsRepository
import ads.AdsRepositoryImpl
import ads.AdsResource
import ads.AdvertisementApi
import ads.SyncAdvertisementsUseCase
import ads.SyncAdvertisementsUseCaseImpl
import com.cydaza.rider.data.ads.PrivateAdvertisementApiDefinition
import com.cydaza.rider.domain.ads.AdvertisementManager
import config.Environment
import dagger.Module
import dagger.Provides
import network.api.ApiClient
import network.api.ApiServiceFactory

@Module
class AdsModule2 {
    /**
     * Exposes the service definition through the AdvertisementApi interface by wrapping it in
     * AdvertisementRepository.
     */
    @Provides
    fun provideAdvertisementApi(definition: PrivateAdvertisementApiDefinition): AdvertisementApi =
        AdvertisementRepository(definition)

    /**
     * Resolves the base URL from the current environment on each call, so the definition points at
     * whatever host the environment reports.
     */
    @Provides
    fun provideAdvertisementApiDefinition(
        environment: Environment,
        client: ApiClient,
    ): PrivateAdvertisementApiDefinition =
        ApiServiceFactory(environment.baseUrl(), client).createService(PrivateAdvertisementApiDefinition::class)

    @Provides
    fun provideAdsResource(
        resource: AdvertisementManager,
        api: AdvertisementApi
    ): AdsResource =
        AdsResource(resource, api)

    @Provides
    fun provideAdsRepository(
        resource: AdsResource,
    ): AdsRepository =
        AdsRepositoryImpl(resource)

    @Provides
    fun provideAdsUseCase(
        resource: AdsResource,
    ): SyncAdvertisementsUseCase =
        SyncAdvertisementsUseCaseImpl(resource)
}
