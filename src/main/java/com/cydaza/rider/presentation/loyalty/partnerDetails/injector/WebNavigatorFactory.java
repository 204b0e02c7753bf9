/*
 * Supplies a WebNavigator by calling the module with a ViewStateWriter and a Navigator2, each
 * taken from its provider on every get(). checkNotNullFromProvides throws NullPointerException
 * rather than returning a null navigator. Nothing is cached, so repeated get() calls repeat the
 * module call.
 */
package com.cydaza.rider.presentation.loyalty.partnerDetails.injector;

import app.navigation2.Navigator2;
import app.navigation2.WebNavigator;

import app.viewstate.ViewStateWriter;

public final class WebNavigatorFactory implements dagger.internal.Factory<WebNavigator> {
  public final LoyaltyPartnerDetailsModule module;

  public final dagger.internal.Provider<ViewStateWriter> viewStateWriterProvider;

  public final dagger.internal.Provider<Navigator2> navigatorProvider;

  public WebNavigatorFactory(LoyaltyPartnerDetailsModule module,
      dagger.internal.Provider<ViewStateWriter> viewStateWriterProvider,
      dagger.internal.Provider<Navigator2> navigatorProvider) {
    this.module = module;
    this.viewStateWriterProvider = viewStateWriterProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static WebNavigatorFactory create(LoyaltyPartnerDetailsModule module,
      dagger.internal.Provider<ViewStateWriter> viewStateWriterProvider,
      dagger.internal.Provider<Navigator2> navigatorProvider) {
    return new WebNavigatorFactory(module, viewStateWriterProvider, navigatorProvider);
  }

  public static WebNavigator provideWebNavigator(LoyaltyPartnerDetailsModule instance,
      ViewStateWriter viewStateWriter, Navigator2 navigator) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideWebNavigator(viewStateWriter, navigator));
  }

  /**
   * The writer is requested before the navigator, following argument order. If either provider
   * throws, the module is not called.
   */
  @Override
  public WebNavigator get() {
    return provideWebNavigator(module, viewStateWriterProvider.get(), navigatorProvider.get());
  }
}
