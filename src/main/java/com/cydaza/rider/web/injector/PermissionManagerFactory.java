/*
 * Keeps the module and three providers. On each get() it reads the tracker, the requester and the
 * activity, in that order, then hands them to the module and rejects a null result with
 * NullPointerException. No instance is cached here, so every get() reaches the module again. In
 * the web activity component the tracker and requester come from the parent component, and the
 * activity provider wraps the one activity given to the builder, so every result is tied to that
 * same activity.
 */
package com.cydaza.rider.web.injector;

import analytics3.AnalyticsTrackerBase;

import com.cydaza.rider.permission.PermissionRequester2;
import com.cydaza.rider.permission.PermissionRequester;
import com.cydaza.rider.web.WebActivity;

/**
 * Produces the PermissionRequester2 from the analytics tracker, the permission requester and the
 * activity the component was built with.
 */
public final class PermissionManagerFactory implements dagger.internal.Factory<PermissionRequester2> {
    public final WebActivityModule module;
    public final dagger.internal.Provider<AnalyticsTrackerBase> analyticsTrackerProvider;
    public final dagger.internal.Provider<PermissionRequester> permissionRequesterProvider;
    public final dagger.internal.Provider<WebActivity> activityProvider;

    public PermissionManagerFactory(WebActivityModule module, dagger.internal.Provider<AnalyticsTrackerBase> analyticsTrackerProvider,
            dagger.internal.Provider<PermissionRequester> permissionRequesterProvider, dagger.internal.Provider<WebActivity> activityProvider) {
        this.module = module;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.permissionRequesterProvider = permissionRequesterProvider;
        this.activityProvider = activityProvider;
    }

    public static PermissionManagerFactory create(WebActivityModule module, dagger.internal.Provider<AnalyticsTrackerBase> analyticsTrackerProvider,
            dagger.internal.Provider<PermissionRequester> permissionRequesterProvider, dagger.internal.Provider<WebActivity> activityProvider) {
        return new PermissionManagerFactory(module, analyticsTrackerProvider, permissionRequesterProvider, activityProvider);
    }

    /**
     * The module method called is providePermissionRequester. Its return value is what this
     * factory hands out as the PermissionRequester2.
     */
    public static PermissionRequester2 providePermissionManager(WebActivityModule module, AnalyticsTrackerBase analyticsTracker,
            PermissionRequester permissionRequester, WebActivity activity) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.providePermissionRequester(analyticsTracker, permissionRequester, activity));
    }

    @Override
    public PermissionRequester2 get() {
        // The three upstream get() calls run left to right before the module call, so an exception
        // from one stops the rest and the module.
        return providePermissionManager(this.module, this.analyticsTrackerProvider.get(), this.permissionRequesterProvider.get(), this.activityProvider.get());
    }
}
