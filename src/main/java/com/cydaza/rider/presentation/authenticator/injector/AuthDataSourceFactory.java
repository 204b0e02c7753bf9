package com.cydaza.rider.presentation.authenticator.injector;

import app.authentication.StateSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import environment.Environment2;

/**
 * Supplies StateSource from provideAppEnvironmentUseCase. AuthenticatorViewModelFactory takes this
 * type as an input.
 */
public final class AuthDataSourceFactory implements Factory<StateSource> {
    public final AuthenticatorCommonModule component;
    /**
     * Yields an Environment2; the type argument, not the name, says what is resolved.
     */
    public final Provider<Environment2> authParamsProvider;

    public AuthDataSourceFactory(AuthenticatorCommonModule authenticatorCommonModule, Provider<Environment2> lazyProvider) {
        this.component = authenticatorCommonModule;
        this.authParamsProvider = lazyProvider;
    }

    public static AuthDataSourceFactory create(AuthenticatorCommonModule authenticatorCommonModule, Provider<Environment2> lazyProvider) {
        return new AuthDataSourceFactory(authenticatorCommonModule, lazyProvider);
    }

    /**
     * Shared by get() and by direct callers.
     */
    public static StateSource provideAuthDataSource(AuthenticatorCommonModule authenticatorCommonModule, Environment2 environment2) {
        return Preconditions.checkNotNullFromProvides(authenticatorCommonModule.provideAppEnvironmentUseCase(environment2));
    }

    @Override
    public StateSource get() {
        return provideAuthDataSource(this.component, this.authParamsProvider.get());
    }
}
