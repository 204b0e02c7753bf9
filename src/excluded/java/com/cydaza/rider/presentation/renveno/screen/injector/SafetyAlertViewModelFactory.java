/*
 * Produces a ViewModel through SafetyViewModelModule.provideSafetyItemsViewModel. The constructor
 * or create stores the module and four f fields. get() calls get() on each field in declaration
 * order and passes the values, with the module, to the static provideSafetyAlertViewModel. That
 * method passes the module result through e_2.e. Nothing is kept between calls, so the module
 * method runs again on every get().
 */
package com.cydaza.rider.presentation.renveno.screen.injector;

import analytics3.AnalyticsTrackerBase;
import androidx.lifecycle.ViewModel;
import nd0.c_2;
import nd0.e_2;
import nd0.f;
import safety.home.SyviDexItemsSource;
import screen.SafetyHomeScreen;
import app.threading.SchedulersProvider;

public final class SafetyAlertViewModelFactory implements c_2<ViewModel> {
  public final SafetyViewModelModule module;

  public final f<SyviDexItemsSource> alertProvider;

  /**
   * Typed on AnalyticsTrackerBase whatever its name says; the value its get() returns becomes the
   * second argument of the module call.
   */
  public final f<AnalyticsTrackerBase> permissionProvider;

  public final f<SafetyHomeScreen> homeScreenProvider;

  /**
   * Typed on SchedulersProvider; its value is passed last to the module.
   */
  public final f<SchedulersProvider> analyticsProvider;

  public SafetyAlertViewModelFactory(SafetyViewModelModule module,
      f<SyviDexItemsSource> alertProvider,
      f<AnalyticsTrackerBase> permissionProvider,
      f<SafetyHomeScreen> homeScreenProvider,
      f<SchedulersProvider> analyticsProvider) {
    this.module = module;
    this.alertProvider = alertProvider;
    this.permissionProvider = permissionProvider;
    this.homeScreenProvider = homeScreenProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static SafetyAlertViewModelFactory create(SafetyViewModelModule module,
      f<SyviDexItemsSource> alertProvider,
      f<AnalyticsTrackerBase> permissionProvider,
      f<SafetyHomeScreen> homeScreenProvider,
      f<SchedulersProvider> analyticsProvider) {
    return new SafetyAlertViewModelFactory(module, alertProvider, permissionProvider, homeScreenProvider, analyticsProvider);
  }

  /**
   * Can be called without a factory instance when the values are already in hand. Arguments line
   * up by type and position, not by parameter name, in the order items source, tracker, home
   * screen, schedulers.
   */
  public static ViewModel provideSafetyAlertViewModel(SafetyViewModelModule instance,
      SyviDexItemsSource topicsRepository, AnalyticsTrackerBase subscribersRepository,
      SafetyHomeScreen navigator, SchedulersProvider stateTracker) {
    return e_2.e(instance.provideSafetyItemsViewModel(topicsRepository, subscribersRepository, navigator, stateTracker));
  }

  @Override
  public ViewModel get() {
    return provideSafetyAlertViewModel(module, alertProvider.get(), permissionProvider.get(), homeScreenProvider.get(), analyticsProvider.get());
  }
}
