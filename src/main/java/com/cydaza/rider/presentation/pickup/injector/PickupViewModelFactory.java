/*
 * Produces the pickup ViewModel by passing a HeadersProvider and an AnalyticsTrackerBase to
 * ObdeTroModule.provideViewModel. The activity component stores this factory as its
 * viewModelProvider, so get runs each time the view model map entry is asked for an instance.
 */
package com.cydaza.rider.presentation.pickup.injector;

import androidx.lifecycle.ViewModel;

import analytics3.AnalyticsTrackerBase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.journey.navigation.HeadersProvider;

public final class PickupViewModelFactory implements Factory<ViewModel> {
  public final ObdeTroModule module;

  public final Provider<HeadersProvider> presenterProvider;

  public final Provider<AnalyticsTrackerBase> analyticsTrackerProvider;

  public PickupViewModelFactory(ObdeTroModule module,
      Provider<HeadersProvider> presenterProvider,
      Provider<AnalyticsTrackerBase> analyticsTrackerProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  public static PickupViewModelFactory create(ObdeTroModule module,
      Provider<HeadersProvider> presenterProvider,
      Provider<AnalyticsTrackerBase> analyticsTrackerProvider) {
    return new PickupViewModelFactory(module, presenterProvider, analyticsTrackerProvider);
  }

  public static ViewModel provideInstance(ObdeTroModule module,
      HeadersProvider presenter, AnalyticsTrackerBase analyticsTrackerBase) {
    // A null from provideViewModel becomes a NullPointerException here rather than a null view
    // model.
    return Preconditions.checkNotNullFromProvides(module.provideViewModel(presenter, analyticsTrackerBase));
  }

  @java.lang.Override
  public ViewModel get() {
    // presenterProvider.get runs before analyticsTrackerProvider.get. With PresenterFactory behind
    // it, provideImageAuthenticator runs again on each call.
    return provideInstance(module, presenterProvider.get(), analyticsTrackerProvider.get());
  }
}
