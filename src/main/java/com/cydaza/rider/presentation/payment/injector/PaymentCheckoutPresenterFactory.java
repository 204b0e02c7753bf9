/*
 * Supplies a Navigator2 by passing an AppLinkSaver, a ViewStateStore and the PaymentActivity to
 * PaymentNavigationModule.provideActivityNavigator. On every get() the three values are read from
 * the first, second and activity providers in that order. They then go through the static proxy,
 * which rejects a null module result via Preconditions.checkNotNullFromProvides with a
 * NullPointerException. PaymentPresenterFactory and PaymentViewModelFactory each take a Navigator2
 * source as input.
 */
package com.cydaza.rider.presentation.payment.injector;

import app.link.AppLinkSaver;
import com.cydaza.rider.presentation.payment.PaymentActivity;
import app.navigation2.Navigator2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.viewstate.ViewStateStore;

public final class PaymentCheckoutPresenterFactory implements Factory<Navigator2> {
  public final PaymentNavigationModule module;

  public final Provider<AppLinkSaver> first;

  public final Provider<ViewStateStore> second;

  public final Provider<PaymentActivity> activity;

  public PaymentCheckoutPresenterFactory(PaymentNavigationModule module,
      Provider<AppLinkSaver> first, Provider<ViewStateStore> second,
      Provider<PaymentActivity> activity) {
    this.module = module;

    this.first = first;

    this.second = second;

    this.activity = activity;
  }

  public static PaymentCheckoutPresenterFactory create(PaymentNavigationModule module,
      Provider<AppLinkSaver> first, Provider<ViewStateStore> second,
      Provider<PaymentActivity> activity) {
    return new PaymentCheckoutPresenterFactory(module, first, second, activity);
  }

  public static Navigator2 proxyProvidePaymentCheckoutPresenter(
      PaymentNavigationModule instance, AppLinkSaver first, ViewStateStore second,
      PaymentActivity activity) {
    return Preconditions.checkNotNullFromProvides(instance.provideActivityNavigator(first, second, activity));
  }

  @Override
  public Navigator2 get() {
    return proxyProvidePaymentCheckoutPresenter(module, first.get(), second.get(), activity.get());
  }
}
