/*
 * Produces a ViewModel via SafetyViewModelModule.provideSafetySettingsViewModel from a
 * SafetySettingsProvider, an AnalyticsTrackerBase and a SchedulersProvider. SafetySettingsProvider
 * is the type SafetyStatusFactory returns, so by type this view model comes at the end of the
 * settings chain formed by the other factories: API definition, settings API, in-memory map,
 * tiered cache, source, provider. get() reads the three providers in field order and calls the
 * static provideSafetyRideViewModel; nothing is stored.
 */
package com.cydaza.rider.presentation.renveno.screen.injector;

import analytics3.AnalyticsTrackerBase;
import androidx.lifecycle.ViewModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import safety.SafetySettingsProvider;
import app.threading.SchedulersProvider;

public final class SafetyRideViewModelFactory implements Factory<ViewModel> {
  public final SafetyViewModelModule module;

  /**
   * Typed on SafetySettingsProvider despite the status name; read first in get().
   */
  public final Provider<SafetySettingsProvider> statusProvider;

  public final Provider<AnalyticsTrackerBase> analyticsTrackerProvider;

  public final Provider<SchedulersProvider> schedulersProvider;

  public SafetyRideViewModelFactory(SafetyViewModelModule module,
      Provider<SafetySettingsProvider> statusProvider,
      Provider<AnalyticsTrackerBase> analyticsTrackerProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    this.module = module;
    this.statusProvider = statusProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.schedulersProvider = schedulersProvider;
  }

  public static SafetyRideViewModelFactory create(SafetyViewModelModule module,
      Provider<SafetySettingsProvider> statusProvider,
      Provider<AnalyticsTrackerBase> analyticsTrackerProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    return new SafetyRideViewModelFactory(module, statusProvider, analyticsTrackerProvider, schedulersProvider);
  }

  /**
   * The order must stay settings provider, tracker,
   * schedulers.
   */
  public static ViewModel provideSafetyRideViewModel(SafetyViewModelModule instance,
      SafetySettingsProvider safetyMainRepository, AnalyticsTrackerBase analyticsTrackerBase,
      SchedulersProvider schedulersProvider) {
    // A null module result is passed to Preconditions.checkNotNullFromProvides, which throws a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSafetySettingsViewModel(safetyMainRepository, analyticsTrackerBase, schedulersProvider));
  }

  @Override
  public ViewModel get() {
    return provideSafetyRideViewModel(module, statusProvider.get(), analyticsTrackerProvider.get(), schedulersProvider.get());
  }
}
