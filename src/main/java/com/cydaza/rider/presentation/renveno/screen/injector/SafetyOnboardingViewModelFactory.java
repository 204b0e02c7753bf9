/*
 * Produces a ViewModel through SafetyViewModelModule.provideSafetyDynamicInfoViewModel, fed by a
 * SafetyItemSource, an AnalyticsTrackerBase and a SchedulersProvider. The constructor or create
 * stores the module and three providers. get() reads each provider once per call and passes the
 * values to the static provideSafetyOnboardingViewModel. The result is declared as plain
 * ViewModel, so callers see only that type, and the module method runs again on every get().
 */
package com.cydaza.rider.presentation.renveno.screen.injector;

import analytics3.AnalyticsTrackerBase;
import androidx.lifecycle.ViewModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import safety.home.SafetyItemSource;
import app.threading.SchedulersProvider;

public final class SafetyOnboardingViewModelFactory implements Factory<ViewModel> {
  public final SafetyViewModelModule module;

  /**
   * SafetyItemSource input, read first in get().
   */
  public final Provider<SafetyItemSource> onboardingProvider;

  public final Provider<AnalyticsTrackerBase> analyticsTrackerProvider;

  /**
   * SchedulersProvider input, passed last.
   */
  public final Provider<SchedulersProvider> schedulersProvider;

  public SafetyOnboardingViewModelFactory(SafetyViewModelModule module,
      Provider<SafetyItemSource> onboardingProvider,
      Provider<AnalyticsTrackerBase> analyticsTrackerProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    this.module = module;
    this.onboardingProvider = onboardingProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.schedulersProvider = schedulersProvider;
  }

  public static SafetyOnboardingViewModelFactory create(SafetyViewModelModule module,
      Provider<SafetyItemSource> onboardingProvider,
      Provider<AnalyticsTrackerBase> analyticsTrackerProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    return new SafetyOnboardingViewModelFactory(module, onboardingProvider, analyticsTrackerProvider, schedulersProvider);
  }

  /**
   * The order must stay source, tracker, schedulers.
   */
  public static ViewModel provideSafetyOnboardingViewModel(SafetyViewModelModule instance,
      SafetyItemSource safetyItemSource, AnalyticsTrackerBase analyticsTracker,
      SchedulersProvider schedulersProvider) {
    // Preconditions.checkNotNullFromProvides throws a NullPointerException when the module returns
    // null instead of passing the null on.
    return Preconditions.checkNotNullFromProvides(instance.provideSafetyDynamicInfoViewModel(safetyItemSource, analyticsTracker, schedulersProvider));
  }

  @Override
  public ViewModel get() {
    return provideSafetyOnboardingViewModel(module, onboardingProvider.get(), analyticsTrackerProvider.get(), schedulersProvider.get());
  }
}
