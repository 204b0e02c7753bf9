/*
 * Factory for PermissionRequester2. Each get() draws the analytics tracker, the
 * PermissionRequester and the activity from their providers and passes them to
 * PermissionModule.providePermissionRequester. Nothing is cached, so each call returns whatever
 * the module produces for those values.
 */
package com.cydaza.rider.permission;

import analytics3.AnalyticsTrackerBase;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

public final class RequesterNavigatorFactory implements Factory<PermissionRequester2> {
    public final PermissionModule permissionModule;
    public final Provider<AnalyticsTrackerBase> analyticsTrackerProvider;
    public final Provider<PermissionRequester> permissionRequesterProvider;
    public final Provider<PermissionRequesterActivity> requesterActivityActivityProvider;

    public RequesterNavigatorFactory(PermissionModule permissionModule, Provider<AnalyticsTrackerBase> analyticsTrackerProvider, Provider<PermissionRequester> permissionRequesterProvider, Provider<PermissionRequesterActivity> requesterActivityActivityProvider) {
        this.permissionModule = permissionModule;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.permissionRequesterProvider = permissionRequesterProvider;
        this.requesterActivityActivityProvider = requesterActivityActivityProvider;
    }

    public static RequesterNavigatorFactory create(PermissionModule permissionModule, Provider<AnalyticsTrackerBase> analyticsTrackerProvider, Provider<PermissionRequester> permissionRequesterProvider, Provider<PermissionRequesterActivity> requesterActivityActivityProvider) {
        return new RequesterNavigatorFactory(permissionModule, analyticsTrackerProvider, permissionRequesterProvider, requesterActivityActivityProvider);
    }

    /**
     * Despite its name, this returns a PermissionRequester2 built by providePermissionRequester,
     * not a navigator. A null result from the module throws a NullPointerException.
     */
    public static PermissionRequester2 provideNavigator(PermissionModule permissionModule, AnalyticsTrackerBase analyticsTrackerBase, PermissionRequester permissionRequester, PermissionRequesterActivity permissionRequesterActivity) {
        return Preconditions.checkNotNullFromProvides(permissionModule.providePermissionRequester(analyticsTrackerBase, permissionRequester, permissionRequesterActivity));
    }

    @Override
    public PermissionRequester2 get() {
        // Providers are called left to right; if one throws, the later ones are not reached.
        return provideNavigator(this.permissionModule, this.analyticsTrackerProvider.get(), this.permissionRequesterProvider.get(), this.requesterActivityActivityProvider.get());
    }
}
