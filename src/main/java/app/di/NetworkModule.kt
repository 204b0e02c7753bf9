/*
 * Builds the HTTP clients that the API definitions run on. Each CydazaApiClientBuilder receives a
 * HeadersResource, a token authenticator, precondition, metrics and token-update interceptors, and
 * a trust override provider. The unqualified ApiClient turns retry on failure on, the NordaVan
 * client turns it off, and the CurrentUser definition uses a client with two retries. It also
 * includes AuthModule and DomainServiceModule.
 */
package app.di

import app.config.Environment
import app.di.factories.AuthModule
import app.di.factories.DomainServiceModule
import authorization.AuthorizationResource
import clock.Clock
import com.cydaza.rider.data.user.CurrentUserApiDefinition
import dagger.Module
import dagger.Provides
import provider.UuidProvider
import javax.inject.Named
import location.DevicePositionResource
import metrics.MetricsProcessor
import network.api.ApiClient
import network.api.ApiServiceFactory
import app.auth2.TokenAuthenticator
import app.auth2.TokenUpdateInterceptor
import network.client.ApiTrustOverrideProvider
import network.client.CydazaApiClientBuilder
import network.client.EnvironmentInterceptor
import network.client.MetricsInterceptor
import network.client.PreconditionFailedInterceptor
import network.headers.HeadersResource
import okhttp3.Interceptor

@Module(includes = [
    AuthModule::class,
    DomainServiceModule::class,
])
class NetworkModule {

    /**
     * Unscoped, so each builder gets its own MetricsInterceptor around the injected
     * MetricsProcessor.
     */
    @Provides
    fun provideMetricsInterceptor(
        processor: MetricsProcessor
    ): MetricsInterceptor = MetricsInterceptor(processor)

    /**
     * Unqualified ApiClient requests, such as those in RouteModule and RegionModule, resolve to
     * this client.
     */
    @Provides
    fun provideCydazaApiClient(
        builder: CydazaApiClientBuilder
    ): ApiClient = builder.retryOnFailure(true).build()

    /**
     * Unscoped, so every consumer gets a fresh builder. That is why the default client, the
     * CurrentUser client and the NordaVan client can each set retries separately; adding a
     * scope here would hand all of them one builder.
     */
    @Provides
    fun provideCydazaApiClientBuilder(
        headersResource: HeadersResource,
        cydazaApiAuthenticator: TokenAuthenticator,
        preconditionFailedInterceptor: PreconditionFailedInterceptor,
        metricsInterceptor: MetricsInterceptor,
        apiTrustOverrideProvider: ApiTrustOverrideProvider,
        iamTokenUpdateInterceptor: TokenUpdateInterceptor,
    ): CydazaApiClientBuilder = CydazaApiClientBuilder(
        headersResource,
        cydazaApiAuthenticator,
        preconditionFailedInterceptor,
        metricsInterceptor,
        apiTrustOverrideProvider,
        iamTokenUpdateInterceptor
    )

    /**
     * Sets only retryCount(2) on its own fresh builder and leaves retryOnFailure at whatever the
     * builder starts with.
     */
    @Provides
    fun provideCurrentUserApi(
        environment: Environment,
        cydazaApiClientBuilder: CydazaApiClientBuilder,
    ): CurrentUserApiDefinition = ApiServiceFactory(
        url = environment.baseUrl(),
        cydazaApiClient = cydazaApiClientBuilder.retryCount(2).build()
    ).createService(CurrentUserApiDefinition::class)

    @Provides
    fun provideHeadersResource(
        authorizationResource: AuthorizationResource,
        devicePositionResource: DevicePositionResource,
        uuidProvider: UuidProvider,
        @Named("user-agent") userAgent: String,
        @Named("accept-language") acceptLanguage: String,
        @Named("adyen-version") adyenVersion: String,
        @Named("dark-theme-enabled") isDarkThemeEnabled: Boolean,
        timeProvider: Clock
    ): HeadersResource = HeadersResource(
        authorizationResource = authorizationResource,
        devicePositionResource = devicePositionResource,
        deviceId = uuidProvider.getUuid(),
        applicationId = "com.example.passenger.android",
        userAgent = userAgent,
        acceptLanguage = acceptLanguage,
        adyenVersion = adyenVersion,
        isDarkThemeEnabled = isDarkThemeEnabled.toString(),
        timeProvider = timeProvider
    )

    @Provides
    @Named("NordaVan")
    fun provideNordaVanApiClient(
        builder: CydazaApiClientBuilder,
    ): ApiClient = builder.retryOnFailure(false).build()

    /**
     * Bound to the bare okhttp3 Interceptor type, so any unqualified Interceptor request gets this
     * EnvironmentInterceptor.
     */
    @Provides
    fun provideEnvironmentInterceptor(
        environment: Environment,
    ): Interceptor = EnvironmentInterceptor(environment)
}
