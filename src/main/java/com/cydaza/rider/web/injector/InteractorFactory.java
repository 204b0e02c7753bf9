/*
 * Each get() reads the app build resource from its provider and calls the module, so no
 * ShouldAllowWebAuthorization is kept between calls. In the web activity component the result is
 * one of the inputs to PresenterFactory.
 */
package com.cydaza.rider.web.injector;

import appbuild.AppBuildResource;

import webauthorization.ShouldAllowWebAuthorization;

/**
 * Produces ShouldAllowWebAuthorization from the app build resource alone, through the module's
 * provideShouldAllowWebAuthorization.
 */
public final class InteractorFactory implements dagger.internal.Factory<ShouldAllowWebAuthorization> {
    public final WebAuthorizationModule module;
    public final dagger.internal.Provider<AppBuildResource> appBuildResourceProvider;

    public InteractorFactory(WebAuthorizationModule module, dagger.internal.Provider<AppBuildResource> appBuildResourceProvider) {
        this.module = module;
        this.appBuildResourceProvider = appBuildResourceProvider;
    }

    public static InteractorFactory create(WebAuthorizationModule module, dagger.internal.Provider<AppBuildResource> appBuildResourceProvider) {
        return new InteractorFactory(module, appBuildResourceProvider);
    }

    public static ShouldAllowWebAuthorization provideInteractor(WebAuthorizationModule module, AppBuildResource appBuildResource) {
        // A null from the module becomes a NullPointerException here, so PresenterFactory never
        // receives null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideShouldAllowWebAuthorization(appBuildResource));
    }

    @Override
    public ShouldAllowWebAuthorization get() {
        // The provider is read before the module is called; a failure there means the module is
        // never reached.
        return provideInteractor(this.module, this.appBuildResourceProvider.get());
    }
}
