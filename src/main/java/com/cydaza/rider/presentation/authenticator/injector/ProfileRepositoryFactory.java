/*
 * Dagger factory for a StateSink built by the module's provideAuthenticatorUIStageUseCase from a
 * UiStageStore and a SchedulersProvider. The constructor stores a Provider for each input. get()
 * reads both and hands them to the static provideProfileRepository.
 */
package com.cydaza.rider.presentation.authenticator.injector;

import app.auth.UiStageStore;
import app.authentication.StateSink;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.threading.SchedulersProvider;

public final class ProfileRepositoryFactory implements Factory<StateSink> {
    public final AuthenticatorCommonModule component;
    /**
     * The same UiStageStore type that AuthViewStateFactory and AuthTimerFactory consume, not the
     * StageStore of AuthTrackerFactory.
     */
    public final Provider<UiStageStore> uiStageStoreProvider;
    public final Provider<SchedulersProvider> schedulersProvider;

    public ProfileRepositoryFactory(AuthenticatorCommonModule authenticatorCommonModule, Provider<UiStageStore> lazyProvider, Provider<SchedulersProvider> lazyProvider2) {
        this.component = authenticatorCommonModule;
        this.uiStageStoreProvider = lazyProvider;
        this.schedulersProvider = lazyProvider2;
    }

    public static ProfileRepositoryFactory create(AuthenticatorCommonModule authenticatorCommonModule, Provider<UiStageStore> lazyProvider, Provider<SchedulersProvider> lazyProvider2) {
        return new ProfileRepositoryFactory(authenticatorCommonModule, lazyProvider, lazyProvider2);
    }

    /**
     * get() calls this too, so both paths share the same Preconditions.checkNotNullFromProvides wrapping.
     */
    public static StateSink provideProfileRepository(AuthenticatorCommonModule authenticatorCommonModule, UiStageStore uiStageStore, SchedulersProvider schedulersProvider) {
        // A null from the module makes checkNotNullFromProvides throw a NullPointerException.
        return Preconditions.checkNotNullFromProvides(authenticatorCommonModule.provideAuthenticatorUIStageUseCase(uiStageStore, schedulersProvider));
    }

    @Override
    public StateSink get() {
        // UiStageStore is read before SchedulersProvider, matching the module's parameter order,
        // and each call runs the module again.
        return provideProfileRepository(this.component, this.uiStageStoreProvider.get(), this.schedulersProvider.get());
    }
}
