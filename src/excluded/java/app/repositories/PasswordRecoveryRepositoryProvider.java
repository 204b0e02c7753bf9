package app.repositories;

import com.cydaza.rider.data.authenticator.passwordrecovery.PasswordRecoveryApiDefinition;

import api.ApiClient;

/**
 * Provides the {@link ApiClient} created by {@link DataSourcesModule}.
 */
public final class PasswordRecoveryRepositoryProvider implements nd0.c_2<ApiClient> {
    /**
     * Fields are public but final, so they are fixed after construction.
     */
    public final DataSourcesModule moduleProvider;

    public final nd0.f<PasswordRecoveryApiDefinition> apiDefinitionProvider;

    public PasswordRecoveryRepositoryProvider(DataSourcesModule moduleProvider, nd0.f<PasswordRecoveryApiDefinition> apiDefinitionProvider) {
        this.moduleProvider = moduleProvider;
        this.apiDefinitionProvider = apiDefinitionProvider;
    }

    @Override
    public ApiClient get() {
        // Fetches the API definition again on every call, so each get() builds a new ApiClient
        // through the module.
        return provide(moduleProvider, apiDefinitionProvider.get());
    }

    public static PasswordRecoveryRepositoryProvider create(DataSourcesModule moduleProvider, nd0.f<PasswordRecoveryApiDefinition> apiDefinitionProvider) {
        // Only wraps the given provider; no ApiClient is built until get() runs.
        return new PasswordRecoveryRepositoryProvider(moduleProvider, apiDefinitionProvider);
    }

    /**
     * Returns the instance created by the given module.
     *
     * @param moduleProvider the {@link DataSourcesModule} module that contains the method to create an instance.
     * @param apiDefinitionProvider the {@link PasswordRecoveryApiDefinition} instance to inject.
     *
     * @return the instance created by the given module.
     */
    public static ApiClient provide(DataSourcesModule moduleProvider, PasswordRecoveryApiDefinition apiDefinitionProvider) {
        // The PasswordRecoveryApiDefinition is the only input createApiClient receives here.
        return nd0.e_2.e(moduleProvider.createApiClient(apiDefinitionProvider));
    }
}
