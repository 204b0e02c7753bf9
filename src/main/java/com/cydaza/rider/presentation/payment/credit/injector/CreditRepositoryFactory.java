/*
 * Produces the CreditNavigator for credit history by combining a Navigator2, a DeeplinkRouter and
 * a WebNavigator through CreditHistoryModule.provideCreditHistoryNavigator. get() pulls one value
 * from each provider per call and caches nothing. The static provide method does the same for
 * callers that already hold the values.
 */
package com.cydaza.rider.presentation.payment.credit.injector;

import app.payment.credit.CreditNavigator;

import app.navigation5.DeeplinkRouter;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Preconditions;

import app.navigation2.Navigator2;
import app.navigation2.WebNavigator;

public final class CreditRepositoryFactory implements Factory<CreditNavigator> {
  public final CreditHistoryModule module;

  public final Provider<Navigator2> navigatorProvider;

  public final Provider<DeeplinkRouter> deeplinkRouterProvider;

  public final Provider<WebNavigator> webNavigatorProvider;

  public CreditRepositoryFactory(CreditHistoryModule module,
      Provider<Navigator2> navigatorProvider,
      Provider<DeeplinkRouter> deeplinkRouterProvider,
      Provider<WebNavigator> webNavigatorProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
    this.deeplinkRouterProvider = deeplinkRouterProvider;
    this.webNavigatorProvider = webNavigatorProvider;
  }

  public static CreditRepositoryFactory create(CreditHistoryModule module,
      Provider<Navigator2> navigatorProvider,
      Provider<DeeplinkRouter> deeplinkRouterProvider,
      Provider<WebNavigator> webNavigatorProvider) {
    return new CreditRepositoryFactory(module, navigatorProvider, deeplinkRouterProvider, webNavigatorProvider);
  }

  public static CreditNavigator provideCreditHistoryNavigator(CreditHistoryModule module,
      Navigator2 navigator, DeeplinkRouter deeplinkRouter, WebNavigator webNavigator) {
    // checkNotNullFromProvides turns a null return from the module into a NullPointerException
    // here.
    return Preconditions.checkNotNullFromProvides(module.provideCreditHistoryNavigator(navigator, deeplinkRouter, webNavigator));
  }

  @Override
  public CreditNavigator get() {
    // Providers are read in parameter order: navigator, deeplink router, then web navigator. All
    // three are read again on every call.
    return provideCreditHistoryNavigator(module, navigatorProvider.get(), deeplinkRouterProvider.get(), webNavigatorProvider.get());
  }
}
