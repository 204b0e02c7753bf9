/*
 * Supplies a PaymentNavigator by passing seven dependencies to
 * PaymentNavigationModule.providePaymentNavigator. Most fields are named by position, first to
 * seventh, but the fourth is named activity; get() reads all of these Dagger providers in
 * parameter order. Among the inputs are a Navigator2 and a WebNavigator, types that
 * PaymentCheckoutPresenterFactory and PaymentPresenterFactory supply, and several presenter
 * factories here consume the PaymentNavigator this class outputs. The static proxy rejects a null
 * module result through Preconditions.checkNotNullFromProvides.
 */
package com.cydaza.rider.presentation.payment.injector;

import app.link.AppLinkLoader;
import com.cydaza.rider.presentation.payment.PaymentActivity;
import app.navigation5.DeeplinkRouter;
import app.navigation2.Navigator2;
import app.navigation2.WebNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import payment.flow.PaymentNavigator;
import viewstate.StateWriter;
import app.viewstate.ViewStateWriter;

public final class PaymentViewModelFactory implements Factory<PaymentNavigator> {
  public final PaymentNavigationModule module;

  public final Provider<ViewStateWriter> first;

  public final Provider<StateWriter> second;

  public final Provider<Navigator2> third;

  public final Provider<PaymentActivity> activity;

  public final Provider<WebNavigator> fifth;

  public final Provider<AppLinkLoader> sixth;

  public final Provider<DeeplinkRouter> seventh;

  public PaymentViewModelFactory(PaymentNavigationModule module,
      Provider<ViewStateWriter> first, Provider<StateWriter> second,
      Provider<Navigator2> third, Provider<PaymentActivity> activity,
      Provider<WebNavigator> fifth, Provider<AppLinkLoader> sixth,
      Provider<DeeplinkRouter> seventh) {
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
      Provider<ViewStateWriter> first, Provider<StateWriter> second,
      Provider<Navigator2> third, Provider<PaymentActivity> activity,
      Provider<WebNavigator> fifth, Provider<AppLinkLoader> sixth,
      Provider<DeeplinkRouter> seventh) {
    return new PaymentViewModelFactory(module, first, second, third, activity, fifth, sixth, seventh);
  }

  /**
   * ViewStateWriter and StateWriter are separate parameter types here, so the compiler checks
   * their order like the others; a new input needs a matching slot in providePaymentNavigator.
   */
  public static PaymentNavigator proxyProvidePaymentViewModel(PaymentNavigationModule instance,
      ViewStateWriter first, StateWriter second, Navigator2 third, PaymentActivity activity,
      WebNavigator fifth, AppLinkLoader sixth, DeeplinkRouter seventh) {
    return Preconditions.checkNotNullFromProvides(instance.providePaymentNavigator(first, second, third, activity, fifth, sixth, seventh));
  }

  @Override
  public PaymentNavigator get() {
    // Providers are read left to right, with the activity provider fourth; an exception from one
    // stops the rest and the module is not called.
    return proxyProvidePaymentViewModel(module, first.get(), second.get(), third.get(), activity.get(), fifth.get(), sixth.get(), seventh.get());
  }
}
