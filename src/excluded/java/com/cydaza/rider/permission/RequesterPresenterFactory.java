/*
 * Factory for the ScreenNavigator that PermissionModule.provideStateSaver builds from a
 * ViewStateStore, an AppLinkSaver and the permission activity. Each get() reads all three
 * providers and calls the module again, with no caching. The static providePresenter makes the
 * module call and throws a NullPointerException on a null result.
 */
package com.cydaza.rider.permission;

import app.link.AppLinkSaver;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

import screens.ScreenNavigator;

import app.viewstate.ViewStateStore;

public final class RequesterPresenterFactory implements Factory<ScreenNavigator> {
    public final PermissionModule permissionModule;
    /**
     * stateStoreProvider supplies the ViewStateStore and resultStoreProvider supplies the
     * AppLinkSaver, in the order provideStateSaver expects.
     */
    public final Provider<ViewStateStore> stateStoreProvider;
    public final Provider<AppLinkSaver> resultStoreProvider;
    public final Provider<PermissionRequesterActivity> requesterActivityActivityProvider;

    public RequesterPresenterFactory(PermissionModule permissionModule, Provider<ViewStateStore> stateStoreProvider, Provider<AppLinkSaver> resultStoreProvider, Provider<PermissionRequesterActivity> requesterActivityActivityProvider) {
        this.permissionModule = permissionModule;
        this.stateStoreProvider = stateStoreProvider;
        this.resultStoreProvider = resultStoreProvider;
        this.requesterActivityActivityProvider = requesterActivityActivityProvider;
    }

    public static RequesterPresenterFactory create(PermissionModule permissionModule, Provider<ViewStateStore> stateStoreProvider, Provider<AppLinkSaver> resultStoreProvider, Provider<PermissionRequesterActivity> requesterActivityActivityProvider) {
        return new RequesterPresenterFactory(permissionModule, stateStoreProvider, resultStoreProvider, requesterActivityActivityProvider);
    }

    public static ScreenNavigator providePresenter(PermissionModule permissionModule, ViewStateStore viewStateStore, AppLinkSaver appLinkSaver, PermissionRequesterActivity permissionRequesterActivity) {
        return Preconditions.checkNotNullFromProvides(permissionModule.provideStateSaver(viewStateStore, appLinkSaver, permissionRequesterActivity));
    }

    @Override
    public ScreenNavigator get() {
        // Providers are read left to right; if one throws, the later ones are not reached.
        return providePresenter(this.permissionModule, this.stateStoreProvider.get(), this.resultStoreProvider.get(), this.requesterActivityActivityProvider.get());
    }
}
