/*
 * Assembles an ApiClient through MetricsModule.provideMetricsApiClient from five collaborators:
 * headers, a token authenticator, a precondition-failed interceptor, a trust override provider and
 * a token update interceptor. It takes the same inputs as UserDirectionsFactory except the
 * MetricsInterceptor, and it produces an ApiClient directly instead of a builder. Each get()
 * resolves all five providers in field order, forwards them, then rejects a null result.
 */
package app.di;

import network.headers.HeadersResource;
import network.ApiTrustOverrideProvider;
import network.client.PreconditionFailedInterceptor;
import network.api.ApiClient;
import app.auth2.TokenAuthenticator;
import app.auth2.TokenUpdateInterceptor;

public final class UserDataSourceFactory implements dagger.internal.Factory<ApiClient> {
    public final MetricsModule module;
    /**
     * First of five providers; all are resolved on every get(), in the order they are declared
     * here.
     */
    public final dagger.internal.Provider<HeadersResource> headersResourceProvider;
    public final dagger.internal.Provider<TokenAuthenticator> tokenAuthenticatorProvider;
    public final dagger.internal.Provider<PreconditionFailedInterceptor> preconditionFailedInterceptorProvider;
    /**
     * Yields the ApiTrustOverrideProvider; passed fourth, between the precondition interceptor and
     * the token update interceptor.
     */
    public final dagger.internal.Provider<ApiTrustOverrideProvider> apiTrustOverrideProviderProvider;
    public final dagger.internal.Provider<TokenUpdateInterceptor> tokenUpdateInterceptorProvider;

    public UserDataSourceFactory(MetricsModule module, dagger.internal.Provider<HeadersResource> headersResourceProvider, dagger.internal.Provider<TokenAuthenticator> tokenAuthenticatorProvider, dagger.internal.Provider<PreconditionFailedInterceptor> preconditionFailedInterceptorProvider, dagger.internal.Provider<ApiTrustOverrideProvider> apiTrustOverrideProviderProvider, dagger.internal.Provider<TokenUpdateInterceptor> tokenUpdateInterceptorProvider) {
        this.module = module;
        this.headersResourceProvider = headersResourceProvider;
        this.tokenAuthenticatorProvider = tokenAuthenticatorProvider;
        this.preconditionFailedInterceptorProvider = preconditionFailedInterceptorProvider;
        this.apiTrustOverrideProviderProvider = apiTrustOverrideProviderProvider;
        this.tokenUpdateInterceptorProvider = tokenUpdateInterceptorProvider;
    }

    /**
     * Arguments are evaluated left to right, so if one provider throws, the ones after it are
     * never asked and no client is built.
     */
    @Override
    public ApiClient get() {
        return provideUserDataSource(this.module, this.headersResourceProvider.get(), this.tokenAuthenticatorProvider.get(), this.preconditionFailedInterceptorProvider.get(), this.apiTrustOverrideProviderProvider.get(), this.tokenUpdateInterceptorProvider.get());
    }

    /**
     * Static equivalent of the constructor; the six arguments go in the same order as the fields,
     * which their distinct types enforce.
     */
    public static UserDataSourceFactory create(MetricsModule metricsModule, dagger.internal.Provider<HeadersResource> headersResourceProvider, dagger.internal.Provider<TokenAuthenticator> tokenAuthenticatorProvider, dagger.internal.Provider<PreconditionFailedInterceptor> preconditionFailedInterceptorProvider, dagger.internal.Provider<ApiTrustOverrideProvider> apiTrustOverrideProviderProvider, dagger.internal.Provider<TokenUpdateInterceptor> tokenUpdateInterceptorProvider) {
        return new UserDataSourceFactory(metricsModule, headersResourceProvider, tokenAuthenticatorProvider, preconditionFailedInterceptorProvider, apiTrustOverrideProviderProvider, tokenUpdateInterceptorProvider);
    }

    /**
     * The module parameter order matches the fields; a null from provideMetricsApiClient raises
     * NullPointerException.
     */
    public static ApiClient provideUserDataSource(MetricsModule metricsModule, HeadersResource headersResource, TokenAuthenticator tokenAuthenticator, PreconditionFailedInterceptor preconditionFailedInterceptor, ApiTrustOverrideProvider apiTrustOverrideProvider, TokenUpdateInterceptor tokenUpdateInterceptor) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(metricsModule.provideMetricsApiClient(headersResource, tokenAuthenticator, preconditionFailedInterceptor, apiTrustOverrideProvider, tokenUpdateInterceptor));
    }
}
