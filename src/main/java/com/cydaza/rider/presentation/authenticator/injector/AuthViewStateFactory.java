/*
 * Dagger factory for the ProcessHandler returned by the module's
 * provideStartAuthenticatorProcessUseCase. It needs four inputs, a UiStageStore, an
 * AuthStateResource, a SchedulersProvider and a ProviderSelector, each held as its own Provider.
 * get() reads all four and passes them to the static provideAuthViewState, which wraps the result
 * in Preconditions.checkNotNullFromProvides.
 */
package com.cydaza.rider.presentation.authenticator.injector;

import app.auth.AuthStateResource;
import app.auth.UiStageStore;
import app.authentication.ProcessHandler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import phonecode.ProviderSelector;
import app.threading.SchedulersProvider;

public final class AuthViewStateFactory implements Factory<ProcessHandler> {
    public final AuthenticatorCommonModule component;
    public final Provider<UiStageStore> uiStageStoreProvider;
    public final Provider<AuthStateResource> authStateResourceProvider;
    public final Provider<SchedulersProvider> schedulersProvider;
    public final Provider<ProviderSelector> providerSelectorProvider;

    /**
     * The four providers are assigned in parameter order and have distinct types, so a misordered
     * call fails to compile rather than miswiring.
     */
    public AuthViewStateFactory(AuthenticatorCommonModule authenticatorCommonModule, Provider<UiStageStore> lazyProvider, Provider<AuthStateResource> lazyProvider2, Provider<SchedulersProvider> lazyProvider3, Provider<ProviderSelector> lazyProvider4) {
        this.component = authenticatorCommonModule;
        this.uiStageStoreProvider = lazyProvider;
        this.authStateResourceProvider = lazyProvider2;
        this.schedulersProvider = lazyProvider3;
        this.providerSelectorProvider = lazyProvider4;
    }

    public static AuthViewStateFactory create(AuthenticatorCommonModule authenticatorCommonModule, Provider<UiStageStore> lazyProvider, Provider<AuthStateResource> lazyProvider2, Provider<SchedulersProvider> lazyProvider3, Provider<ProviderSelector> lazyProvider4) {
        return new AuthViewStateFactory(authenticatorCommonModule, lazyProvider, lazyProvider2, lazyProvider3, lazyProvider4);
    }

    /**
     * The argument order here, with SchedulersProvider third, matches the module method. A null
     * module result raises a NullPointerException.
     */
    public static ProcessHandler provideAuthViewState(AuthenticatorCommonModule authenticatorCommonModule, UiStageStore uiStageStore, AuthStateResource authStateResource, SchedulersProvider schedulersProvider, ProviderSelector providerSelector) {
        return Preconditions.checkNotNullFromProvides(authenticatorCommonModule.provideStartAuthenticatorProcessUseCase(uiStageStore, authStateResource, schedulersProvider, providerSelector));
    }

    @Override
    public ProcessHandler get() {
        // Providers are read left to right once per call, and the module is invoked again each
        // time; nothing is cached.
        return provideAuthViewState(this.component, this.uiStageStoreProvider.get(), this.authStateResourceProvider.get(), this.schedulersProvider.get(), this.providerSelectorProvider.get());
    }
}
