/*
 * Produces a PermissionRequester2 by handing
 * NotificationPermissionModule.providePermissionRequester an analytics tracker, a
 * PermissionRequester and the activity. get() reads each of the three providers once per call, so
 * every call returns whatever new result the module makes. The static create builds the factory
 * from providers. The static providePermission serves callers that already hold the three values.
 */
package com.cydaza.rider.permission.notification;

import analytics3.AnalyticsTrackerBase;

import com.cydaza.rider.permission.PermissionRequester;
import com.cydaza.rider.permission.PermissionRequester2;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Source of PermissionRequester2.
 */
public final class PermissionStateProvider implements dagger.internal.Factory<PermissionRequester2> {
    public final NotificationPermissionModule module;
    public final Provider<AnalyticsTrackerBase> analyticsTrackerProvider;
    public final Provider<PermissionRequester> permissionRequesterProvider;
    public final Provider<NotificationPermissionActivity> activityProvider;

    public PermissionStateProvider(NotificationPermissionModule module2, Provider<AnalyticsTrackerBase> analyticsTrackerProvider2, Provider<PermissionRequester> permissionRequesterProvider2, Provider<NotificationPermissionActivity> activityProvider2) {
        this.module = module2;
        this.analyticsTrackerProvider = analyticsTrackerProvider2;
        this.permissionRequesterProvider = permissionRequesterProvider2;
        this.activityProvider = activityProvider2;
    }

    @Override
    public PermissionRequester2 get() {
        // The argument order (tracker, requester, activity) must match
        // providePermissionRequester's parameters.
        return providePermission(this.module, this.analyticsTrackerProvider.get(), this.permissionRequesterProvider.get(), this.activityProvider.get());
    }

    public static PermissionStateProvider create(NotificationPermissionModule module2, Provider<AnalyticsTrackerBase> analyticsTrackerProvider2, Provider<PermissionRequester> permissionRequesterProvider2, Provider<NotificationPermissionActivity> activityProvider2) {
        return new PermissionStateProvider(module2, analyticsTrackerProvider2, permissionRequesterProvider2, activityProvider2);
    }

    /**
     * checkNotNullFromProvides throws NullPointerException if the module method returns null, so
     * callers never receive null here.
     */
    public static PermissionRequester2 providePermission(NotificationPermissionModule instance, AnalyticsTrackerBase analyticsTracker, PermissionRequester permissionRequester, NotificationPermissionActivity activity) {
        return Preconditions.checkNotNullFromProvides(instance.providePermissionRequester(analyticsTracker, permissionRequester, activity));
    }
}
