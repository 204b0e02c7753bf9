/*
 * Dagger factory that builds a PowSignInFlow from the stored AuthenticatorCommonModule and six
 * providers. Their values are only requested inside get. Each get resolves all six again and calls
 * provideAuthenticatorResource on the module. Whether the flow is shared or rebuilt therefore
 * depends on those providers and the module, not on this class. The static provideInstance carries
 * the actual call, so it can also be invoked directly with values already in hand.
 */
package com.cydaza.rider.presentation.authenticator.injector;

import app.auth.AuthStateResource;
import app.auth.PowSignInFlow;
import app.codeentry.VerificationStepFactory;
import silentauth.AppInfoResource;
import pow.InitialPoWGenerator;
import pow.PowCalculator;
import settings.RemoteSettings;

public final class AuthenticatorUseCaseFactory implements dagger.internal.Factory<PowSignInFlow> {
    public final AuthenticatorCommonModule module;
    public final dagger.internal.Provider<VerificationStepFactory> verificationStepFactoryProvider;
    public final dagger.internal.Provider<AppInfoResource> appInfoProvider;
    public final dagger.internal.Provider<AuthStateResource> authStateResourceProvider;
    public final dagger.internal.Provider<PowCalculator> powCalculatorProvider;
    /**
     * Named for a config but typed as RemoteSettings. It feeds the config parameter of
     * provideInstance.
     */
    public final dagger.internal.Provider<RemoteSettings> configProvider;
    public final dagger.internal.Provider<InitialPoWGenerator> initialPoWGeneratorProvider;

    public AuthenticatorUseCaseFactory(AuthenticatorCommonModule module, dagger.internal.Provider<VerificationStepFactory> verificationStepFactoryProvider, dagger.internal.Provider<AppInfoResource> appInfoProvider, dagger.internal.Provider<AuthStateResource> authStateResourceProvider, dagger.internal.Provider<PowCalculator> powCalculatorProvider, dagger.internal.Provider<RemoteSettings> configProvider, dagger.internal.Provider<InitialPoWGenerator> initialPoWGeneratorProvider) {
        super();
        this.module = module;
        this.verificationStepFactoryProvider = verificationStepFactoryProvider;
        this.appInfoProvider = appInfoProvider;
        this.authStateResourceProvider = authStateResourceProvider;
        this.powCalculatorProvider = powCalculatorProvider;
        this.configProvider = configProvider;
        this.initialPoWGeneratorProvider = initialPoWGeneratorProvider;
    }

    @Override
    public PowSignInFlow get() {
        // Each provider's get runs here in field order. If any of them throws, the module is never
        // called.
        return provideInstance(module, verificationStepFactoryProvider.get(), appInfoProvider.get(), authStateResourceProvider.get(), powCalculatorProvider.get(), configProvider.get(), initialPoWGeneratorProvider.get());
    }

    /**
     * Only wraps the seven arguments. No provider is called until get.
     */
    public static AuthenticatorUseCaseFactory create(AuthenticatorCommonModule module, dagger.internal.Provider<VerificationStepFactory> verificationStepFactoryProvider, dagger.internal.Provider<AppInfoResource> appInfoProvider, dagger.internal.Provider<AuthStateResource> authStateResourceProvider, dagger.internal.Provider<PowCalculator> powCalculatorProvider, dagger.internal.Provider<RemoteSettings> configProvider, dagger.internal.Provider<InitialPoWGenerator> initialPoWGeneratorProvider) {
        return new AuthenticatorUseCaseFactory(module, verificationStepFactoryProvider, appInfoProvider, authStateResourceProvider, powCalculatorProvider, configProvider, initialPoWGeneratorProvider);
    }

    public static PowSignInFlow provideInstance(AuthenticatorCommonModule instance, VerificationStepFactory verificationStepFactory, AppInfoResource appInfo, AuthStateResource authStateResource, PowCalculator powCalculator, RemoteSettings config, InitialPoWGenerator initialPoWGenerator) {
        // checkNotNullFromProvides throws NullPointerException when provideAuthenticatorResource
        // returns null, so get never hands out a null PowSignInFlow.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideAuthenticatorResource(verificationStepFactory, appInfo, authStateResource, powCalculator, config, initialPoWGenerator));
    }
}
