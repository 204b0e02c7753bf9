package com.cydaza.rider.presentation.renveno.screen.injector;

import appbuild.AppBuildResource;
import app.authentication.MobileDataProvider;
import configuration.GetConfiguration;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Despite its name, this supplies a MobileDataProvider, which providePhoneInformation builds from
 * configuration and app-build inputs.
 */
public final class SafetyLocationFactory implements Factory<MobileDataProvider> {
  public final SafetyConfigModule module;

  /**
   * locationProvider holds GetConfiguration, and the next field, permissionProvider, holds
   * AppBuildResource.
   */
  public final Provider<GetConfiguration> locationProvider;

  public final Provider<AppBuildResource> permissionProvider;

  public SafetyLocationFactory(SafetyConfigModule module,
      Provider<GetConfiguration> locationProvider,
      Provider<AppBuildResource> permissionProvider) {
    this.module = module;
    this.locationProvider = locationProvider;
    this.permissionProvider = permissionProvider;
  }

  public static SafetyLocationFactory create(SafetyConfigModule module,
      Provider<GetConfiguration> locationProvider,
      Provider<AppBuildResource> permissionProvider) {
    return new SafetyLocationFactory(module, locationProvider, permissionProvider);
  }

  /**
   * The order must stay configuration, then build resource.
   */
  public static MobileDataProvider provideSafetyLocation(SafetyConfigModule instance,
      GetConfiguration locationUseCase, AppBuildResource permissionResource) {
    return Preconditions.checkNotNullFromProvides(instance.providePhoneInformation(locationUseCase, permissionResource));
  }

  /**
   * Both suppliers are queried on each call.
   */
  @Override
  public MobileDataProvider get() {
    return provideSafetyLocation(module, locationProvider.get(), permissionProvider.get());
  }
}
