/*
 * Produces the WalletNavigator for the add-credit-code flow from a Navigator2 and a WebNavigator,
 * via AddCreditCodeModule.provideAddCreditCodeNavigator. Each get() reads both providers and asks
 * the module again, so nothing is cached here.
 */
package com.cydaza.rider.presentation.payment.credit.injector;

import app.payment.credit.WalletNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Preconditions;

import app.navigation2.Navigator2;
import app.navigation2.WebNavigator;

public final class CreditUseCaseFactory implements Factory<WalletNavigator> {
  public final AddCreditCodeModule module;

  public final Provider<Navigator2> navigatorProvider;

  public final Provider<WebNavigator> webNavigatorProvider;

  public CreditUseCaseFactory(AddCreditCodeModule module,
      Provider<Navigator2> navigatorProvider,
      Provider<WebNavigator> webNavigatorProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
    this.webNavigatorProvider = webNavigatorProvider;
  }

  public static CreditUseCaseFactory create(AddCreditCodeModule module,
      Provider<Navigator2> navigatorProvider,
      Provider<WebNavigator> webNavigatorProvider) {
    return new CreditUseCaseFactory(module, navigatorProvider, webNavigatorProvider);
  }

  public static WalletNavigator provideAddCreditCodeNavigator(AddCreditCodeModule module,
      Navigator2 navigator2, WebNavigator webNavigator) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideAddCreditCodeNavigator(navigator2, webNavigator));
  }

  @Override
  public WalletNavigator get() {
    // Reads the navigator first and the web navigator second, in the module's parameter order.
    return provideAddCreditCodeNavigator(module, navigatorProvider.get(), webNavigatorProvider.get());
  }
}
