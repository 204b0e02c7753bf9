package app.repositories;

import com.cydaza.rider.data.authenticator.passwordrecovery.PasswordRecoveryApiDefinition;

import environment.Environment2;

import http.HttpClient;

/**
 * Provides the {@link PasswordRecoveryApiDefinition} created by {@link DataSourcesModule}.
 */
public final class PasswordRecoveryApiProvider implements nd0.c_2<PasswordRecoveryApiDefinition> {
    /**
     * Fields are public but final, so they are fixed after construction.
     */
    public final DataSourcesModule moduleProvider;

    /**
     * Supplies the Environment2 passed first to createPasswordRecoveryApiDefinition.
     */
    public final nd0.f<Environment2> retrofitProvider;

    public final nd0.f<HttpClient> dispatcherProvider;

    public PasswordRecoveryApiProvider(DataSourcesModule moduleProvider, nd0.f<Environment2> retrofitProvider, nd0.f<HttpClient> dispatcherProvider) {
        this.moduleProvider = moduleProvider;
        this.retrofitProvider = retrofitProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public PasswordRecoveryApiDefinition get() {
        // Resolves the Environment2 and then the HttpClient on every call, so nothing built
        // earlier is reused.
        return provide(moduleProvider, retrofitProvider.get(), dispatcherProvider.get());
    }

    public static PasswordRecoveryApiProvider create(DataSourcesModule moduleProvider, nd0.f<Environment2> retrofitProvider, nd0.f<HttpClient> dispatcherProvider) {
        // Only wraps the given providers; no API definition is built until get() runs.
        return new PasswordRecoveryApiProvider(moduleProvider, retrofitProvider, dispatcherProvider);
    }

    /**
     * Returns the instance created by the given module.
     *
     * @param moduleProvider the {@link DataSourcesModule} module that contains the method to create an instance.
     * @param retrofitProvider the {@link Environment2} instance to inject.
     * @param dispatcherProvider the {@link HttpClient} instance to inject.
     *
     * @return the instance created by the given module.
     */
    public static PasswordRecoveryApiDefinition provide(DataSourcesModule moduleProvider, Environment2 retrofitProvider, HttpClient dispatcherProvider) {
        // Argument order must match createPasswordRecoveryApiDefinition: the environment first,
        // then the HTTP client.
        return nd0.e_2.e(moduleProvider.createPasswordRecoveryApiDefinition(retrofitProvider, dispatcherProvider));
    }
}
