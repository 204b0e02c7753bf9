package com.cydaza.rider.presentation.renveno.screen.injector;

import analytics3.AnalyticsTrackerBase;
import androidx.lifecycle.ViewModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import safety.SafetySettingsProvider;
import app.threading.SchedulersProvider;

/**
 * Supplies a ViewModel from provideSafetySettingsViewModel. Its first input is the
 * SafetySettingsProvider type that SafetyStatusFactory produces.
 */
public final class SafetyRideViewModelFactory implements Factory<ViewModel> {
  public final SafetyViewModelModule module;

  public final Provider<SafetySettingsProvider> statusProvider;

  /**
   * The names do not follow their types. permissionProvider holds the analytics tracker and
   * analyticsProvider holds the schedulers.
   */
  public final Provider<AnalyticsTrackerBase> permissionProvider;

  public final Provider<SchedulersProvider> analyticsProvider;

  public SafetyRideViewModelFactory(SafetyViewModelModule module,
      Provider<SafetySettingsProvider> statusProvider,
      Provider<AnalyticsTrackerBase> permissionProvider,
      Provider<SchedulersProvider> analyticsProvider) {
    this.module = module;
    this.statusProvider = statusProvider;
    this.permissionProvider = permissionProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static SafetyRideViewModelFactory create(SafetyViewModelModule module,
      Provider<SafetySettingsProvider> statusProvider,
      Provider<AnalyticsTrackerBase> permissionProvider,
      Provider<SchedulersProvider> analyticsProvider) {
    return new SafetyRideViewModelFactory(module, statusProvider, permissionProvider, analyticsProvider);
  }

  /**
   * The parameter names also mismatch their types. The order must stay settings provider, tracker,
   * schedulers.
   */
  public static ViewModel provideSafetyRideViewModel(SafetyViewModelModule instance,
      SafetySettingsProvider safetyMainRepository, AnalyticsTrackerBase configurationUseCase,
      SchedulersProvider analyticsTracker) {
    return Preconditions.checkNotNullFromProvides(instance.provideSafetySettingsViewModel(safetyMainRepository, configurationUseCase, analyticsTracker));
  }

  /**
   * The three suppliers are queried on every call, and no ViewModel is reused.
   */
  @Override
  public ViewModel get() {
    return provideSafetyRideViewModel(module, statusProvider.get(), permissionProvider.get(), analyticsProvider.get());
  }
}
