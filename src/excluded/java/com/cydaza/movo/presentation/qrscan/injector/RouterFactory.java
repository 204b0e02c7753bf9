/*
 * Builds the Router from a Navigator2, a PermissionRequester2 and an analytics tracker through
 * QRScanModule.provideRouter. The component calls it once per injection.
 */
package com.cydaza.movo.presentation.qrscan.injector;

import analytics3.AnalyticsTrackerBase;

import com.cydaza.rider.permission.PermissionRequester2;

import dagger.internal.Preconditions;

import navigation.Navigator2;
import navigation.Router;

public final class RouterFactory {
  public static Router provideRouter(QRScanModule instance, Navigator2 navigator,
      PermissionRequester2 permissionManager, AnalyticsTrackerBase analyticsTracker) {
    return Preconditions.e(instance.provideRouter(navigator, permissionManager, analyticsTracker));
  }
}
