/*
 * Produces the Navigator2 binding by handing the QrScanActivity to QRScanModule.provideNavigator.
 * The component uses the Factory form for the presenters and calls the static provideNavigator
 * directly when it builds the Router.
 */
package com.cydaza.movo.presentation.qrscan.injector;

import com.cydaza.movo.presentation.qrscan.QrScanActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import navigation.Navigator2;

public final class NavigatorFactory implements Factory<Navigator2> {
  public final QRScanModule modelProvider;

  public final Provider<QrScanActivity> qrScanActivityProvider;

  public NavigatorFactory(QRScanModule qrScanModule, Provider<QrScanActivity> qrScanActivityProvider) {
    this.modelProvider = qrScanModule;
    this.qrScanActivityProvider = qrScanActivityProvider;
  }

  public static NavigatorFactory create(QRScanModule qrScanModule, Provider<QrScanActivity> qrScanActivityProvider) {
    return new NavigatorFactory(qrScanModule, qrScanActivityProvider);
  }

  public static Navigator2 provideNavigator(QRScanModule instance, QrScanActivity qrScanActivity) {
    return Preconditions.e(instance.provideNavigator(qrScanActivity));
  }

  @Override
  public Navigator2 get() {
    // The activity is read from its provider on each call, and the module method runs each time,
    // with no caching here.
    return provideNavigator(modelProvider, qrScanActivityProvider.get());
  }
}
