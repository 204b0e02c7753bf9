/*
 * Produces a WebNavigator from a ViewStateWriter and a Navigator2 through
 * CreditHistoryModule.provideWebNavigator. It has the same shape as CreditRouterFactory and
 * differs only in which module builds the result; each get() reads both providers and calls the
 * module again.
 */
package com.cydaza.rider.presentation.payment.credit.injector;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Preconditions;

import app.navigation2.Navigator2;
import app.navigation2.WebNavigator;

import app.viewstate.ViewStateWriter;

public final class CreditRouterProvider2 implements Factory<WebNavigator> {
  public final CreditHistoryModule module;

  public final Provider<ViewStateWriter> viewStateWriterProvider;

  public final Provider<Navigator2> navigatorProvider;

  public CreditRouterProvider2(CreditHistoryModule module,
      Provider<ViewStateWriter> viewStateWriterProvider,
      Provider<Navigator2> navigatorProvider) {
    this.module = module;
    this.viewStateWriterProvider = viewStateWriterProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static CreditRouterProvider2 create(CreditHistoryModule module,
      Provider<ViewStateWriter> viewStateWriterProvider,
      Provider<Navigator2> navigatorProvider) {
    return new CreditRouterProvider2(module, viewStateWriterProvider, navigatorProvider);
  }

  public static WebNavigator provideWebNavigator(CreditHistoryModule module,
      ViewStateWriter viewStateWriter, Navigator2 navigator) {
    // A null from the module throws NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(module.provideWebNavigator(viewStateWriter, navigator));
  }

  @Override
  public WebNavigator get() {
    // Reads the writer first and the navigator second, matching the module's parameters.
    return provideWebNavigator(module, viewStateWriterProvider.get(), navigatorProvider.get());
  }
}
