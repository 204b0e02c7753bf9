/*
 * Builds RefreshTokenApiDefinition from an Environment2 and an HttpClient through
 * AuthorizationModule, the first step of the token-refresh chain that RefreshTokenServiceFactory
 * and UserProfileStoreFactory continue by type.
 */
package app.di;

import com.cydaza.rider.data.authorization.refresh.RefreshTokenApiDefinition;

import environment.Environment2;
import http.HttpClient;

public final class RefreshTokenApiDefinitionFactory implements dagger.internal.Factory<RefreshTokenApiDefinition> {
    public final AuthorizationModule module;
    public final dagger.internal.Provider<Environment2> environmentProvider;
    /**
     * Unlike the ApiClient-based factories here, this one takes an HttpClient; resolved after
     * environmentProvider.
     */
    public final dagger.internal.Provider<HttpClient> httpClientProvider;

    public RefreshTokenApiDefinitionFactory(AuthorizationModule module, dagger.internal.Provider<Environment2> environmentProvider, dagger.internal.Provider<HttpClient> httpClientProvider) {
        this.module = module;
        this.environmentProvider = environmentProvider;
        this.httpClientProvider = httpClientProvider;
    }

    /**
     * Both providers are queried on every call, environment first; an exception in the first
     * lookup skips the second.
     */
    @Override
    public RefreshTokenApiDefinition get() {
        return provideRefreshTokenApiDefinition(this.module, this.environmentProvider.get(), this.httpClientProvider.get());
    }

    public static RefreshTokenApiDefinitionFactory create(AuthorizationModule authorizationModule, dagger.internal.Provider<Environment2> environmentProvider, dagger.internal.Provider<HttpClient> httpClientProvider) {
        return new RefreshTokenApiDefinitionFactory(authorizationModule, environmentProvider, httpClientProvider);
    }

    /**
     * Static form for callers that hold both values; a null definition from the module raises
     * NullPointerException.
     */
    public static RefreshTokenApiDefinition provideRefreshTokenApiDefinition(AuthorizationModule authorizationModule, Environment2 environment, HttpClient httpClient) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(authorizationModule.provideRefreshTokenApiDefinition(environment, httpClient));
    }
}
