/*
 * Builds CurrentUserApiDefinition by resolving two providers and forwarding both values to
 * NetworkModule, then rejecting a null result.
 */
package app.di;

import network.client.CydazaApiClientBuilder;

import com.cydaza.rider.data.user.CurrentUserApiDefinition;

import environment.Environment2;

/**
 * Supplies CurrentUserApiDefinition from an Environment2 and the CydazaApiClientBuilder that
 * UserDirectionsFactory produces.
 */
public final class CurrentUserApiDefinitionFactory implements dagger.internal.Factory<CurrentUserApiDefinition> {
    /**
     * Module whose provideCurrentUserApi does the actual construction; held for the factory's
     * lifetime and passed into every call.
     */
    public final NetworkModule module;
    /**
     * Yields the Environment2, while cydazaApiClientBuilderProvider yields the builder; this order must match
     * NetworkModule.provideCurrentUserApi.
     */
    public final dagger.internal.Provider<Environment2> environmentProvider;
    /**
     * Resolved on each get() after environmentProvider, so if the environment lookup throws, this
     * provider is never asked.
     */
    public final dagger.internal.Provider<CydazaApiClientBuilder> cydazaApiClientBuilderProvider;

    public CurrentUserApiDefinitionFactory(NetworkModule module, dagger.internal.Provider<Environment2> environmentProvider, dagger.internal.Provider<CydazaApiClientBuilder> cydazaApiClientBuilderProvider) {
        this.module = module;
        this.environmentProvider = environmentProvider;
        this.cydazaApiClientBuilderProvider = cydazaApiClientBuilderProvider;
    }

    /**
     * Resolves both providers afresh on every call and caches nothing itself, so whether callers
     * share one definition depends on what the providers return.
     */
    @Override
    public CurrentUserApiDefinition get() {
        return provideCurrentUserApiDefinition(this.module, this.environmentProvider.get(), this.cydazaApiClientBuilderProvider.get());
    }

    public static CurrentUserApiDefinitionFactory create(NetworkModule networkModule, dagger.internal.Provider<Environment2> environmentProvider, dagger.internal.Provider<CydazaApiClientBuilder> cydazaApiClientBuilderProvider) {
        return new CurrentUserApiDefinitionFactory(networkModule, environmentProvider, cydazaApiClientBuilderProvider);
    }

    /**
     * Lets callers skip the providers when they already hold the values; checkNotNullFromProvides
     * throws NullPointerException if the module returns null, so get() never hands out null.
     */
    public static CurrentUserApiDefinition provideCurrentUserApiDefinition(NetworkModule networkModule, Environment2 environment, CydazaApiClientBuilder cydazaApiClientBuilder) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(networkModule.provideCurrentUserApi(environment, cydazaApiClientBuilder));
    }
}
