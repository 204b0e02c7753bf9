/*
 * Supplies a ContactableDriverNavigator built by the LormeRiaModule's providesContactDriver from
 * the Navigator2 that the field named locationProvider yields.
 */
package com.cydaza.rider.presentation.states.injector;

import presentation.contactdriver.ContactableDriverNavigator;
import app.navigation2.Navigator2;

public final class JourneyMapperFactory implements dagger.internal.Factory<ContactableDriverNavigator> {

  public final LormeRiaModule module;
  public final dagger.internal.Provider<Navigator2> locationProvider;

  public JourneyMapperFactory(LormeRiaModule module,
      dagger.internal.Provider<Navigator2> locationProvider) {
    this.module = module;
    this.locationProvider = locationProvider;
  }

  public static JourneyMapperFactory create(LormeRiaModule module,
      dagger.internal.Provider<Navigator2> locationProvider) {
    return new JourneyMapperFactory(module, locationProvider);
  }

  public static ContactableDriverNavigator provide(LormeRiaModule module,
      Navigator2 locationProvider) {
    // Throws a NullPointerException through checkNotNullFromProvides if providesContactDriver
    // returns null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.providesContactDriver(locationProvider));
  }

  @Override public ContactableDriverNavigator get() {
    // Fetches the Navigator2 and calls providesContactDriver on every call; nothing is cached
    // here.
    return provide(module, locationProvider.get());
  }
}
