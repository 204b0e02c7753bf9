/*
 * Factory for the PermissionsNavigator that PermissionModule.providePermissionsNavigator builds
 * from a StateWriter, an AppLinkLoader, a DeeplinkRouter and the permission activity. Every get()
 * queries all four providers again and calls the module. When the router provider is memoized, as
 * DaggerPermissionRequesterActivityComponent sets it up, every navigator built here receives the
 * same router.
 */
package com.cydaza.rider.permission;

import app.link.AppLinkLoader;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

import app.navigation5.DeeplinkRouter;

import viewstate.StateWriter;

public final class RequesterStateFactory implements Factory<PermissionsNavigator> {
    public final PermissionModule permissionModule;
    public final Provider<StateWriter> stateWriterProvider;
    /**
     * pendingEventLoaderProvider supplies the AppLinkLoader and pendingEventRouterProvider
     * supplies the DeeplinkRouter. The field order matches the module's parameters.
     */
    public final Provider<AppLinkLoader> pendingEventLoaderProvider;
    public final Provider<DeeplinkRouter> pendingEventRouterProvider;
    public final Provider<PermissionRequesterActivity> requesterActivityActivityProvider;

    public RequesterStateFactory(PermissionModule permissionModule, Provider<StateWriter> stateWriterProvider, Provider<AppLinkLoader> pendingEventLoaderProvider, Provider<DeeplinkRouter> pendingEventRouterProvider, Provider<PermissionRequesterActivity> requesterActivityActivityProvider) {
        this.permissionModule = permissionModule;
        this.stateWriterProvider = stateWriterProvider;
        this.pendingEventLoaderProvider = pendingEventLoaderProvider;
        this.pendingEventRouterProvider = pendingEventRouterProvider;
        this.requesterActivityActivityProvider = requesterActivityActivityProvider;
    }

    public static RequesterStateFactory create(PermissionModule permissionModule, Provider<StateWriter> stateWriterProvider, Provider<AppLinkLoader> pendingEventLoaderProvider, Provider<DeeplinkRouter> pendingEventRouterProvider, Provider<PermissionRequesterActivity> requesterActivityActivityProvider) {
        return new RequesterStateFactory(permissionModule, stateWriterProvider, pendingEventLoaderProvider, pendingEventRouterProvider, requesterActivityActivityProvider);
    }

    public static PermissionsNavigator provideState(PermissionModule permissionModule, StateWriter stateWriter, AppLinkLoader appLinkLoader, DeeplinkRouter deeplinkRouter, PermissionRequesterActivity permissionRequesterActivity) {
        // A null from the module raises a NullPointerException, so callers never receive null.
        return Preconditions.checkNotNullFromProvides(permissionModule.providePermissionsNavigator(stateWriter, appLinkLoader, deeplinkRouter, permissionRequesterActivity));
    }

    @Override
    public PermissionsNavigator get() {
        // Arguments follow the module's order: writer, loader, router, activity.
        return provideState(this.permissionModule, this.stateWriterProvider.get(), this.pendingEventLoaderProvider.get(), this.pendingEventRouterProvider.get(), this.requesterActivityActivityProvider.get());
    }
}
