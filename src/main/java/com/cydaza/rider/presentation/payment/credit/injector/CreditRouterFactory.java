/*
 * Produces a WebNavigator for the add-credit-code flow from a ViewStateWriter and a Navigator2,
 * via AddCreditCodeModule.provideWebNavigator. get() reads both providers and asks the module
 * again each time, so no WebNavigator is kept here.
 */
package com.cydaza.rider.presentation.payment.credit.injector;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Preconditions;

import app.navigation2.Navigator2;
import app.navigation2.WebNavigator;

import app.viewstate.ViewStateWriter;

public final class CreditRouterFactory implements Factory<WebNavigator> {
  public final AddCreditCodeModule module;

  public final Provider<ViewStateWriter> viewStateWriterProvider;

  public final Provider<Navigator2> navigatorProvider;

  public CreditRouterFactory(AddCreditCodeModule module,
      Provider<ViewStateWriter> viewStateWriterProvider,
      Provider<Navigator2> navigatorProvider) {
    this.module = module;
    this.viewStateWriterProvider = viewStateWriterProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static CreditRouterFactory create(AddCreditCodeModule module,
      Provider<ViewStateWriter> viewStateWriterProvider,
      Provider<Navigator2> navigatorProvider) {
    return new CreditRouterFactory(module, viewStateWriterProvider, navigatorProvider);
  }

  public static WebNavigator provideWebNavigator(AddCreditCodeModule module,
      ViewStateWriter viewStateWriter, Navigator2 navigator) {
    // A null from the module throws NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(module.provideWebNavigator(viewStateWriter, navigator));
  }

  @Override
  public WebNavigator get() {
    // Reads the writer before the navigator, matching the module method's parameter order.
    return provideWebNavigator(module, viewStateWriterProvider.get(), navigatorProvider.get());
  }
}
