/*
 * Resolves a definition and an environment on each call and forwards them to
 * provideRefreshTokenApi, so an Environment2 reaches both this step and the definition step before
 * it.
 */
package app.di;

import refresh.RefreshTokenApi;

import com.cydaza.rider.data.authorization.refresh.RefreshTokenApiDefinition;

import environment.Environment2;

/**
 * Supplies RefreshTokenApi from the definition made by RefreshTokenApiDefinitionFactory plus
 * an Environment2. UserProfileStoreFactory consumes the result.
 */
public final class RefreshTokenServiceFactory implements dagger.internal.Factory<RefreshTokenApi> {
    public final AuthorizationModule module;
    /**
     * Resolved first in get(), ahead of environmentProvider.
     */
    public final dagger.internal.Provider<RefreshTokenApiDefinition> definitionProvider;
    /**
     * Environment2 is requested here as well as by the definition's own factory, so the module
     * receives it directly alongside the definition.
     */
    public final dagger.internal.Provider<Environment2> environmentProvider;

    public RefreshTokenServiceFactory(AuthorizationModule module, dagger.internal.Provider<RefreshTokenApiDefinition> definitionProvider, dagger.internal.Provider<Environment2> environmentProvider) {
        this.module = module;
        this.definitionProvider = definitionProvider;
        this.environmentProvider = environmentProvider;
    }

    /**
     * Two lookups and one module call per invocation; this class stores no result.
     */
    @Override
    public RefreshTokenApi get() {
        return provideRefreshTokenService(this.module, this.definitionProvider.get(), this.environmentProvider.get());
    }

    public static RefreshTokenServiceFactory create(AuthorizationModule authorizationModule, dagger.internal.Provider<RefreshTokenApiDefinition> definitionProvider, dagger.internal.Provider<Environment2> environmentProvider) {
        return new RefreshTokenServiceFactory(authorizationModule, definitionProvider, environmentProvider);
    }

    /**
     * The definition comes before the environment, matching provideRefreshTokenApi; a null return
     * raises NullPointerException.
     */
    public static RefreshTokenApi provideRefreshTokenService(AuthorizationModule authorizationModule, RefreshTokenApiDefinition refreshTokenApiDefinition, Environment2 environment) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(authorizationModule.provideRefreshTokenApi(refreshTokenApiDefinition, environment));
    }
}
