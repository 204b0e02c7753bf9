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
public final class AuthenticatorUseCaseFactory implements nd0.c_2<PowSignInFlow> {
    public final AuthenticatorCommonModule module;
    public final nd0.f<VerificationStepFactory> credentialsProvider;
    public final nd0.f<AppInfoResource> appInfoProvider;
    public final nd0.f<AuthStateResource> tokenProvider;
    public final nd0.f<PowCalculator> deviceProvider;
    public final nd0.f<RemoteSettings> configProvider;
    public final nd0.f<InitialPoWGenerator> analyticsProvider;

    public AuthenticatorUseCaseFactory(AuthenticatorCommonModule module, nd0.f<VerificationStepFactory> credentialsProvider, nd0.f<AppInfoResource> appInfoProvider, nd0.f<AuthStateResource> tokenProvider, nd0.f<PowCalculator> deviceProvider, nd0.f<RemoteSettings> configProvider, nd0.f<InitialPoWGenerator> analyticsProvider) {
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
    public static AuthenticatorUseCaseFactory create(AuthenticatorCommonModule module, nd0.f<VerificationStepFactory> credentialsProvider, nd0.f<AppInfoResource> appInfoProvider, nd0.f<AuthStateResource> tokenProvider, nd0.f<PowCalculator> deviceProvider, nd0.f<RemoteSettings> configProvider, nd0.f<InitialPoWGenerator> analyticsProvider) {
        return new AuthenticatorUseCaseFactory(module, credentialsProvider, appInfoProvider, tokenProvider, deviceProvider, configProvider, analyticsProvider);
    }

    /**
     * Static entry point. The arguments reach provideAuthenticatorResource in the order they are
     * received here.
     */
    public static PowSignInFlow provideInstance(AuthenticatorCommonModule instance, VerificationStepFactory credentials, AppInfoResource appInfo, AuthStateResource token, PowCalculator device, RemoteSettings config, InitialPoWGenerator analytics) {
        return nd0.e_2.e(instance.provideAuthenticatorResource(credentials, appInfo, token, device, config, analytics));
    }
}
