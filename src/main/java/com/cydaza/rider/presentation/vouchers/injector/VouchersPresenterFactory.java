/*
 * Produces the VouchersNavigator from the activity through
 * VouchersModule.provideVouchersNavigator. get() resolves the activity from its provider each
 * time, while the component's vouchersNavigator() calls provide directly.
 */
package com.cydaza.rider.presentation.vouchers.injector;

import com.cydaza.rider.presentation.vouchers.VouchersActivity;

import app.discount.VouchersNavigator;

public final class VouchersPresenterFactory implements dagger.internal.Factory<VouchersNavigator> {
  public final VouchersModule module;
  public final dagger.internal.Provider<VouchersActivity> activityProvider;

  public VouchersPresenterFactory(VouchersModule module,
      dagger.internal.Provider<VouchersActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static VouchersPresenterFactory create(VouchersModule module,
      dagger.internal.Provider<VouchersActivity> activityProvider) {
    return new VouchersPresenterFactory(module, activityProvider);
  }

  public static VouchersNavigator provide(VouchersModule module, VouchersActivity activity) {
    // A null module result throws NullPointerException here.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideVouchersNavigator(activity));
  }

  @Override
  public VouchersNavigator get() {
    // No result is kept, so each get() asks the module again.
    return provide(module, activityProvider.get());
  }
}
