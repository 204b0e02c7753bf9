/*
 * Turns a VouchersActivity into the screen's Navigator2 through
 * VouchersModule.provideActivityNavigator. It does so either through get() with a held activity
 * provider or directly through the static provide.
 */
package com.cydaza.rider.presentation.vouchers.injector;

import com.cydaza.rider.presentation.vouchers.VouchersActivity;

import app.navigation2.Navigator2;

/**
 * Produces the Navigator2 from the module and activity. get() resolves the activity anew on
 * every call. The component's activityNavigator() calls provide directly.
 */
public final class VouchersActivityModelFactory implements dagger.internal.Factory<Navigator2> {
  public final VouchersModule module;
  public final dagger.internal.Provider<VouchersActivity> activityProvider;

  public VouchersActivityModelFactory(VouchersModule module,
      dagger.internal.Provider<VouchersActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static VouchersActivityModelFactory create(VouchersModule module,
      dagger.internal.Provider<VouchersActivity> activityProvider) {
    return new VouchersActivityModelFactory(module, activityProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
   * never receive null.
   */
  public static Navigator2 provide(VouchersModule module, VouchersActivity activity) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideActivityNavigator(activity));
  }

  @Override
  public Navigator2 get() {
    // With the component's InstanceFactory, this always passes the same activity object.
    return provide(module, activityProvider.get());
  }
}
