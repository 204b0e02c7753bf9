package com.cydaza.rider.presentation.renveno.screen.injector;

import analytics3.AnalyticsTrackerBase;
import com.cydaza.rider.permission.PermissionRequester;
import com.cydaza.rider.permission.PermissionRequester2;
import com.cydaza.rider.presentation.renveno.screen.SafetyActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies a PermissionRequester2 built from an analytics tracker, a PermissionRequester and the
 * SafetyActivity. It therefore depends on the activity being available.
 */
public final class SafetyPermissionFactory implements Factory<PermissionRequester2> {
  public final SafetyActivityModule module;

  /**
   * The name says permission store, but the field holds the AnalyticsTrackerBase supplier.
   */
  public final Provider<AnalyticsTrackerBase> permissionStoreProvider;

  public final Provider<PermissionRequester> permissionRequesterProvider;

  public final Provider<SafetyActivity> activityProvider;

  public SafetyPermissionFactory(SafetyActivityModule module,
      Provider<AnalyticsTrackerBase> permissionStoreProvider,
      Provider<PermissionRequester> permissionRequesterProvider,
      Provider<SafetyActivity> activityProvider) {
    this.module = module;
    this.permissionStoreProvider = permissionStoreProvider;
    this.permissionRequesterProvider = permissionRequesterProvider;
    this.activityProvider = activityProvider;
  }

  public static SafetyPermissionFactory create(SafetyActivityModule module,
      Provider<AnalyticsTrackerBase> permissionStoreProvider,
      Provider<PermissionRequester> permissionRequesterProvider,
      Provider<SafetyActivity> activityProvider) {
    return new SafetyPermissionFactory(module, permissionStoreProvider, permissionRequesterProvider, activityProvider);
  }

  /**
   * The argument order must stay tracker, requester, activity, to match
   * providePermissionRequester.
   */
  public static PermissionRequester2 providePermissionManager(SafetyActivityModule instance,
      AnalyticsTrackerBase permissionStore, PermissionRequester permissionRequester, SafetyActivity activity) {
    return Preconditions.checkNotNullFromProvides(instance.providePermissionRequester(permissionStore, permissionRequester, activity));
  }

  /**
   * The three suppliers are queried left to right on every call.
   */
  @Override
  public PermissionRequester2 get() {
    return providePermissionManager(module, permissionStoreProvider.get(), permissionRequesterProvider.get(), activityProvider.get());
  }
}
