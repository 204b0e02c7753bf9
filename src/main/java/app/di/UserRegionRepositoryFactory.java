/*
 * Resolves the builder on each call and asks NetworkModule to produce the client from it,
 * rejecting a null result.
 */
package app.di;

import network.client.CydazaApiClientBuilder;

import network.api.ApiClient;

/**
 * Supplies the ApiClient from NetworkModule.provideCydazaApiClient, fed by the builder that
 * UserDirectionsFactory produces.
 */
public final class UserRegionRepositoryFactory implements dagger.internal.Factory<ApiClient> {
    public final NetworkModule module;
    /**
     * Holds the builder provider; each get() asks it again, so a new client is requested from the
     * module on every call.
     */
    public final dagger.internal.Provider<CydazaApiClientBuilder> cydazaApiClientBuilderProvider;

    public UserRegionRepositoryFactory(NetworkModule module, dagger.internal.Provider<CydazaApiClientBuilder> cydazaApiClientBuilderProvider) {
        this.module = module;
        this.cydazaApiClientBuilderProvider = cydazaApiClientBuilderProvider;
    }

    /**
     * Nothing is cached; two calls mean two module calls.
     */
    @Override
    public ApiClient get() {
        return provideUserRegionRepository(this.module, this.cydazaApiClientBuilderProvider.get());
    }

    public static UserRegionRepositoryFactory create(NetworkModule networkModule, dagger.internal.Provider<CydazaApiClientBuilder> cydazaApiClientBuilderProvider) {
        return new UserRegionRepositoryFactory(networkModule, cydazaApiClientBuilderProvider);
    }

    /**
     * Static route for callers that already hold a builder; a null ApiClient from
     * provideCydazaApiClient raises NullPointerException.
     */
    public static ApiClient provideUserRegionRepository(NetworkModule networkModule, CydazaApiClientBuilder cydazaApiClientBuilder) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(networkModule.provideCydazaApiClient(cydazaApiClientBuilder));
    }
}
