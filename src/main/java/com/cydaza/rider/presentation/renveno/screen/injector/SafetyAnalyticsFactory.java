/*
 * Produces a ContactDataPicker from SafetyActivityModule.provideContactPicker, built around a
 * SafetyActivity. get() reads the activity provider on each call and delegates to the static
 * provideSafetyAnalytics. The picker therefore uses whichever activity that provider returns at
 * call time; nothing is cached here.
 */
package com.cydaza.rider.presentation.renveno.screen.injector;

import com.cydaza.rider.presentation.renveno.screen.SafetyActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.session2.ContactDataPicker;

public final class SafetyAnalyticsFactory implements Factory<ContactDataPicker> {
  public final SafetyActivityModule module;

  /**
   * Supplies the SafetyActivity handed to the module on every get().
   */
  public final Provider<SafetyActivity> activityProvider;

  public SafetyAnalyticsFactory(SafetyActivityModule module,
      Provider<SafetyActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static SafetyAnalyticsFactory create(SafetyActivityModule module,
      Provider<SafetyActivity> activityProvider) {
    return new SafetyAnalyticsFactory(module, activityProvider);
  }

  /**
   * The activity is the only input besides the module. The result goes through Preconditions.checkNotNullFromProvides.
   */
  public static ContactDataPicker provideSafetyAnalytics(SafetyActivityModule instance,
      SafetyActivity activity) {
    return Preconditions.checkNotNullFromProvides(instance.provideContactPicker(activity));
  }

  @Override
  public ContactDataPicker get() {
    return provideSafetyAnalytics(module, activityProvider.get());
  }
}
