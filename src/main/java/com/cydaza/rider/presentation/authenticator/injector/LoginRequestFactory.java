/*
 * Dagger factory for an InitialPoWGenerator assembled by the module's provideInitialPoWGenerator
 * from a PowCalculator, a Clock and a GetRemoteSettingsUseCase. Each input has its own Provider.
 * get() reads them in that order and passes them to the static provideLoginRequest, which wraps
 * the module result in Preconditions.checkNotNullFromProvides.
 */
package com.cydaza.rider.presentation.authenticator.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import pow.InitialPoWGenerator;
import pow.PowCalculator;
import settings.GetRemoteSettingsUseCase;
import clock.Clock;

public final class LoginRequestFactory implements Factory<InitialPoWGenerator> {
    public final AuthenticatorCommonModule component;
    public final Provider<PowCalculator> powCalculatorProvider;
    public final Provider<Clock> clockProvider;
    public final Provider<GetRemoteSettingsUseCase> getRemoteSettingsUseCaseProvider;

    /**
     * lazyProvider, lazyProvider2 and lazyProvider3 fill the calculator, clock and remote-settings
     * providers in that order. The types differ, so a swap will not compile.
     */
    public LoginRequestFactory(AuthenticatorCommonModule authenticatorCommonModule, Provider<PowCalculator> lazyProvider, Provider<Clock> lazyProvider2, Provider<GetRemoteSettingsUseCase> lazyProvider3) {
        this.component = authenticatorCommonModule;
        this.powCalculatorProvider = lazyProvider;
        this.clockProvider = lazyProvider2;
        this.getRemoteSettingsUseCaseProvider = lazyProvider3;
    }

    public static LoginRequestFactory create(AuthenticatorCommonModule authenticatorCommonModule, Provider<PowCalculator> lazyProvider, Provider<Clock> lazyProvider2, Provider<GetRemoteSettingsUseCase> lazyProvider3) {
        return new LoginRequestFactory(authenticatorCommonModule, lazyProvider, lazyProvider2, lazyProvider3);
    }

    public static InitialPoWGenerator provideLoginRequest(AuthenticatorCommonModule authenticatorCommonModule, PowCalculator powCalculator, Clock clock, GetRemoteSettingsUseCase getRemoteSettingsUseCase) {
        return Preconditions.checkNotNullFromProvides(authenticatorCommonModule.provideInitialPoWGenerator(powCalculator, clock, getRemoteSettingsUseCase));
    }

    @Override
    public InitialPoWGenerator get() {
        // All three providers are read on each call before the module runs; no generator is
        // cached.
        return provideLoginRequest(this.component, this.powCalculatorProvider.get(), this.clockProvider.get(), this.getRemoteSettingsUseCaseProvider.get());
    }
}
