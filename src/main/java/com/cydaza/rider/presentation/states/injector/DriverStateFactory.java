/*
 * Supplies a HelpUrlResolver made by the SharedAppModule from a SupportUrlBuilder and a
 * MibeNixConfigurationSource, both fetched from their providers only when get runs.
 */
package com.cydaza.rider.presentation.states.injector;

import app.mibenix.MibeNixConfigurationSource;
import app.support.route.HelpUrlResolver;
import app.support.route.SupportUrlBuilder;

/**
 * Builds the HelpUrlResolver through the module's providesHelpInAppUrlResource. By type,
 * driverProvider supplies the SupportUrlBuilder and sessionProvider the
 * MibeNixConfigurationSource.
 */
public final class DriverStateFactory implements dagger.internal.Factory<HelpUrlResolver> {

  public final SharedAppModule module;
  public final dagger.internal.Provider<SupportUrlBuilder> driverProvider;
  public final dagger.internal.Provider<MibeNixConfigurationSource> sessionProvider;

  public DriverStateFactory(SharedAppModule module,
      dagger.internal.Provider<SupportUrlBuilder> driverProvider,
      dagger.internal.Provider<MibeNixConfigurationSource> sessionProvider) {
    this.module = module;
    this.driverProvider = driverProvider;
    this.sessionProvider = sessionProvider;
  }

  public static DriverStateFactory create(
      SharedAppModule module, dagger.internal.Provider<SupportUrlBuilder> driverProvider,
      dagger.internal.Provider<MibeNixConfigurationSource> sessionProvider) {
    return new DriverStateFactory(module, driverProvider, sessionProvider);
  }

  public static HelpUrlResolver provide(
      SharedAppModule module, SupportUrlBuilder driverProvider,
      MibeNixConfigurationSource sessionProvider) {
    // checkNotNullFromProvides rejects a null result from providesHelpInAppUrlResource with a
    // NullPointerException, so get never returns null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.providesHelpInAppUrlResource(driverProvider, sessionProvider));
  }

  @Override public HelpUrlResolver get() {
    // driverProvider is read before sessionProvider, and the module method runs anew each time;
    // the factory holds no built resolver.
    return provide(module, driverProvider.get(), sessionProvider.get());
  }
}
