package app.di;

import network.client.CydazaApiClientBuilder;

import com.cydaza.rider.data.user.CurrentUserApiDefinition;

import environment.Environment2;

/**
 * Supplies CurrentUserApiDefinition from an Environment2 and the CydazaApiClientBuilder that
 * UserDirectionsFactory produces.
 */
public final class CurrentUserApiDefinitionFactory implements dagger.internal.Factory<CurrentUserApiDefinition> {
    public final NetworkModule module;
    /**
     * Yields the Environment2, while userProvider yields the builder; this order must match
     * NetworkModule.provideCurrentUserApi.
     */
    public final dagger.internal.Provider<Environment2> sessionProvider;
    public final dagger.internal.Provider<CydazaApiClientBuilder> userProvider;

    public CurrentUserApiDefinitionFactory(NetworkModule module, dagger.internal.Provider<Environment2> sessionProvider, dagger.internal.Provider<CydazaApiClientBuilder> userProvider) {
        this.module = module;
        this.sessionProvider = sessionProvider;
        this.userProvider = userProvider;
    }

    @Override
    public CurrentUserApiDefinition get() {
        return provideCurrentUserApiDefinition(this.module, this.sessionProvider.get(), this.userProvider.get());
    }

    public static CurrentUserApiDefinitionFactory create(NetworkModule networkModule, dagger.internal.Provider<Environment2> sessionProvider, dagger.internal.Provider<CydazaApiClientBuilder> userProvider) {
        return new CurrentUserApiDefinitionFactory(networkModule, sessionProvider, userProvider);
    }

    public static CurrentUserApiDefinition provideCurrentUserApiDefinition(NetworkModule networkModule, Environment2 environment, CydazaApiClientBuilder cydazaApiClientBuilder) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(networkModule.provideCurrentUserApi(environment, cydazaApiClientBuilder));
    }
}
