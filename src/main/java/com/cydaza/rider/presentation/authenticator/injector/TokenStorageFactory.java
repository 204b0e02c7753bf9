/*
 * Dagger factory for an AppBuildInfo made by the module's provideAppBuildInfo from an
 * AppBuildResource. get() reads the resource from its Provider and calls the static
 * provideTokenStorage. That method wraps the module result in
 * Preconditions.checkNotNullFromProvides, so a null return throws a NullPointerException.
 */
package com.cydaza.rider.presentation.authenticator.injector;

import appbuild.AppBuildResource;
import admin.AppBuildInfo;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TokenStorageFactory implements Factory<AppBuildInfo> {
    public final AuthenticatorCommonModule component;
    public final Provider<AppBuildResource> appBuildResourceProvider;

    public TokenStorageFactory(AuthenticatorCommonModule authenticatorCommonModule, Provider<AppBuildResource> lazyProvider) {
        this.component = authenticatorCommonModule;
        this.appBuildResourceProvider = lazyProvider;
    }

    public static TokenStorageFactory create(AuthenticatorCommonModule authenticatorCommonModule, Provider<AppBuildResource> lazyProvider) {
        return new TokenStorageFactory(authenticatorCommonModule, lazyProvider);
    }

    public static AppBuildInfo provideTokenStorage(AuthenticatorCommonModule authenticatorCommonModule, AppBuildResource appBuildResource) {
        return Preconditions.checkNotNullFromProvides(authenticatorCommonModule.provideAppBuildInfo(appBuildResource));
    }

    @Override
    public AppBuildInfo get() {
        // The resource is read and the module invoked on every call; this factory caches nothing.
        return provideTokenStorage(this.component, this.appBuildResourceProvider.get());
    }
}
