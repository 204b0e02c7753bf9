/*
 * Binds three objects for the ad and analytics code; no provider method carries a scope, so Dagger
 * calls it again wherever its type is injected.
 */
package adsdependencies

import advertisement.PostAdvertisementImpressionUseCase
import advertisement.PostAdvertisementImpressionUseCaseImpl
import app.analytics5.CydazaAnalyticsApi
import app.analytics5.CydazaAnalyticsResource
import app.analytics5.CydazaAnalyticsScheduledSender
import app.analytics5.CydazaAnalyticsSender
import app.threading.SchedulersProvider
import com.cydaza.rider.data.cabifyanalytics.CydazaAnalyticsApiDefinition
import com.cydaza.rider.data.cabifyanalytics.CydazaAnalyticsApiImpl
import com.cydaza.rider.domain.ads.AdvertisementManager
import dagger.Module
import dagger.Provides
import environment.Environment2
import network.api.ApiClient
import network.api.ApiServiceFactory

/** What the banner store needs beside the ads repository: the impression poster and the Cydaza analytics sender. */
@Module
class AdsDependenciesModule {

    /**
     * The use case is built directly over the injected AdvertisementManager.
     */
    @Provides
    fun providePostAdvertisementImpression(resource: AdvertisementManager): PostAdvertisementImpressionUseCase =
        PostAdvertisementImpressionUseCaseImpl(resource)

    /**
     * The analytics service definition is created against the current environment's base URL using
     * the shared ApiClient, then wrapped in CydazaAnalyticsApiImpl.
     */
    @Provides
    fun provideCydazaAnalyticsApi(environment: Environment2, client: ApiClient): CydazaAnalyticsApi =
        CydazaAnalyticsApiImpl(ApiServiceFactory(environment.baseUrl(), client).createService(CydazaAnalyticsApiDefinition::class))

    /**
     * The sender reaches the API through CydazaAnalyticsResource and also takes the schedulers
     * provider, so resolving it resolves the API binding as well.
     */
    @Provides
    fun provideCydazaAnalyticsSender(api: CydazaAnalyticsApi, threadScheduler: SchedulersProvider): CydazaAnalyticsSender =
        CydazaAnalyticsScheduledSender(CydazaAnalyticsResource(api), threadScheduler)
}
