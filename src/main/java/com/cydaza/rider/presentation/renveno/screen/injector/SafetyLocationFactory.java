/*
 * Produces a MobileDataProvider from SafetyConfigModule.providePhoneInformation, using a
 * GetConfiguration and an AppBuildResource. get() reads those two providers in that order and
 * calls the static provideSafetyLocation, which can also be used directly with values already in
 * hand. No instance is stored, so repeated get() calls repeat the module call.
 */
package com.cydaza.rider.presentation.renveno.screen.injector;

import appbuild.AppBuildResource;
import app.authentication.MobileDataProvider;
import configuration.GetConfiguration;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SafetyLocationFactory implements Factory<MobileDataProvider> {
  public final SafetyConfigModule module;

  public final Provider<GetConfiguration> getConfigurationProvider;

  public final Provider<AppBuildResource> appBuildResourceProvider;

  public SafetyLocationFactory(SafetyConfigModule module,
      Provider<GetConfiguration> getConfigurationProvider,
      Provider<AppBuildResource> appBuildResourceProvider) {
    this.module = module;
    this.getConfigurationProvider = getConfigurationProvider;
    this.appBuildResourceProvider = appBuildResourceProvider;
  }

  public static SafetyLocationFactory create(SafetyConfigModule module,
      Provider<GetConfiguration> getConfigurationProvider,
      Provider<AppBuildResource> appBuildResourceProvider) {
    return new SafetyLocationFactory(module, getConfigurationProvider, appBuildResourceProvider);
  }

  /**
   * Configuration first, build resource second. A null from providePhoneInformation makes
   * Preconditions.checkNotNullFromProvides throw a NullPointerException.
   */
  public static MobileDataProvider provideSafetyLocation(SafetyConfigModule instance,
      GetConfiguration getConfiguration, AppBuildResource appBuildResource) {
    return Preconditions.checkNotNullFromProvides(instance.providePhoneInformation(getConfiguration, appBuildResource));
  }

  @Override
  public MobileDataProvider get() {
    return provideSafetyLocation(module, getConfigurationProvider.get(), appBuildResourceProvider.get());
  }
}
