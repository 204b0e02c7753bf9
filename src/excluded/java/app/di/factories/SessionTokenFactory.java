/*
 * Supplies an ApplicationInformationProvider that AppModule builds from an Environment2 through
 * provideEnvironmentResource. The instance stores the module and an Environment2 provider. get()
 * resolves the environment at call time and forwards both to the static provideSessionToken, which
 * applies injection.Factories.checkNotNull.
 */
package app.di.factories;

import appinfo.ApplicationInformationProvider;
import environment.Environment2;

public final class SessionTokenFactory implements injection.Factory<ApplicationInformationProvider> {
    /**
     * Read only inside get() and never in the constructor.
     */
    public final dagger.internal.Provider<Environment2> clientProvider;
    public final AppModule sessionModule;

    public SessionTokenFactory(AppModule appModule, dagger.internal.Provider<Environment2> lazyProvider) {
        this.sessionModule = appModule;
        this.clientProvider = lazyProvider;
    }

    public static SessionTokenFactory create(AppModule appModule, dagger.internal.Provider<Environment2> lazyProvider) {
        return new SessionTokenFactory(appModule, lazyProvider);
    }

    public static ApplicationInformationProvider provideSessionToken(AppModule appModule, Environment2 environment) {
        return injection.Factories.checkNotNull(appModule.provideEnvironmentResource(environment));
    }

    @Override
    public ApplicationInformationProvider get() {
        return provideSessionToken(this.sessionModule, this.clientProvider.get());
    }
}
