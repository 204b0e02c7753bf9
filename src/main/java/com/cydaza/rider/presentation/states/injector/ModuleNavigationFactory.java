/*
 * Builds a VerificationNavigator from a Navigator2 and a ViewStateWriter via
 * LormeRiaModule.providesViewStateNavigator. get() resolves both Dagger providers on each call and
 * delegates to the static provideNavigation. There, checkNotNullFromProvides turns a null module
 * result into a NullPointerException.
 */
package com.cydaza.rider.presentation.states.injector;

import app.navigation2.Navigator2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.hire.VerificationNavigator;
import app.viewstate.ViewStateWriter;

public final class ModuleNavigationFactory implements Factory<VerificationNavigator> {
  public final LormeRiaModule module;

  /**
   * Named routerProvider but yields the Navigator2, which is passed first.
   */
  public final Provider<Navigator2> routerProvider;

  /**
   * Named tracerProvider but yields the ViewStateWriter, which is passed second.
   */
  public final Provider<ViewStateWriter> tracerProvider;

  public ModuleNavigationFactory(LormeRiaModule module,
      Provider<Navigator2> routerProvider, Provider<ViewStateWriter> tracerProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
    this.tracerProvider = tracerProvider;
  }

  public static ModuleNavigationFactory create(LormeRiaModule module,
      Provider<Navigator2> routerProvider, Provider<ViewStateWriter> tracerProvider) {
    return new ModuleNavigationFactory(module, routerProvider, tracerProvider);
  }

  public static VerificationNavigator provideNavigation(LormeRiaModule module,
      Navigator2 router, ViewStateWriter tracer) {
    return Preconditions.checkNotNullFromProvides(module.providesViewStateNavigator(router, tracer));
  }

  @Override
  public VerificationNavigator get() {
    return provideNavigation(module, routerProvider.get(), tracerProvider.get());
  }
}
