package app.repositories;

import api.ApiClient;

import recovery.ProfileRepository;

import app.threading.SchedulersProvider;

/**
 * Provides the {@link ProfileRepository} created by {@link DataSourcesModule}.
 */
public final class ProfileRepositoryProvider implements nd0.c_2<ProfileRepository> {
    /**
     * Fields are public but final, so they are fixed after construction.
     */
    public final DataSourcesModule moduleProvider;

    public final nd0.f<ApiClient> apiProvider;

    public final nd0.f<SchedulersProvider> loggerProvider;

    public ProfileRepositoryProvider(DataSourcesModule moduleProvider, nd0.f<ApiClient> apiProvider, nd0.f<SchedulersProvider> loggerProvider) {
        this.moduleProvider = moduleProvider;
        this.apiProvider = apiProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public ProfileRepository get() {
        // Resolves the ApiClient and the SchedulersProvider on every call before asking the module
        // for a repository.
        return provide(moduleProvider, apiProvider.get(), loggerProvider.get());
    }

    public static ProfileRepositoryProvider create(DataSourcesModule moduleProvider, nd0.f<ApiClient> apiProvider, nd0.f<SchedulersProvider> loggerProvider) {
        // Returns a new provider object each time; repositories are built only when get() runs.
        return new ProfileRepositoryProvider(moduleProvider, apiProvider, loggerProvider);
    }

    /**
     * Returns the instance created by the given module.
     *
     * @param moduleProvider the {@link DataSourcesModule} module that contains the method to create an instance.
     * @param apiProvider the {@link ApiClient} instance to inject.
     * @param loggerProvider the {@link SchedulersProvider} instance to inject.
     *
     * @return the instance created by the given module.
     */
    public static ProfileRepository provide(DataSourcesModule moduleProvider, ApiClient apiProvider, SchedulersProvider loggerProvider) {
        // Passes the ApiClient and SchedulersProvider in that order to createProfileRepository.
        return nd0.e_2.e(moduleProvider.createProfileRepository(apiProvider, loggerProvider));
    }
}
