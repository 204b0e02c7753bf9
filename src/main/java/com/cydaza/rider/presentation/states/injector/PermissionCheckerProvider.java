package com.cydaza.rider.presentation.states.injector;

import analytics3.AnalyticsTrackerBase;
import com.cydaza.rider.permission.PermissionRequester;
import com.cydaza.rider.permission.PermissionRequester2;
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies the PermissionRequester2 that provideLocationPermission builds from the analytics
 * tracker, a PermissionRequester and the host activity.
 */
public final class PermissionCheckerProvider implements Factory<PermissionRequester2> {
  public final LormeRiaModule2 module;

  public final Provider<AnalyticsTrackerBase> accountProvider;

  public final Provider<PermissionRequester> policyProvider;

  public final Provider<LormeRiaActivity> activityProvider;

  public PermissionCheckerProvider(LormeRiaModule2 module,
      Provider<AnalyticsTrackerBase> accountProvider,
      Provider<PermissionRequester> policyProvider,
      Provider<LormeRiaActivity> activityProvider) {
    this.module = module;
    this.accountProvider = accountProvider;
    this.policyProvider = policyProvider;
    this.activityProvider = activityProvider;
  }

  public static PermissionCheckerProvider create(LormeRiaModule2 module,
      Provider<AnalyticsTrackerBase> accountProvider,
      Provider<PermissionRequester> policyProvider,
      Provider<LormeRiaActivity> activityProvider) {
    return new PermissionCheckerProvider(module, accountProvider, policyProvider, activityProvider);
  }

  public static PermissionRequester2 provideInstance(LormeRiaModule2 module,
      AnalyticsTrackerBase account, PermissionRequester policy, LormeRiaActivity activity) {
    return Preconditions.checkNotNullFromProvides(module.provideLocationPermission(account, policy, activity));
  }

  @Override
  public PermissionRequester2 get() {
    // accountProvider holds the AnalyticsTrackerBase and policyProvider the PermissionRequester.
    // The three providers are read left to right, and the module method runs again on each call.
    return provideInstance(module, accountProvider.get(), policyProvider.get(), activityProvider.get());
  }
}
