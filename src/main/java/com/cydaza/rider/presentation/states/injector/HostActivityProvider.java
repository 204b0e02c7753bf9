/*
 * Reads the LormeRiaActivity from activityProvider on each get and lets LormeRiaModule2 turn it
 * into an AppCompatActivity. The module and provider are fixed at construction, and no result is
 * kept between calls.
 */
package com.cydaza.rider.presentation.states.injector;

import androidx.appcompat.app.AppCompatActivity;

import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies the AppCompatActivity that provideAppCompatActivity derives from the
 * LormeRiaActivity.
 */
public final class HostActivityProvider implements Factory<AppCompatActivity> {
  public final LormeRiaModule2 module;

  public final Provider<LormeRiaActivity> activityProvider;

  public HostActivityProvider(LormeRiaModule2 module,
      Provider<LormeRiaActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static HostActivityProvider create(LormeRiaModule2 module,
      Provider<LormeRiaActivity> activityProvider) {
    return new HostActivityProvider(module, activityProvider);
  }

  public static AppCompatActivity provideInstance(LormeRiaModule2 module,
      LormeRiaActivity activity) {
    // A null from provideAppCompatActivity is turned into a NullPointerException by
    // Preconditions.checkNotNullFromProvides and is not returned.
    return Preconditions.checkNotNullFromProvides(module.provideAppCompatActivity(activity));
  }

  @Override
  public AppCompatActivity get() {
    return provideInstance(module, activityProvider.get());
  }
}
