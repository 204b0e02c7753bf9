package com.cydaza.rider.presentation.authenticator.injector;

import app.auth.AuthStateResource;
import app.auth.PowSignInFlow;
import app.codeentry.VerificationStepFactory;
import silentauth.AppInfoResource;
import pow.InitialPoWGenerator;
import pow.PowCalculator;
import settings.RemoteSettings;

/**
 * Builds the PowSignInFlow from AuthenticatorCommonModule and six providers, which are resolved
 * only when get() runs.
 */
public final class AuthenticatorUseCaseFactory implements dagger.internal.Factory<PowSignInFlow> {
    public final AuthenticatorCommonModule module;
    public final dagger.internal.Provider<VerificationStepFactory> credentialsProvider;
    public final dagger.internal.Provider<AppInfoResource> appInfoProvider;
    public final dagger.internal.Provider<AuthStateResource> tokenProvider;
    public final dagger.internal.Provider<PowCalculator> deviceProvider;
    public final dagger.internal.Provider<RemoteSettings> configProvider;
    public final dagger.internal.Provider<InitialPoWGenerator> analyticsProvider;

    public AuthenticatorUseCaseFactory(AuthenticatorCommonModule module, dagger.internal.Provider<VerificationStepFactory> credentialsProvider, dagger.internal.Provider<AppInfoResource> appInfoProvider, dagger.internal.Provider<AuthStateResource> tokenProvider, dagger.internal.Provider<PowCalculator> deviceProvider, dagger.internal.Provider<RemoteSettings> configProvider, dagger.internal.Provider<InitialPoWGenerator> analyticsProvider) {
        super();
        this.module = module;
        this.credentialsProvider = credentialsProvider;
        this.appInfoProvider = appInfoProvider;
        this.tokenProvider = tokenProvider;
        this.deviceProvider = deviceProvider;
        this.configProvider = configProvider;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * Each call resolves all six providers and asks the module again. No instance is kept, so
     * repeated calls may return different flows.
     */
    @Override
    public PowSignInFlow get() {
        return provideInstance(module, credentialsProvider.get(), appInfoProvider.get(), tokenProvider.get(), deviceProvider.get(), configProvider.get(), analyticsProvider.get());
    }

    /**
     * Static counterpart of the constructor. Nothing is resolved until get().
     */
    public static AuthenticatorUseCaseFactory create(AuthenticatorCommonModule module, dagger.internal.Provider<VerificationStepFactory> credentialsProvider, dagger.internal.Provider<AppInfoResource> appInfoProvider, dagger.internal.Provider<AuthStateResource> tokenProvider, dagger.internal.Provider<PowCalculator> deviceProvider, dagger.internal.Provider<RemoteSettings> configProvider, dagger.internal.Provider<InitialPoWGenerator> analyticsProvider) {
        return new AuthenticatorUseCaseFactory(module, credentialsProvider, appInfoProvider, tokenProvider, deviceProvider, configProvider, analyticsProvider);
    }

    /**
     * Static entry point. The arguments reach provideAuthenticatorResource in the order they are
     * received here.
     */
    public static PowSignInFlow provideInstance(AuthenticatorCommonModule instance, VerificationStepFactory credentials, AppInfoResource appInfo, AuthStateResource token, PowCalculator device, RemoteSettings config, InitialPoWGenerator analytics) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideAuthenticatorResource(credentials, appInfo, token, device, config, analytics));
    }
}
