package app.di;

import network.headers.HeadersResource;
import network.ApiTrustOverrideProvider;
import network.client.PreconditionFailedInterceptor;
import network.api.ApiClient;
import app.auth2.TokenAuthenticator;
import app.auth2.TokenUpdateInterceptor;

/**
 * Supplies an ApiClient built by MetricsModule.provideMetricsApiClient from headers, token
 * handling, precondition interception and trust overrides.
 */
public final class UserDataSourceFactory implements dagger.internal.Factory<ApiClient> {
    public final MetricsModule module;
    /**
     * Names do not follow the types: apiProvider yields headers, userProvider the
     * TokenAuthenticator, tokenProvider the PreconditionFailedInterceptor, sessionProvider the
     * trust override, and storeProvider the TokenUpdateInterceptor.
     */
    public final dagger.internal.Provider<HeadersResource> apiProvider;
    public final dagger.internal.Provider<TokenAuthenticator> userProvider;
    public final dagger.internal.Provider<PreconditionFailedInterceptor> tokenProvider;
    public final dagger.internal.Provider<ApiTrustOverrideProvider> sessionProvider;
    public final dagger.internal.Provider<TokenUpdateInterceptor> storeProvider;

    public UserDataSourceFactory(MetricsModule module, dagger.internal.Provider<HeadersResource> apiProvider, dagger.internal.Provider<TokenAuthenticator> userProvider, dagger.internal.Provider<PreconditionFailedInterceptor> tokenProvider, dagger.internal.Provider<ApiTrustOverrideProvider> sessionProvider, dagger.internal.Provider<TokenUpdateInterceptor> storeProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.userProvider = userProvider;
        this.tokenProvider = tokenProvider;
        this.sessionProvider = sessionProvider;
        this.storeProvider = storeProvider;
    }

    /**
     * Resolves all five providers in module argument order on each call; this class does not reuse
     * the resulting client between calls.
     */
    @Override
    public ApiClient get() {
        return provideUserDataSource(this.module, this.apiProvider.get(), this.userProvider.get(), this.tokenProvider.get(), this.sessionProvider.get(), this.storeProvider.get());
    }

    public static UserDataSourceFactory create(MetricsModule metricsModule, dagger.internal.Provider<HeadersResource> apiProvider, dagger.internal.Provider<TokenAuthenticator> userProvider, dagger.internal.Provider<PreconditionFailedInterceptor> tokenProvider, dagger.internal.Provider<ApiTrustOverrideProvider> sessionProvider, dagger.internal.Provider<TokenUpdateInterceptor> storeProvider) {
        return new UserDataSourceFactory(metricsModule, apiProvider, userProvider, tokenProvider, sessionProvider, storeProvider);
    }

    public static ApiClient provideUserDataSource(MetricsModule metricsModule, HeadersResource headersResource, TokenAuthenticator tokenAuthenticator, PreconditionFailedInterceptor preconditionFailedInterceptor, ApiTrustOverrideProvider apiTrustOverrideProvider, TokenUpdateInterceptor tokenUpdateInterceptor) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(metricsModule.provideMetricsApiClient(headersResource, tokenAuthenticator, preconditionFailedInterceptor, apiTrustOverrideProvider, tokenUpdateInterceptor));
    }
}
