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
public final class UserDataSourceFactory implements nd0.c_2<ApiClient> {
    public final MetricsModule module;
    /**
     * Names do not follow the types: apiProvider yields headers, userProvider the
     * TokenAuthenticator, tokenProvider the PreconditionFailedInterceptor, sessionProvider the
     * trust override, and storeProvider the TokenUpdateInterceptor.
     */
    public final nd0.f<HeadersResource> apiProvider;
    public final nd0.f<TokenAuthenticator> userProvider;
    public final nd0.f<PreconditionFailedInterceptor> tokenProvider;
    public final nd0.f<ApiTrustOverrideProvider> sessionProvider;
    public final nd0.f<TokenUpdateInterceptor> storeProvider;

    public UserDataSourceFactory(MetricsModule module, nd0.f<HeadersResource> apiProvider, nd0.f<TokenAuthenticator> userProvider, nd0.f<PreconditionFailedInterceptor> tokenProvider, nd0.f<ApiTrustOverrideProvider> sessionProvider, nd0.f<TokenUpdateInterceptor> storeProvider) {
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

    public static UserDataSourceFactory create(MetricsModule metricsModule, nd0.f<HeadersResource> apiProvider, nd0.f<TokenAuthenticator> userProvider, nd0.f<PreconditionFailedInterceptor> tokenProvider, nd0.f<ApiTrustOverrideProvider> sessionProvider, nd0.f<TokenUpdateInterceptor> storeProvider) {
        return new UserDataSourceFactory(metricsModule, apiProvider, userProvider, tokenProvider, sessionProvider, storeProvider);
    }

    public static ApiClient provideUserDataSource(MetricsModule metricsModule, HeadersResource headersResource, TokenAuthenticator tokenAuthenticator, PreconditionFailedInterceptor preconditionFailedInterceptor, ApiTrustOverrideProvider apiTrustOverrideProvider, TokenUpdateInterceptor tokenUpdateInterceptor) {
        return nd0.e_2.e(metricsModule.provideMetricsApiClient(headersResource, tokenAuthenticator, preconditionFailedInterceptor, apiTrustOverrideProvider, tokenUpdateInterceptor));
    }
}
