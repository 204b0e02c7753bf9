/*
 * Supplies a WebNavigator by passing a ViewStateWriter and a Navigator2 to
 * PaymentNavigationModule.provideWebNavigator. The ViewStateWriter comes from the field router and
 * the Navigator2 from interactor, resolved in that order on every get(). The static proxy hands
 * back the module's result via Preconditions.checkNotNullFromProvides, so a null result throws a
 * NullPointerException instead of reaching the caller.
 */
package com.cydaza.rider.presentation.payment.injector;

import app.navigation2.Navigator2;
import app.navigation2.WebNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.viewstate.ViewStateWriter;

public final class PaymentPresenterFactory implements Factory<WebNavigator> {
  public final PaymentNavigationModule module;

  public final Provider<ViewStateWriter> router;

  public final Provider<Navigator2> interactor;

  public PaymentPresenterFactory(PaymentNavigationModule module,
      Provider<ViewStateWriter> router, Provider<Navigator2> interactor) {
    this.module = module;

    this.router = router;

    this.interactor = interactor;
  }

  public static PaymentPresenterFactory create(PaymentNavigationModule module,
      Provider<ViewStateWriter> router, Provider<Navigator2> interactor) {
    return new PaymentPresenterFactory(module, router, interactor);
  }

  public static WebNavigator proxyProvidePaymentPresenter(PaymentNavigationModule instance,
      ViewStateWriter router, Navigator2 interactor) {
    return Preconditions.checkNotNullFromProvides(instance.provideWebNavigator(router, interactor));
  }

  @Override
  public WebNavigator get() {
    return proxyProvidePaymentPresenter(module, router.get(), interactor.get());
  }
}
