/*
 * Turns an analytics tracker, a PermissionManager and the QrScanActivity into a
 * PermissionRequester2 through QRScanModule.providePermissionRequester. It has only this static
 * form, so the component calls it directly each time it builds a Router.
 */
package com.cydaza.movo.presentation.qrscan.injector;

import analytics3.AnalyticsTrackerBase;

import com.cydaza.movo.presentation.qrscan.QrScanActivity;
import com.cydaza.rider.permission.PermissionManager;
import com.cydaza.rider.permission.PermissionRequester2;

import dagger.internal.Preconditions;

public final class PermissionManagerFactory {
  public static PermissionRequester2 providePermissionManager(QRScanModule instance,
      AnalyticsTrackerBase analyticsTracker, PermissionManager permissionManager,
      QrScanActivity qrScanActivity) {
    return Preconditions.e(instance.providePermissionRequester(analyticsTracker, permissionManager, qrScanActivity));
  }
}
