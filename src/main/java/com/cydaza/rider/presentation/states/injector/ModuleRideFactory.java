/*
 * Builds a WebNavigator through LormeRiaModule2.provideActivityNavigationResource from a
 * ViewStateWriter and a Navigator2. Unlike ModuleNavigationFactory, the writer comes first here.
 * get() resolves both providers on each call, in that order, and delegates to the static
 * provideRide, which rejects a null module result with a NullPointerException.
 */
package com.cydaza.rider.presentation.states.injector;

import app.navigation2.Navigator2;
import app.navigation2.WebNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.viewstate.ViewStateWriter;

public final class ModuleRideFactory implements Factory<WebNavigator> {
  public final LormeRiaModule2 module;

  /**
   * Named tracerProvider but yields the ViewStateWriter, which is passed first.
   */
  public final Provider<ViewStateWriter> tracerProvider;

  /**
   * Yields the Navigator2, which is passed second.
   */
  public final Provider<Navigator2> navigatorProvider;

  public ModuleRideFactory(LormeRiaModule2 module,
      Provider<ViewStateWriter> tracerProvider,
      Provider<Navigator2> navigatorProvider) {
    this.module = module;
    this.tracerProvider = tracerProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static ModuleRideFactory create(LormeRiaModule2 module,
      Provider<ViewStateWriter> tracerProvider,
      Provider<Navigator2> navigatorProvider) {
    return new ModuleRideFactory(module, tracerProvider, navigatorProvider);
  }

  public static WebNavigator provideRide(LormeRiaModule2 module,
      ViewStateWriter tracer, Navigator2 navigator) {
    return Preconditions.checkNotNullFromProvides(module.provideActivityNavigationResource(tracer, navigator));
  }

  @Override
  public WebNavigator get() {
    return provideRide(module, tracerProvider.get(), navigatorProvider.get());
  }
}
