/*
 * Supplies a PermissionRequester2 that LormeRiaModule2.provideLocationPermission builds from an
 * analytics tracker, a PermissionRequester and the LormeRiaActivity. The constructor and create
 * only store the module and the three Provider fields. get reads them and hands the values to the
 * static provideInstance. provideInstance null-checks the module's result with
 * Preconditions.checkNotNullFromProvides before returning it.
 */
package com.cydaza.rider.presentation.states.injector;

import analytics3.AnalyticsTrackerBase;
import com.cydaza.rider.permission.PermissionRequester;
import com.cydaza.rider.permission.PermissionRequester2;
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PermissionCheckerProvider implements Factory<PermissionRequester2> {
  public final LormeRiaModule2 module;

  public final Provider<AnalyticsTrackerBase> analyticsTrackerProvider;

  public final Provider<PermissionRequester> permissionRequesterProvider;

  /**
   * The activity is read fresh on each get, so a result built after the activity changes uses the
   * current one.
   */
  public final Provider<LormeRiaActivity> activityProvider;

  public PermissionCheckerProvider(LormeRiaModule2 module,
      Provider<AnalyticsTrackerBase> analyticsTrackerProvider,
      Provider<PermissionRequester> permissionRequesterProvider,
      Provider<LormeRiaActivity> activityProvider) {
    this.module = module;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.permissionRequesterProvider = permissionRequesterProvider;
    this.activityProvider = activityProvider;
  }

  public static PermissionCheckerProvider create(LormeRiaModule2 module,
      Provider<AnalyticsTrackerBase> analyticsTrackerProvider,
      Provider<PermissionRequester> permissionRequesterProvider,
      Provider<LormeRiaActivity> activityProvider) {
    return new PermissionCheckerProvider(module, analyticsTrackerProvider, permissionRequesterProvider, activityProvider);
  }

  /**
   * Parameter order must match provideLocationPermission: tracker, requester, activity. The
   * requester passed in is a PermissionRequester, while the result is typed PermissionRequester2.
   * A null result throws NullPointerException.
   */
  public static PermissionRequester2 provideInstance(LormeRiaModule2 module,
      AnalyticsTrackerBase analyticsTrackerBase, PermissionRequester permissionRequester, LormeRiaActivity activity) {
    return Preconditions.checkNotNullFromProvides(module.provideLocationPermission(analyticsTrackerBase, permissionRequester, activity));
  }

  @Override
  public PermissionRequester2 get() {
    // The three providers are read left to right, and the module method runs again on each call.
    return provideInstance(module, analyticsTrackerProvider.get(), permissionRequesterProvider.get(), activityProvider.get());
  }
}
