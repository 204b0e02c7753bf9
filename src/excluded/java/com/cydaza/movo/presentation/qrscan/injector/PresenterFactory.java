/*
 * Supplies the ActivityNavigator binding. get() gathers an AppLinkSaver, a ViewStateStore and the
 * QrScanActivity from their providers and passes them to QRScanModule.provideActivityNavigator. In
 * the component, this factory's output feeds both the DeeplinkRouter and the AppNavigator
 * bindings.
 */
package com.cydaza.movo.presentation.qrscan.injector;

import app.link.AppLinkSaver;

import com.cydaza.movo.presentation.qrscan.QrScanActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import navigator.ActivityNavigator;

import app.viewstate.ViewStateStore;

public final class PresenterFactory implements Factory<ActivityNavigator> {
  public final QRScanModule modelProvider;

  public final Provider<AppLinkSaver> appLinkSaverProvider;

  public final Provider<ViewStateStore> viewStateStoreProvider;

  public final Provider<QrScanActivity> activityProvider;

  public PresenterFactory(QRScanModule qrScanModule, Provider<AppLinkSaver> appLinkSaverProvider,
      Provider<ViewStateStore> viewStateStoreProvider, Provider<QrScanActivity> activityProvider) {
    this.modelProvider = qrScanModule;
    this.appLinkSaverProvider = appLinkSaverProvider;
    this.viewStateStoreProvider = viewStateStoreProvider;
    this.activityProvider = activityProvider;
  }

  public static PresenterFactory create(QRScanModule qrScanModule,
      Provider<AppLinkSaver> appLinkSaverProvider, Provider<ViewStateStore> viewStateStoreProvider,
      Provider<QrScanActivity> activityProvider) {
    return new PresenterFactory(qrScanModule, appLinkSaverProvider, viewStateStoreProvider, activityProvider);
  }

  public static ActivityNavigator providePresenter(QRScanModule instance, AppLinkSaver appLinkSaver,
      ViewStateStore viewStateStore, QrScanActivity activity) {
    return Preconditions.e(instance.provideActivityNavigator(appLinkSaver, viewStateStore, activity));
  }

  @Override
  public ActivityNavigator get() {
    // Nothing is cached: each get() resolves all three providers and calls the module again, so
    // every request gets whatever the module returns at that moment. Keep the argument order
    // matched to provideActivityNavigator's parameters.
    return providePresenter(modelProvider, appLinkSaverProvider.get(), viewStateStoreProvider.get(), activityProvider.get());
  }
}
