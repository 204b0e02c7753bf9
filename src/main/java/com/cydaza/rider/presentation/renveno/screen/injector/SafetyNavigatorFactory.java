/*
 * Supplies a Navigator2, the type SafetyHandlerFactory and SyviDexScreenFactory take as an input,
 * built by SafetyActivityModule.provideActivityNavigator from the SafetyActivity. get() reads the
 * activity provider on every call and runs the module method again; no navigator is kept here.
 */
package com.cydaza.rider.presentation.renveno.screen.injector;

import com.cydaza.rider.presentation.renveno.screen.SafetyActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.navigation2.Navigator2;

public final class SafetyNavigatorFactory implements Factory<Navigator2> {
  public final SafetyActivityModule module;

  /**
   * Supplies the activity that the navigator is built from.
   */
  public final Provider<SafetyActivity> activityProvider;

  public SafetyNavigatorFactory(SafetyActivityModule module,
      Provider<SafetyActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static SafetyNavigatorFactory create(SafetyActivityModule module,
      Provider<SafetyActivity> activityProvider) {
    return new SafetyNavigatorFactory(module, activityProvider);
  }

  /**
   * The activity is passed on unchanged. The module result goes through Preconditions.checkNotNullFromProvides.
   */
  public static Navigator2 provideSafetyNavigator(SafetyActivityModule instance,
      SafetyActivity activity) {
    return Preconditions.checkNotNullFromProvides(instance.provideActivityNavigator(activity));
  }

  @Override
  public Navigator2 get() {
    return provideSafetyNavigator(module, activityProvider.get());
  }
}
