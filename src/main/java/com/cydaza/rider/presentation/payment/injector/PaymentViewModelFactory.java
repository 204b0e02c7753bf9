package com.cydaza.rider.presentation.payment.injector;

import app.link.AppLinkLoader;
import com.cydaza.rider.presentation.payment.PaymentActivity;
import app.navigation5.DeeplinkRouter;
import app.navigation2.Navigator2;
import app.navigation2.WebNavigator;
import nd0.c_2;
import nd0.e_2;
import nd0.f;
import payment.flow.PaymentNavigator;
import viewstate.StateWriter;
import app.viewstate.ViewStateWriter;

/**
 * Supplies the PaymentNavigator from providePaymentNavigator, which takes seven dependencies. The
 * fields first to seventh hold them in the method's parameter order, with activity in fourth
 * place.
 */
public final class PaymentViewModelFactory implements c_2<PaymentNavigator> {
  public final PaymentNavigationModule module;

  public final f<ViewStateWriter> first;

  public final f<StateWriter> second;

  public final f<Navigator2> third;

  public final f<PaymentActivity> activity;

  public final f<WebNavigator> fifth;

  public final f<AppLinkLoader> sixth;

  public final f<DeeplinkRouter> seventh;

  public PaymentViewModelFactory(PaymentNavigationModule module,
      f<ViewStateWriter> first, f<StateWriter> second,
      f<Navigator2> third, f<PaymentActivity> activity,
      f<WebNavigator> fifth, f<AppLinkLoader> sixth,
      f<DeeplinkRouter> seventh) {
    this.module = module;

    this.first = first;

    this.second = second;

    this.third = third;

    this.activity = activity;

    this.fifth = fifth;

    this.sixth = sixth;

    this.seventh = seventh;
  }

  public static PaymentViewModelFactory create(PaymentNavigationModule module,
      f<ViewStateWriter> first, f<StateWriter> second,
      f<Navigator2> third, f<PaymentActivity> activity,
      f<WebNavigator> fifth, f<AppLinkLoader> sixth,
      f<DeeplinkRouter> seventh) {
    return new PaymentViewModelFactory(module, first, second, third, activity, fifth, sixth, seventh);
  }

  public static PaymentNavigator proxyProvidePaymentViewModel(PaymentNavigationModule instance,
      ViewStateWriter first, StateWriter second, Navigator2 third, PaymentActivity activity,
      WebNavigator fifth, AppLinkLoader sixth, DeeplinkRouter seventh) {
    // The arguments are passed by position. A new dependency must take the same slot in the
    // fields, the constructor, create, this method and get().
    return e_2.e(instance.providePaymentNavigator(first, second, third, activity, fifth, sixth, seventh));
  }

  @Override
  public PaymentNavigator get() {
    // Resolves all seven dependencies in order on each call. Nothing is cached between calls.
    return proxyProvidePaymentViewModel(module, first.get(), second.get(), third.get(), activity.get(), fifth.get(), sixth.get(), seventh.get());
  }
}
