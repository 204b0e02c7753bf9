/*
 * Builds the metrics reporting chain. A dedicated ApiClient, qualified as "metrics-api-client",
 * backs the MetricsApiDefinition. That definition is wrapped by MetricsRemoteSourceImpl and then
 * RiderMetricProvider. The provider is placed into a one-element list inside the wrapper.
 * MetricsManager adds remote settings and schedulers on top, and MetricsRepository sits over the
 * manager. Only the manager and the repository are @Reusable; every other link is rebuilt on each
 * request.
 */
package app.di

import com.cydaza.rider.data.metrics.MetricsApiDefinition
import dagger.Module
import dagger.Provides
import dagger.Reusable
import javax.inject.Named
import environment.Environment
import metrics.MetricsManager
import metrics.MetricsProviderWrapper
import metrics.MetricsProviderWrapperImpl
import metrics.MetricsRemoteSource
import metricsapi.MetricsRemoteSourceImpl
import metrics.MetricsRepository
import metrics.RiderMetricProvider
import network.api.ApiClient
import network.ApiTrustOverrideProvider
import network.CabifyApiClientBuilder
import network.PreconditionFailedInterceptor
import network.api.ApiServiceFactory
import headers.HeadersResource
import app.auth2.TokenAuthenticator
import app.auth2.TokenUpdateInterceptor
import settings.RemoteSettings
import app.threading.SchedulersProvider

@Module
class MetricsModule {

    @Provides
    fun provideRiderMetricProvider(api: MetricsRemoteSource): RiderMetricProvider {
        return RiderMetricProvider(api)
    }

    @Provides
    fun provideMetricsProviderWrapper(riderMetricProvider: RiderMetricProvider): MetricsProviderWrapper {
        // The wrapper receives a list. Today it holds just the rider provider, and any further
        // provider has to be added to this list.
        return MetricsProviderWrapperImpl(listOf(riderMetricProvider))
    }

    @Provides
    fun provideMetricsRemoteSource(definition: MetricsApiDefinition): MetricsRemoteSource {
        return MetricsRemoteSourceImpl(definition)
    }

    @Provides
    fun provideMetricsApiDefinition(
        environment: Environment,
        @Named("metrics-api-client") client: ApiClient
    ): MetricsApiDefinition {
        return ApiServiceFactory(environment.baseUrl(), client).createService(MetricsApiDefinition::class)
    }

    @Reusable
    @Provides
    fun provideMetricsManager(
        provider: MetricsProviderWrapper,
        remoteSettings: RemoteSettings,
        threadScheduler: SchedulersProvider
    ): MetricsManager =
        MetricsManager(provider, remoteSettings, threadScheduler)

    @Provides
    @Reusable
    fun provideMetricsRepository(
        metricsManager: MetricsManager,
        threadScheduler: SchedulersProvider
    ): MetricsRepository {
        return MetricsRepository(metricsManager, threadScheduler)
    }

    /**
     * Builds a separate client from CabifyApiClientBuilder, wired with the TokenAuthenticator and
     * TokenUpdateInterceptor from AuthorizationModule. The last two arguments are named, so they
     * bind regardless of their position. This is unscoped, so each injection builds a new client.
     */
    @Named("metrics-api-client")
    @Provides
    fun provideMetricsApiClient(
        headersResource: HeadersResource,
        cydazaApiAuthenticator: TokenAuthenticator,
        preconditionFailedInterceptor: PreconditionFailedInterceptor,
        trustOverrideProvider: ApiTrustOverrideProvider,
        iamTokenUpdateInterceptor: TokenUpdateInterceptor
    ): ApiClient {
        return CabifyApiClientBuilder(
            headersResource,
            cydazaApiAuthenticator,
            preconditionFailedInterceptor,
            trustOverrideProvider = trustOverrideProvider,
            iamTokenUpdateInterceptor = iamTokenUpdateInterceptor
        ).build()
    }
}
