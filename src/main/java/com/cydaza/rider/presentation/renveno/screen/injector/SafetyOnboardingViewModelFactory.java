package com.cydaza.rider.presentation.renveno.screen.injector;

import analytics3.AnalyticsTrackerBase;
import androidx.lifecycle.ViewModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import safety.home.SafetyItemSource;
import app.threading.SchedulersProvider;

/**
 * Supplies a ViewModel from provideSafetyDynamicInfoViewModel, using the item source, the
 * analytics tracker and the schedulers.
 */
public final class SafetyOnboardingViewModelFactory implements Factory<ViewModel> {
  public final SafetyViewModelModule module;

  public final Provider<SafetyItemSource> onboardingProvider;

  public final Provider<AnalyticsTrackerBase> permissionProvider;

  /**
   * The name says analytics, but the field holds SchedulersProvider. permissionProvider holds the
   * analytics tracker.
   */
  public final Provider<SchedulersProvider> analyticsProvider;

  public SafetyOnboardingViewModelFactory(SafetyViewModelModule module,
      Provider<SafetyItemSource> onboardingProvider,
      Provider<AnalyticsTrackerBase> permissionProvider,
      Provider<SchedulersProvider> analyticsProvider) {
    this.module = module;
    this.onboardingProvider = onboardingProvider;
    this.permissionProvider = permissionProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static SafetyOnboardingViewModelFactory create(SafetyViewModelModule module,
      Provider<SafetyItemSource> onboardingProvider,
      Provider<AnalyticsTrackerBase> permissionProvider,
      Provider<SchedulersProvider> analyticsProvider) {
    return new SafetyOnboardingViewModelFactory(module, onboardingProvider, permissionProvider, analyticsProvider);
  }

  /**
   * The parameter names disagree with their types. The order must stay source, tracker,
   * schedulers.
   */
  public static ViewModel provideSafetyOnboardingViewModel(SafetyViewModelModule instance,
      SafetyItemSource displaysRepository, AnalyticsTrackerBase permissionRequester,
      SchedulersProvider analyticsTracker) {
    return Preconditions.checkNotNullFromProvides(instance.provideSafetyDynamicInfoViewModel(displaysRepository, permissionRequester, analyticsTracker));
  }

  /**
   * The three suppliers are queried left to right on every call.
   */
  @Override
  public ViewModel get() {
    return provideSafetyOnboardingViewModel(module, onboardingProvider.get(), permissionProvider.get(), analyticsProvider.get());
  }
}
