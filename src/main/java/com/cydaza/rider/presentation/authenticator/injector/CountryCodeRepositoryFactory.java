/*
 * Dagger factory for a CodeValidator produced by the module's provideAuthenticatorPhoneCodeUseCase
 * from a PowSignInFlow. get() reads the flow from its Provider and calls the static
 * provideCountryCodeRepository. That method wraps the module result in
 * Preconditions.checkNotNullFromProvides.
 */
package com.cydaza.rider.presentation.authenticator.injector;

import app.auth.PowSignInFlow;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import phonecode.CodeValidator;

public final class CountryCodeRepositoryFactory implements Factory<CodeValidator> {
    public final AuthenticatorCommonModule component;
    /**
     * The same PowSignInFlow type also feeds AuthSessionFactory and GoogleAuthHelperFactory;
     * whether they share one instance depends on what this Provider returns.
     */
    public final Provider<PowSignInFlow> powSignInFlowProvider;

    public CountryCodeRepositoryFactory(AuthenticatorCommonModule authenticatorCommonModule, Provider<PowSignInFlow> lazyProvider) {
        this.component = authenticatorCommonModule;
        this.powSignInFlowProvider = lazyProvider;
    }

    public static CountryCodeRepositoryFactory create(AuthenticatorCommonModule authenticatorCommonModule, Provider<PowSignInFlow> lazyProvider) {
        return new CountryCodeRepositoryFactory(authenticatorCommonModule, lazyProvider);
    }

    public static CodeValidator provideCountryCodeRepository(AuthenticatorCommonModule authenticatorCommonModule, PowSignInFlow powSignInFlow) {
        return Preconditions.checkNotNullFromProvides(authenticatorCommonModule.provideAuthenticatorPhoneCodeUseCase(powSignInFlow));
    }

    @Override
    public CodeValidator get() {
        // Each call reads the provider and asks the module again.
        return provideCountryCodeRepository(this.component, this.powSignInFlowProvider.get());
    }
}
