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
public final class UserDirectionsFactory implements dagger.internal.Factory<CydazaApiClientBuilder> {
    public final NetworkModule module;
    /**
     * Field names do not follow the types: apiProvider yields headers, userProvider the
     * TokenAuthenticator, tokenProvider the PreconditionFailedInterceptor, and repositoryProvider
     * the MetricsInterceptor.
     */
    public final dagger.internal.Provider<HeadersResource> apiProvider;
    public final dagger.internal.Provider<TokenAuthenticator> userProvider;
    public final dagger.internal.Provider<PreconditionFailedInterceptor> tokenProvider;
    public final dagger.internal.Provider<MetricsInterceptor> repositoryProvider;
    public final dagger.internal.Provider<ApiTrustOverrideProvider> storeProvider;
    public final dagger.internal.Provider<TokenUpdateInterceptor> sessionProvider;

    public UserDirectionsFactory(NetworkModule module, dagger.internal.Provider<HeadersResource> apiProvider, dagger.internal.Provider<TokenAuthenticator> userProvider, dagger.internal.Provider<PreconditionFailedInterceptor> tokenProvider, dagger.internal.Provider<MetricsInterceptor> repositoryProvider, dagger.internal.Provider<ApiTrustOverrideProvider> storeProvider, dagger.internal.Provider<TokenUpdateInterceptor> sessionProvider) {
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

    public static UserDirectionsFactory create(NetworkModule networkModule, dagger.internal.Provider<HeadersResource> apiProvider, dagger.internal.Provider<TokenAuthenticator> userProvider, dagger.internal.Provider<PreconditionFailedInterceptor> tokenProvider, dagger.internal.Provider<MetricsInterceptor> repositoryProvider, dagger.internal.Provider<ApiTrustOverrideProvider> storeProvider, dagger.internal.Provider<TokenUpdateInterceptor> sessionProvider) {
        return new UserDirectionsFactory(networkModule, apiProvider, userProvider, tokenProvider, repositoryProvider, storeProvider, sessionProvider);
    }

    public static CydazaApiClientBuilder provideUserDirections(NetworkModule networkModule, HeadersResource headersResource, TokenAuthenticator tokenAuthenticator, PreconditionFailedInterceptor preconditionFailedInterceptor, MetricsInterceptor metricsInterceptor, ApiTrustOverrideProvider apiTrustOverrideProvider, TokenUpdateInterceptor tokenUpdateInterceptor) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(networkModule.provideCydazaApiClientBuilder(headersResource, tokenAuthenticator, preconditionFailedInterceptor, metricsInterceptor, apiTrustOverrideProvider, tokenUpdateInterceptor));
    }
}
