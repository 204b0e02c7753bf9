/*
 * Dagger factory for a CountdownSource produced by the module's provideDeviceSubscriptionUseCase,
 * whose only input is a SchedulersProvider. get() reads that provider and calls the static
 * provideAuthStorage. That method wraps the module result in
 * Preconditions.checkNotNullFromProvides, so a null return throws a NullPointerException.
 */
package com.cydaza.rider.presentation.authenticator.injector;

import app.authentication.CountdownSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.threading.SchedulersProvider;

public final class AuthStorageFactory implements Factory<CountdownSource> {
    public final AuthenticatorCommonModule component;
    public final Provider<SchedulersProvider> schedulersProvider;

    public AuthStorageFactory(AuthenticatorCommonModule authenticatorCommonModule, Provider<SchedulersProvider> lazyProvider) {
        this.component = authenticatorCommonModule;
        this.schedulersProvider = lazyProvider;
    }

    public static AuthStorageFactory create(AuthenticatorCommonModule authenticatorCommonModule, Provider<SchedulersProvider> lazyProvider) {
        return new AuthStorageFactory(authenticatorCommonModule, lazyProvider);
    }

    public static CountdownSource provideAuthStorage(AuthenticatorCommonModule authenticatorCommonModule, SchedulersProvider schedulersProvider) {
        return Preconditions.checkNotNullFromProvides(authenticatorCommonModule.provideDeviceSubscriptionUseCase(schedulersProvider));
    }

    @Override
    public CountdownSource get() {
        // The SchedulersProvider is read and the module called on every get(); this factory holds
        // no instance.
        return provideAuthStorage(this.component, this.schedulersProvider.get());
    }
}
