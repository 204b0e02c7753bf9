/*
 * Dagger factory for a StepExecutor made by the module's provideValidateAuthenticatorStateUseCase
 * from a PowSignInFlow and a SchedulersProvider. The constructor stores one Provider for each
 * input. get() reads them, PowSignInFlow first, and hands the values to the static
 * provideAuthSession, which wraps the module result in Preconditions.checkNotNullFromProvides.
 */
package com.cydaza.rider.presentation.authenticator.injector;

import app.auth.PowSignInFlow;
import app.authentication.StepExecutor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.threading.SchedulersProvider;

public final class AuthSessionFactory implements Factory<StepExecutor> {
    public final AuthenticatorCommonModule component;
    public final Provider<PowSignInFlow> powSignInFlowProvider;
    public final Provider<SchedulersProvider> schedulersProvider;

    public AuthSessionFactory(AuthenticatorCommonModule authenticatorCommonModule, Provider<PowSignInFlow> lazyProvider, Provider<SchedulersProvider> lazyProvider2) {
        this.component = authenticatorCommonModule;
        this.powSignInFlowProvider = lazyProvider;
        this.schedulersProvider = lazyProvider2;
    }

    public static AuthSessionFactory create(AuthenticatorCommonModule authenticatorCommonModule, Provider<PowSignInFlow> lazyProvider, Provider<SchedulersProvider> lazyProvider2) {
        return new AuthSessionFactory(authenticatorCommonModule, lazyProvider, lazyProvider2);
    }

    /**
     * Usable directly when both values are at hand. A null from the module raises a
     * NullPointerException here rather than later, where the value is used.
     */
    public static StepExecutor provideAuthSession(AuthenticatorCommonModule authenticatorCommonModule, PowSignInFlow powSignInFlow, SchedulersProvider schedulersProvider) {
        return Preconditions.checkNotNullFromProvides(authenticatorCommonModule.provideValidateAuthenticatorStateUseCase(powSignInFlow, schedulersProvider));
    }

    @Override
    public StepExecutor get() {
        // Nothing is cached: each call reads both providers and invokes the module again.
        return provideAuthSession(this.component, this.powSignInFlowProvider.get(), this.schedulersProvider.get());
    }
}
