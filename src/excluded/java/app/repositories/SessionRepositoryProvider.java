package app.repositories;

import api.ApiClient;

import recovery.SessionRepository;

import app.threading.SchedulersProvider;

/**
 * Provides the {@link SessionRepository} created by {@link DataSourcesModule}.
 */
public final class SessionRepositoryProvider implements nd0.c_2<SessionRepository> {
    /**
     * Fields are public but final, so they are fixed after construction.
     */
    public final DataSourcesModule moduleProvider;

    public final nd0.f<ApiClient> apiProvider;

    public final nd0.f<SchedulersProvider> loggerProvider;

    public SessionRepositoryProvider(DataSourcesModule moduleProvider, nd0.f<ApiClient> apiProvider, nd0.f<SchedulersProvider> loggerProvider) {
        this.moduleProvider = moduleProvider;
        this.apiProvider = apiProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public SessionRepository get() {
        // Resolves the ApiClient and the SchedulersProvider on every call before asking the module
        // for a repository.
        return provide(moduleProvider, apiProvider.get(), loggerProvider.get());
    }

    public static SessionRepositoryProvider create(DataSourcesModule moduleProvider, nd0.f<ApiClient> apiProvider, nd0.f<SchedulersProvider> loggerProvider) {
        // Returns a new provider object each time; repositories are built only when get() runs.
        return new SessionRepositoryProvider(moduleProvider, apiProvider, loggerProvider);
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
    public static SessionRepository provide(DataSourcesModule moduleProvider, ApiClient apiProvider, SchedulersProvider loggerProvider) {
        // Passes the ApiClient and SchedulersProvider in that order to createSessionRepository.
        return nd0.e_2.e(moduleProvider.createSessionRepository(apiProvider, loggerProvider));
    }
}
