/*
 * Dagger factory for a ProcessStageProvider built by the module's
 * provideSubscribeToAuthenticatorGoogleStages from a StageStore and a SchedulersProvider. get()
 * reads both Providers, StageStore first, and calls the static provideAuthTracker. That method
 * wraps the module result in Preconditions.checkNotNullFromProvides.
 */
package com.cydaza.rider.presentation.authenticator.injector;

import app.auth.StageStore;
import app.authentication.ProcessStageProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.threading.SchedulersProvider;

public final class AuthTrackerFactory implements Factory<ProcessStageProvider> {
    public final AuthenticatorCommonModule component;
    /**
     * This StageStore is a different type from the UiStageStore used by the UI-stage factories.
     */
    public final Provider<StageStore> stageStoreProvider;
    public final Provider<SchedulersProvider> schedulersProvider;

    /**
     * lazyProvider fills stageStoreProvider and lazyProvider2 fills schedulersProvider. Their
     * types differ, so the compiler rejects a swapped order.
     */
    public AuthTrackerFactory(AuthenticatorCommonModule authenticatorCommonModule, Provider<StageStore> lazyProvider, Provider<SchedulersProvider> lazyProvider2) {
        this.component = authenticatorCommonModule;
        this.stageStoreProvider = lazyProvider;
        this.schedulersProvider = lazyProvider2;
    }

    public static AuthTrackerFactory create(AuthenticatorCommonModule authenticatorCommonModule, Provider<StageStore> lazyProvider, Provider<SchedulersProvider> lazyProvider2) {
        return new AuthTrackerFactory(authenticatorCommonModule, lazyProvider, lazyProvider2);
    }

    /**
     * Throws a NullPointerException if the module returns null. Each call, whether from get() or
     * made directly, runs the module method once.
     */
    public static ProcessStageProvider provideAuthTracker(AuthenticatorCommonModule authenticatorCommonModule, StageStore stageStore, SchedulersProvider schedulersProvider) {
        return Preconditions.checkNotNullFromProvides(authenticatorCommonModule.provideSubscribeToAuthenticatorGoogleStages(stageStore, schedulersProvider));
    }

    @Override
    public ProcessStageProvider get() {
        return provideAuthTracker(this.component, this.stageStoreProvider.get(), this.schedulersProvider.get());
    }
}
