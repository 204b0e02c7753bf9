/*
 * Supplies an AppNavigator built by SharedAppModule's providesAppNavigator from a Navigator2, a
 * ViewStateWriter and a DeeplinkRouter. Go by the types: locationProvider yields the
 * ViewStateWriter and configProvider the DeeplinkRouter.
 */
package com.cydaza.rider.presentation.states.injector;

import app.navigation5.DeeplinkRouter;
import app.navigation2.Navigator2;
import app.navigation4.AppNavigator;
import app.viewstate.ViewStateWriter;

public final class RoutingServiceFactory implements dagger.internal.Factory<AppNavigator> {

  public final SharedAppModule module;
  public final dagger.internal.Provider<Navigator2> navigatorProvider;
  public final dagger.internal.Provider<ViewStateWriter> locationProvider;
  public final dagger.internal.Provider<DeeplinkRouter> configProvider;

  public RoutingServiceFactory(SharedAppModule module,
      dagger.internal.Provider<Navigator2> navigatorProvider, dagger.internal.Provider<ViewStateWriter> locationProvider,
      dagger.internal.Provider<DeeplinkRouter> configProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
    this.locationProvider = locationProvider;
    this.configProvider = configProvider;
  }

  public static RoutingServiceFactory create(
      SharedAppModule module, dagger.internal.Provider<Navigator2> navigatorProvider,
      dagger.internal.Provider<ViewStateWriter> locationProvider, dagger.internal.Provider<DeeplinkRouter> configProvider) {
    return new RoutingServiceFactory(module, navigatorProvider, locationProvider, configProvider);
  }

  public static AppNavigator provide(SharedAppModule module,
      Navigator2 navigatorProvider, ViewStateWriter locationProvider, DeeplinkRouter configProvider) {
    // The three values go to providesAppNavigator in parameter order; a null result is rejected
    // with a NullPointerException by checkNotNullFromProvides.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.providesAppNavigator(navigatorProvider, locationProvider, configProvider));
  }

  @Override public AppNavigator get() {
    // All three providers are read on every call, Navigator2 first, and the module method runs
    // anew; no AppNavigator is cached here.
    return provide(module, navigatorProvider.get(), locationProvider.get(), configProvider.get());
  }
}
