/*
 * Resolves six providers on each call and forwards them to
 * NetworkModule.provideCydazaApiClientBuilder, then rejects a null builder. The MetricsInterceptor
 * it needs is the type UserRepositoryFactory produces. It shares its other five inputs with
 * UserDataSourceFactory, which builds an ApiClient directly without the metrics interceptor.
 */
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
     * Resolved first in get(); each later provider is asked only if every earlier one returned
     * without throwing.
     */
    public final dagger.internal.Provider<HeadersResource> headersResourceProvider;
    public final dagger.internal.Provider<TokenAuthenticator> tokenAuthenticatorProvider;
    public final dagger.internal.Provider<PreconditionFailedInterceptor> preconditionFailedInterceptorProvider;
    /**
     * The one input UserDataSourceFactory lacks; placed fourth, after the precondition interceptor
     * and before the trust override.
     */
    public final dagger.internal.Provider<MetricsInterceptor> metricsInterceptorProvider;
    public final dagger.internal.Provider<ApiTrustOverrideProvider> apiTrustOverrideProviderProvider;
    /**
     * Last argument to the module; its position stays aligned with provideCydazaApiClientBuilder's
     * signature, which the distinct parameter types enforce at compile time.
     */
    public final dagger.internal.Provider<TokenUpdateInterceptor> tokenUpdateInterceptorProvider;

    public UserDirectionsFactory(NetworkModule module, dagger.internal.Provider<HeadersResource> headersResourceProvider, dagger.internal.Provider<TokenAuthenticator> tokenAuthenticatorProvider, dagger.internal.Provider<PreconditionFailedInterceptor> preconditionFailedInterceptorProvider, dagger.internal.Provider<MetricsInterceptor> metricsInterceptorProvider, dagger.internal.Provider<ApiTrustOverrideProvider> apiTrustOverrideProviderProvider, dagger.internal.Provider<TokenUpdateInterceptor> tokenUpdateInterceptorProvider) {
        this.module = module;
        this.headersResourceProvider = headersResourceProvider;
        this.tokenAuthenticatorProvider = tokenAuthenticatorProvider;
        this.preconditionFailedInterceptorProvider = preconditionFailedInterceptorProvider;
        this.metricsInterceptorProvider = metricsInterceptorProvider;
        this.apiTrustOverrideProviderProvider = apiTrustOverrideProviderProvider;
        this.tokenUpdateInterceptorProvider = tokenUpdateInterceptorProvider;
    }

    /**
     * Builds from fresh lookups on every call; the factory stores no builder, so any sharing
     * depends on how this factory is used.
     */
    @Override
    public CydazaApiClientBuilder get() {
        return provideUserDirections(this.module, this.headersResourceProvider.get(), this.tokenAuthenticatorProvider.get(), this.preconditionFailedInterceptorProvider.get(), this.metricsInterceptorProvider.get(), this.apiTrustOverrideProviderProvider.get(), this.tokenUpdateInterceptorProvider.get());
    }

    /**
     * Static equivalent of the constructor; the seven references are kept exactly as passed.
     */
    public static UserDirectionsFactory create(NetworkModule networkModule, dagger.internal.Provider<HeadersResource> headersResourceProvider, dagger.internal.Provider<TokenAuthenticator> tokenAuthenticatorProvider, dagger.internal.Provider<PreconditionFailedInterceptor> preconditionFailedInterceptorProvider, dagger.internal.Provider<MetricsInterceptor> metricsInterceptorProvider, dagger.internal.Provider<ApiTrustOverrideProvider> apiTrustOverrideProviderProvider, dagger.internal.Provider<TokenUpdateInterceptor> tokenUpdateInterceptorProvider) {
        return new UserDirectionsFactory(networkModule, headersResourceProvider, tokenAuthenticatorProvider, preconditionFailedInterceptorProvider, metricsInterceptorProvider, apiTrustOverrideProviderProvider, tokenUpdateInterceptorProvider);
    }

    /**
     * Static route for callers that already hold the six collaborators; a null from the module
     * raises NullPointerException, so get() never returns null.
     */
    public static CydazaApiClientBuilder provideUserDirections(NetworkModule networkModule, HeadersResource headersResource, TokenAuthenticator tokenAuthenticator, PreconditionFailedInterceptor preconditionFailedInterceptor, MetricsInterceptor metricsInterceptor, ApiTrustOverrideProvider apiTrustOverrideProvider, TokenUpdateInterceptor tokenUpdateInterceptor) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(networkModule.provideCydazaApiClientBuilder(headersResource, tokenAuthenticator, preconditionFailedInterceptor, metricsInterceptor, apiTrustOverrideProvider, tokenUpdateInterceptor));
    }
}
