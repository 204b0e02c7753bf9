/*
 * Supplies the Navigator2 by handing the activity from its provider to the module each time get()
 * runs. A null module result raises NullPointerException.
 */
package com.cydaza.rider.presentation.loyalty.partners.injector;

import com.cydaza.rider.presentation.loyalty.partners.PelvoNorActivity;

import app.navigation2.Navigator2;

public final class PelvoNorNavigatorFactory implements dagger.internal.Factory<Navigator2> {
  public final PelvoNorModule module;

  public final dagger.internal.Provider<PelvoNorActivity> activityProvider;

  public PelvoNorNavigatorFactory(PelvoNorModule module,
      dagger.internal.Provider<PelvoNorActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static PelvoNorNavigatorFactory create(PelvoNorModule module,
      dagger.internal.Provider<PelvoNorActivity> activityProvider) {
    return new PelvoNorNavigatorFactory(module, activityProvider);
  }

  public static Navigator2 provideNavigator(PelvoNorModule instance,
      PelvoNorActivity activity) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideNavigator(activity));
  }

  /**
   * The component's activity provider is an InstanceFactory, so every call passes the same
   * activity, but the module is asked again each time.
   */
  @Override
  public Navigator2 get() {
    return provideNavigator(module, activityProvider.get());
  }
}
