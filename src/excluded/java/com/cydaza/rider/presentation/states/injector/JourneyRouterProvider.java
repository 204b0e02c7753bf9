/*
 * Supplies an AdyenActionHandler that the module's provideAppBuildInfo builds from the activity
 * and an AppBuildResource. An instance keeps the module and two f fields. get reads each f with
 * its get and hands both values to the static provideInstance, which returns the module's result
 * after it passes through e_2.e.
 */
package com.cydaza.rider.presentation.states.injector;

import buildinfo.AppBuildResource;
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity;
import nd0.c_2;
import nd0.e_2;
import nd0.f;
import psd2.AdyenActionHandler;

public final class JourneyRouterProvider implements c_2<AdyenActionHandler> {
  public final LormeRiaModule2 module;

  public final f<LormeRiaActivity> activityProvider;

  /**
   * Despite its name, this field gives the AppBuildResource, the second argument of
   * provideAppBuildInfo.
   */
  public final f<AppBuildResource> routerProvider;

  public JourneyRouterProvider(LormeRiaModule2 module,
      f<LormeRiaActivity> activityProvider,
      f<AppBuildResource> routerProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.routerProvider = routerProvider;
  }

  public static JourneyRouterProvider create(LormeRiaModule2 module,
      f<LormeRiaActivity> activityProvider,
      f<AppBuildResource> routerProvider) {
    return new JourneyRouterProvider(module, activityProvider, routerProvider);
  }

  public static AdyenActionHandler provideInstance(LormeRiaModule2 module,
      LormeRiaActivity activity, AppBuildResource source) {
    return e_2.e(module.provideAppBuildInfo(activity, source));
  }

  @Override
  public AdyenActionHandler get() {
    return provideInstance(module, activityProvider.get(), routerProvider.get());
  }
}
