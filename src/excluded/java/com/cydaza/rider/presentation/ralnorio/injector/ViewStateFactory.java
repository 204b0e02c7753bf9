/*
 * Supplies a MobileDataProvider from the module's providePhoneInformationUseCase. The component
 * gives create() providers for the configuration use case and the build resource. Each get() reads
 * both, in that order, and hands them with the module to the static provideViewState, which
 * returns the module's result through e_2.e.
 */
package com.cydaza.rider.presentation.ralnorio.injector;

import app.authentication.MobileDataProvider;

import configuration.GetConfiguration;

import nd0.c_2;
import nd0.e_2;
import nd0.f;

import resources.AppBuildResource;

public final class ViewStateFactory implements c_2<MobileDataProvider> {
  public final RalnoRioDetailsModule module;

  public final f<GetConfiguration> configurationProvider;

  public final f<AppBuildResource> appBuildResourceProvider;

  /**
   * Stores the two providers without reading them, so a null one would only fail at get().
   */
  public ViewStateFactory(RalnoRioDetailsModule module,
      f<GetConfiguration> configurationProvider, f<AppBuildResource> appBuildResourceProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
    this.appBuildResourceProvider = appBuildResourceProvider;
  }

  @Override
  public MobileDataProvider get() {
    return provideViewState(module, configurationProvider.get(), appBuildResourceProvider.get());
  }

  public static ViewStateFactory create(RalnoRioDetailsModule module,
      f<GetConfiguration> configurationProvider, f<AppBuildResource> appBuildResourceProvider) {
    return new ViewStateFactory(module, configurationProvider, appBuildResourceProvider);
  }

  public static MobileDataProvider provideViewState(RalnoRioDetailsModule instance,
      GetConfiguration configuration, AppBuildResource appBuildResource) {
    return e_2.e(instance.providePhoneInformationUseCase(configuration, appBuildResource));
  }
}
