/*
 * Builds the PermissionRequester2 from the analytics tracker, a PermissionRequester and the splash
 * activity via SplashModule.providePermissionRequester. The component calls it in
 * providePermissionComponent.
 */
package com.cydaza.rider.presentation.splash.injector;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import com.cydaza.rider.permission.PermissionRequester;
import com.cydaza.rider.permission.PermissionRequester2;
import com.cydaza.rider.presentation.splash.SplashActivity;

import analytics3.AnalyticsTrackerBase;
import dagger.internal.Factory;

public abstract class PermissionFactory implements Factory<PermissionRequester2> {
    public static PermissionRequester2 providePermission(SplashModule splashModule,
            AnalyticsTrackerBase analyticsRepository, PermissionRequester permissions2, SplashActivity context) {
        // The activity is passed as the context argument. A null result throws
        // NullPointerException.
        return checkNotNullFromProvides(
                splashModule.providePermissionRequester(analyticsRepository, permissions2, context));
    }
}
