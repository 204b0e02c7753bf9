package com.cydaza.rider.permission.notification;

import analytics3.AnalyticsTrackerBase;

import com.cydaza.rider.permission.PermissionRequester;
import com.cydaza.rider.permission.PermissionRequester2;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Source of PermissionRequester2. Despite their names, dialogProvider yields the analytics tracker
 * and preferencesProvider yields the PermissionRequester.
 */
public final class PermissionStateProvider implements dagger.internal.Factory<PermissionRequester2> {
    public final NotificationPermissionModule module;
    public final Provider<AnalyticsTrackerBase> dialogProvider;
    public final Provider<PermissionRequester> preferencesProvider;
    public final Provider<NotificationPermissionActivity> activityProvider;

    public PermissionStateProvider(NotificationPermissionModule module2, Provider<AnalyticsTrackerBase> dialogProvider2, Provider<PermissionRequester> preferencesProvider2, Provider<NotificationPermissionActivity> activityProvider2) {
        this.module = module2;
        this.dialogProvider = dialogProvider2;
        this.preferencesProvider = preferencesProvider2;
        this.activityProvider = activityProvider2;
    }

    /**
     * All three sources are resolved on each call, so each result comes from a new module call.
     */
    @Override
    public PermissionRequester2 get() {
        return providePermission(this.module, this.dialogProvider.get(), this.preferencesProvider.get(), this.activityProvider.get());
    }

    public static PermissionStateProvider create(NotificationPermissionModule module2, Provider<AnalyticsTrackerBase> dialogProvider2, Provider<PermissionRequester> preferencesProvider2, Provider<NotificationPermissionActivity> activityProvider2) {
        return new PermissionStateProvider(module2, dialogProvider2, preferencesProvider2, activityProvider2);
    }

    /**
     * Arguments go to providePermissionRequester in the order tracker, PermissionRequester,
     * activity.
     */
    public static PermissionRequester2 providePermission(NotificationPermissionModule instance, AnalyticsTrackerBase dialog, PermissionRequester permission, NotificationPermissionActivity activity) {
        return Preconditions.checkNotNullFromProvides(instance.providePermissionRequester(dialog, permission, activity));
    }
}
