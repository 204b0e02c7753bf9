/*
 * Produces a PermissionRequester2 from SafetyActivityModule.providePermissionRequester, which
 * takes an AnalyticsTrackerBase, a PermissionRequester and the SafetyActivity. get() reads the
 * three providers in field order and delegates to the static providePermissionManager. Nothing is
 * cached, so each call runs the module method anew.
 */
package com.cydaza.rider.presentation.renveno.screen.injector;

import analytics3.AnalyticsTrackerBase;
import com.cydaza.rider.permission.PermissionRequester;
import com.cydaza.rider.permission.PermissionRequester2;
import com.cydaza.rider.presentation.renveno.screen.SafetyActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SafetyPermissionFactory implements Factory<PermissionRequester2> {
  public final SafetyActivityModule module;

  /**
   * Tracker, passed first to the module.
   */
  public final Provider<AnalyticsTrackerBase> analyticsTrackerProvider;

  /**
   * The PermissionRequester input, a different type from the PermissionRequester2 this factory
   * returns.
   */
  public final Provider<PermissionRequester> permissionRequesterProvider;

  /**
   * Activity, passed last to the module.
   */
  public final Provider<SafetyActivity> activityProvider;

  public SafetyPermissionFactory(SafetyActivityModule module,
      Provider<AnalyticsTrackerBase> analyticsTrackerProvider,
      Provider<PermissionRequester> permissionRequesterProvider,
      Provider<SafetyActivity> activityProvider) {
    this.module = module;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.permissionRequesterProvider = permissionRequesterProvider;
    this.activityProvider = activityProvider;
  }

  public static SafetyPermissionFactory create(SafetyActivityModule module,
      Provider<AnalyticsTrackerBase> analyticsTrackerProvider,
      Provider<PermissionRequester> permissionRequesterProvider,
      Provider<SafetyActivity> activityProvider) {
    return new SafetyPermissionFactory(module, analyticsTrackerProvider, permissionRequesterProvider, activityProvider);
  }

  /**
   * The argument order tracker, requester, activity must match providePermissionRequester. A null
   * result makes Preconditions.checkNotNullFromProvides throw a NullPointerException.
   */
  public static PermissionRequester2 providePermissionManager(SafetyActivityModule instance,
      AnalyticsTrackerBase analyticsTracker, PermissionRequester permissionRequester, SafetyActivity activity) {
    return Preconditions.checkNotNullFromProvides(instance.providePermissionRequester(analyticsTracker, permissionRequester, activity));
  }

  @Override
  public PermissionRequester2 get() {
    return providePermissionManager(module, analyticsTrackerProvider.get(), permissionRequesterProvider.get(), activityProvider.get());
  }
}
