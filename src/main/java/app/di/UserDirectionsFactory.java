package app.di;

import network.client.CydazaApiClientBuilder;

import network.headers.HeadersResource;
import network.ApiTrustOverrideProvider;
import network.client.MetricsInterceptor;
import network.client.PreconditionFailedInterceptor;
import app.auth2.TokenAuthenticator;
import app.auth2.TokenUpdateInterceptor;

/**
 * Supplies the CydazaApiClientBuilder, which NetworkModule assembles from headers, token handling,
 * precondition and metrics interceptors, and trust overrides. UserRegionRepositoryFactory and
 * CurrentUserApiDefinitionFactory consume it.
 */
public final class UserDirectionsFactory implements nd0.c_2<CydazaApiClientBuilder> {
    public final NetworkModule module;
    /**
     * Field names do not follow the types: apiProvider yields headers, userProvider the
     * TokenAuthenticator, tokenProvider the PreconditionFailedInterceptor, and repositoryProvider
     * the MetricsInterceptor.
     */
    public final nd0.f<HeadersResource> apiProvider;
    public final nd0.f<TokenAuthenticator> userProvider;
    public final nd0.f<PreconditionFailedInterceptor> tokenProvider;
    public final nd0.f<MetricsInterceptor> repositoryProvider;
    public final nd0.f<ApiTrustOverrideProvider> storeProvider;
    public final nd0.f<TokenUpdateInterceptor> sessionProvider;

    public UserDirectionsFactory(NetworkModule module, nd0.f<HeadersResource> apiProvider, nd0.f<TokenAuthenticator> userProvider, nd0.f<PreconditionFailedInterceptor> tokenProvider, nd0.f<MetricsInterceptor> repositoryProvider, nd0.f<ApiTrustOverrideProvider> storeProvider, nd0.f<TokenUpdateInterceptor> sessionProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.userProvider = userProvider;
        this.tokenProvider = tokenProvider;
        this.repositoryProvider = repositoryProvider;
        this.storeProvider = storeProvider;
        this.sessionProvider = sessionProvider;
    }

    /**
     * All six providers are read in module argument order on every call, and this class does not
     * reuse the builder.
     */
    @Override
    public CydazaApiClientBuilder get() {
        return provideUserDirections(this.module, this.apiProvider.get(), this.userProvider.get(), this.tokenProvider.get(), this.repositoryProvider.get(), this.storeProvider.get(), this.sessionProvider.get());
    }

    public static UserDirectionsFactory create(NetworkModule networkModule, nd0.f<HeadersResource> apiProvider, nd0.f<TokenAuthenticator> userProvider, nd0.f<PreconditionFailedInterceptor> tokenProvider, nd0.f<MetricsInterceptor> repositoryProvider, nd0.f<ApiTrustOverrideProvider> storeProvider, nd0.f<TokenUpdateInterceptor> sessionProvider) {
        return new UserDirectionsFactory(networkModule, apiProvider, userProvider, tokenProvider, repositoryProvider, storeProvider, sessionProvider);
    }

    public static CydazaApiClientBuilder provideUserDirections(NetworkModule networkModule, HeadersResource headersResource, TokenAuthenticator tokenAuthenticator, PreconditionFailedInterceptor preconditionFailedInterceptor, MetricsInterceptor metricsInterceptor, ApiTrustOverrideProvider apiTrustOverrideProvider, TokenUpdateInterceptor tokenUpdateInterceptor) {
        return nd0.e_2.e(networkModule.provideCydazaApiClientBuilder(headersResource, tokenAuthenticator, preconditionFailedInterceptor, metricsInterceptor, apiTrustOverrideProvider, tokenUpdateInterceptor));
    }
}
