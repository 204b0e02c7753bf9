/*
 * Assembles a BasePresenter from eight dependencies through
 * PaymentPresenterModule.provideAlliesPaymentPresenter. The fields first through eighth hold f
 * sources in that method's parameter order, from GetPaymentMethodOptionsUseCase to
 * AlliesNavigator. get() resolves them and forwards them through the static proxy, which callers
 * holding ready values can call directly. Nothing is cached, so each get() resolves the inputs and
 * calls the module again.
 */
package com.cydaza.rider.presentation.payment.injector;

import allies.AlliesNavigator;
import analytics3.AnalyticsTrackerBase;
import app.loyalty2.AlliesNavigationSource;
import nd0.c_2;
import nd0.e_2;
import nd0.f;
import payment.flow.PaymentNavigator;
import paymentmethods.GetPaymentMethodOptionsUseCase;
import paymentmethods.IsExternalGatewayAvailable;
import presentation.base2.BasePresenter;
import app.threading.SchedulersProvider;
import app.viewstate.ViewStateReader;

public final class PaymentTrackerFactory implements c_2<BasePresenter<?>> {
  public final PaymentPresenterModule module;

  public final f<GetPaymentMethodOptionsUseCase> first;

  public final f<AlliesNavigationSource> second;

  public final f<PaymentNavigator> third;

  public final f<AnalyticsTrackerBase> fourth;

  public final f<ViewStateReader> fifth;

  public final f<IsExternalGatewayAvailable> sixth;

  public final f<SchedulersProvider> seventh;

  public final f<AlliesNavigator> eighth;

  /**
   * Keeps the sources as passed; a null one surfaces as a NullPointerException only when get()
   * reaches it.
   */
  public PaymentTrackerFactory(PaymentPresenterModule module,
      f<GetPaymentMethodOptionsUseCase> first,
      f<AlliesNavigationSource> second, f<PaymentNavigator> third,
      f<AnalyticsTrackerBase> fourth, f<ViewStateReader> fifth,
      f<IsExternalGatewayAvailable> sixth,
      f<SchedulersProvider> seventh, f<AlliesNavigator> eighth) {
    this.module = module;

    this.first = first;

    this.second = second;

    this.third = third;

    this.fourth = fourth;

    this.fifth = fifth;

    this.sixth = sixth;

    this.seventh = seventh;

    this.eighth = eighth;
  }

  public static PaymentTrackerFactory create(PaymentPresenterModule module,
      f<GetPaymentMethodOptionsUseCase> first,
      f<AlliesNavigationSource> second, f<PaymentNavigator> third,
      f<AnalyticsTrackerBase> fourth, f<ViewStateReader> fifth,
      f<IsExternalGatewayAvailable> sixth,
      f<SchedulersProvider> seventh, f<AlliesNavigator> eighth) {
    return new PaymentTrackerFactory(module, first, second, third, fourth, fifth, sixth, seventh, eighth);
  }

  /**
   * The eight parameter types are all distinct, so a swapped argument fails to compile; adding a
   * dependency means a field, a constructor and create parameter, and a slot here matching
   * provideAlliesPaymentPresenter.
   */
  public static BasePresenter<?> proxyProvidePaymentTracker(PaymentPresenterModule instance,
      GetPaymentMethodOptionsUseCase first, AlliesNavigationSource second, PaymentNavigator third,
      AnalyticsTrackerBase fourth, ViewStateReader fifth, IsExternalGatewayAvailable sixth,
      SchedulersProvider seventh, AlliesNavigator eighth) {
    return e_2.e(instance.provideAlliesPaymentPresenter(first, second, third, fourth, fifth, sixth, seventh, eighth));
  }

  @Override
  public BasePresenter<?> get() {
    // Sources resolve left to right, first to eighth; an exception from one stops the call before
    // the module runs.
    return proxyProvidePaymentTracker(module, first.get(), second.get(), third.get(), fourth.get(), fifth.get(), sixth.get(), seventh.get(), eighth.get());
  }
}
