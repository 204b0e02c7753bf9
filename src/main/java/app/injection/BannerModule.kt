/*
 * Dagger bindings for banners and location predictions. Banners pass through a chain of wrappers:
 * an HTTP service definition, then BannerApiImpl, then BannerRepository, then
 * BannerResourceRepository exposed as BannerProvider. Predictions and suggested locations each
 * wrap the graph's PredictionsResource together with the thread schedulers.
 */
package app.injection

import network.ApiClientBuilder
import app.banner.BannerApi
import app.banner.BannerProvider
import app.banner.BannerRepository
import app.banner.BannerResourceRepository
import app.banner.api.BannerApiImpl
import app.banner.di.BannerSupportModule
import appbuild.AppBuildResource
import environment.Environment2
import app.predictions.PredictionsRepository
import app.predictions.PredictionsRepositoryImpl
import app.predictions.PredictionsResource
import app.predictions.SuggestedLocationsRepository
import app.predictions.SuggestedLocationsRepositoryImpl
import app.threading.SchedulersProvider
import com.cydaza.rider.data.configuration.banners.BannerApiDefinition
import dagger.Module
import dagger.Provides
import network.api.ApiServiceFactory

@Module(includes = [BannerSupportModule::class])
class BannerModule {

    /**
     * The client builder is set to version 2 before build. Because the provider is unscoped, a new
     * client and service are built on each injection.
     */
    @Provides
    fun provideBannerApiDefinition(
        environment: Environment2,
        cydazaApiClientBuilder: ApiClientBuilder
    ): BannerApiDefinition =
        ApiServiceFactory(
            environment.baseUrl(),
            cydazaApiClientBuilder.withVersion(2).build()
        ).createService(BannerApiDefinition::class)

    @Provides
    fun provideBannerApi(bannerApiDefinition: BannerApiDefinition): BannerApi = BannerApiImpl(bannerApiDefinition)

    /**
     * Named a resource but returns BannerRepository, which provideGetBanners then wraps.
     */
    @Provides
    fun provideBannerResource(bannerApi: BannerApi): BannerRepository =
        BannerRepository(bannerApi)

    @Provides
    fun provideGetBanners(bannerResource: BannerRepository): BannerProvider =
        BannerResourceRepository(bannerResource)

    @Provides
    fun provideGetPredictions(
        threadScheduler: SchedulersProvider,
        resource: PredictionsResource
    ): PredictionsRepository = PredictionsRepositoryImpl(
        threadScheduler = threadScheduler,
        resource = resource
    )

    /**
     * Takes the same PredictionsResource binding as provideGetPredictions, because Dagger matches
     * on type; it also needs AppBuildResource.
     */
    @Provides
    fun provideSuggestedPredictions(
        threadScheduler: SchedulersProvider,
        suggestedLocationsResource: PredictionsResource,
        appBuildResource: AppBuildResource
    ): SuggestedLocationsRepository = SuggestedLocationsRepositoryImpl(
        threadScheduler = threadScheduler,
        suggestedLocationsResource = suggestedLocationsResource,
        appBuildResource = appBuildResource
    )
}
