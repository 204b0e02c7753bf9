/*
 * Dagger factory for a StateSource built by the module's provideAppEnvironmentUseCase from an
 * Environment2. get() reads the environment from its Provider and calls the static
 * provideAuthDataSource. That method wraps the module result in
 * Preconditions.checkNotNullFromProvides.
 */
package com.cydaza.rider.presentation.authenticator.injector;

import app.authentication.StateSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import environment.Environment2;

public final class AuthDataSourceFactory implements Factory<StateSource> {
    public final AuthenticatorCommonModule component;
    public final Provider<Environment2> environmentProvider;

    public AuthDataSourceFactory(AuthenticatorCommonModule authenticatorCommonModule, Provider<Environment2> environmentProvider) {
        this.component = authenticatorCommonModule;
        this.environmentProvider = environmentProvider;
    }

    public static AuthDataSourceFactory create(AuthenticatorCommonModule authenticatorCommonModule, Provider<Environment2> environmentProvider) {
        return new AuthDataSourceFactory(authenticatorCommonModule, environmentProvider);
    }

    /**
     * checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
     * StateSource never reaches the caller.
     */
    public static StateSource provideAuthDataSource(AuthenticatorCommonModule authenticatorCommonModule, Environment2 environment2) {
        return Preconditions.checkNotNullFromProvides(authenticatorCommonModule.provideAppEnvironmentUseCase(environment2));
    }

    @Override
    public StateSource get() {
        // The environment is fetched on every call, and no result is cached.
        return provideAuthDataSource(this.component, this.environmentProvider.get());
    }
}
