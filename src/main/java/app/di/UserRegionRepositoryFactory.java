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
     * Despite the name, this yields the CydazaApiClientBuilder.
     */
    public final dagger.internal.Provider<CydazaApiClientBuilder> regionProvider;

    public UserRegionRepositoryFactory(NetworkModule module, dagger.internal.Provider<CydazaApiClientBuilder> regionProvider) {
        this.module = module;
        this.regionProvider = regionProvider;
    }

    @Override
    public ApiClient get() {
        return provideUserRegionRepository(this.module, this.regionProvider.get());
    }

    public static UserRegionRepositoryFactory create(NetworkModule networkModule, dagger.internal.Provider<CydazaApiClientBuilder> regionProvider) {
        return new UserRegionRepositoryFactory(networkModule, regionProvider);
    }

    public static ApiClient provideUserRegionRepository(NetworkModule networkModule, CydazaApiClientBuilder cydazaApiClientBuilder) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(networkModule.provideCydazaApiClient(cydazaApiClientBuilder));
    }
}
