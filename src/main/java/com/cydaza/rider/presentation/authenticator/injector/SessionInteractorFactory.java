/*
 * Dagger factory for a MobileDataProvider produced by the module's
 * provideAppBuildConfigurationUseCase from a GetConfiguration and an AppBuildResource. Both inputs
 * are held as Providers and read inside get(), configuration first. They are then passed to the
 * static provideSessionInteractor, which checks the module result with
 * Preconditions.checkNotNullFromProvides.
 */
package com.cydaza.rider.presentation.authenticator.injector;

import app.authentication.MobileDataProvider;
import appbuild.AppBuildResource;
import configuration.GetConfiguration;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SessionInteractorFactory implements Factory<MobileDataProvider> {
    public final AuthenticatorCommonModule component;
    public final Provider<GetConfiguration> getConfigurationProvider;
    /**
     * AppBuildResource is also what TokenStorageFactory consumes; whether both see one instance
     * depends on what this Provider returns.
     */
    public final Provider<AppBuildResource> appBuildResourceProvider;

    /**
     * lazyProvider is the configuration and lazyProvider2 the build resource. Their types differ,
     * so a swapped order will not compile.
     */
    public SessionInteractorFactory(AuthenticatorCommonModule authenticatorCommonModule, Provider<GetConfiguration> lazyProvider, Provider<AppBuildResource> lazyProvider2) {
        this.component = authenticatorCommonModule;
        this.getConfigurationProvider = lazyProvider;
        this.appBuildResourceProvider = lazyProvider2;
    }

    public static SessionInteractorFactory create(AuthenticatorCommonModule authenticatorCommonModule, Provider<GetConfiguration> lazyProvider, Provider<AppBuildResource> lazyProvider2) {
        return new SessionInteractorFactory(authenticatorCommonModule, lazyProvider, lazyProvider2);
    }

    /**
     * Static so that callers holding both values can skip the providers. get() also routes through
     * here, so the Preconditions.checkNotNullFromProvides wrapping stays in one place.
     */
    public static MobileDataProvider provideSessionInteractor(AuthenticatorCommonModule authenticatorCommonModule, GetConfiguration getConfiguration, AppBuildResource appBuildResource) {
        // Throws a NullPointerException when the module returns null.
        return Preconditions.checkNotNullFromProvides(authenticatorCommonModule.provideAppBuildConfigurationUseCase(getConfiguration, appBuildResource));
    }

    @Override
    public MobileDataProvider get() {
        // Each call reads both providers and invokes the module again.
        return provideSessionInteractor(this.component, this.getConfigurationProvider.get(), this.appBuildResourceProvider.get());
    }
}
