package app.di;

import http.CabifyApiClientBuilder;
import network.api.ApiClient;

/**
 * Supplies the ApiClient from NetworkModule.provideCydazaApiClient, fed by the builder that
 * UserDirectionsFactory produces.
 */
public final class UserRegionRepositoryFactory implements nd0.c_2<ApiClient> {
    public final NetworkModule module;
    /**
     * Despite the name, this yields the CabifyApiClientBuilder.
     */
    public final nd0.f<CabifyApiClientBuilder> regionProvider;

    public UserRegionRepositoryFactory(NetworkModule module, nd0.f<CabifyApiClientBuilder> regionProvider) {
        this.module = module;
        this.regionProvider = regionProvider;
    }

    @Override
    public ApiClient get() {
        return provideUserRegionRepository(this.module, this.regionProvider.get());
    }

    public static UserRegionRepositoryFactory create(NetworkModule networkModule, nd0.f<CabifyApiClientBuilder> regionProvider) {
        return new UserRegionRepositoryFactory(networkModule, regionProvider);
    }

    public static ApiClient provideUserRegionRepository(NetworkModule networkModule, CabifyApiClientBuilder cydazaApiClientBuilder) {
        return nd0.e_2.e(networkModule.provideCydazaApiClient(cydazaApiClientBuilder));
    }
}
