/*
 * Builds the AppNavigator binding. It pulls an ActivityNavigator, a ViewStateWriter and a
 * DeeplinkRouter from their providers and passes them to QRScanModule.provideAppNavigator. The
 * static provideController serves callers that already hold the three values, while get() resolves
 * the providers first.
 */
package com.cydaza.movo.presentation.qrscan.injector;

import app.navigation4.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.navigation5.DeeplinkRouter;

import navigator.ActivityNavigator;

import app.viewstate.ViewStateWriter;

public final class ControllerFactory implements Factory<AppNavigator> {
  public final QRScanModule modelProvider;

  public final Provider<ActivityNavigator> activityNavigatorProvider;

  public final Provider<ViewStateWriter> viewStateWriterProvider;

  public final Provider<DeeplinkRouter> deeplinkRouterProvider;

  public ControllerFactory(QRScanModule qrScanModule, Provider<ActivityNavigator> activityNavigatorProvider,
      Provider<ViewStateWriter> viewStateWriterProvider,
      Provider<DeeplinkRouter> deeplinkRouterProvider) {
    this.modelProvider = qrScanModule;
    this.activityNavigatorProvider = activityNavigatorProvider;
    this.viewStateWriterProvider = viewStateWriterProvider;
    this.deeplinkRouterProvider = deeplinkRouterProvider;
  }

  public static ControllerFactory create(QRScanModule qrScanModule,
      Provider<ActivityNavigator> activityNavigatorProvider, Provider<ViewStateWriter> viewStateWriterProvider,
      Provider<DeeplinkRouter> deeplinkRouterProvider) {
    return new ControllerFactory(qrScanModule, activityNavigatorProvider, viewStateWriterProvider, deeplinkRouterProvider);
  }

  public static AppNavigator provideController(QRScanModule instance, ActivityNavigator activityNavigator,
      ViewStateWriter viewStateWriter, DeeplinkRouter deeplinkRouter) {
    return Preconditions.e(instance.provideAppNavigator(activityNavigator, viewStateWriter, deeplinkRouter));
  }

  @Override
  public AppNavigator get() {
    // Each get() asks all three providers again and calls the module anew, with nothing cached
    // here. Repeat calls therefore return the same object only if the providers and the module
    // hand back shared ones. Keep the argument order matched to provideAppNavigator's parameters.
    return provideController(modelProvider, activityNavigatorProvider.get(), viewStateWriterProvider.get(), deeplinkRouterProvider.get());
  }
}
