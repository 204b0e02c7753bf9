package app.di;

import com.cydaza.rider.data.authorization.refresh.RefreshTokenApiDefinition;

import environment.Environment2;
import http.HttpClient;

/**
 * Supplies the RefreshTokenApiDefinition that RefreshTokenServiceFactory consumes, built from an
 * Environment2 and an HttpClient.
 */
public final class RefreshTokenApiDefinitionFactory implements dagger.internal.Factory<RefreshTokenApiDefinition> {
    public final AuthorizationModule module;
    public final dagger.internal.Provider<Environment2> sessionProvider;
    /**
     * Despite the name, this yields the HttpClient, while sessionProvider yields the Environment2.
     */
    public final dagger.internal.Provider<HttpClient> sessionStoreProvider;

    public RefreshTokenApiDefinitionFactory(AuthorizationModule module, dagger.internal.Provider<Environment2> sessionProvider, dagger.internal.Provider<HttpClient> sessionStoreProvider) {
        this.module = module;
        this.sessionProvider = sessionProvider;
        this.sessionStoreProvider = sessionStoreProvider;
    }

    /**
     * Both providers are read on every call, and the module is asked for a new definition each
     * time.
     */
    @Override
    public RefreshTokenApiDefinition get() {
        return provideRefreshTokenApiDefinition(this.module, this.sessionProvider.get(), this.sessionStoreProvider.get());
    }

    public static RefreshTokenApiDefinitionFactory create(AuthorizationModule authorizationModule, dagger.internal.Provider<Environment2> sessionProvider, dagger.internal.Provider<HttpClient> sessionStoreProvider) {
        return new RefreshTokenApiDefinitionFactory(authorizationModule, sessionProvider, sessionStoreProvider);
    }

    public static RefreshTokenApiDefinition provideRefreshTokenApiDefinition(AuthorizationModule authorizationModule, Environment2 environment, HttpClient httpClient) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(authorizationModule.provideRefreshTokenApiDefinition(environment, httpClient));
    }
}
