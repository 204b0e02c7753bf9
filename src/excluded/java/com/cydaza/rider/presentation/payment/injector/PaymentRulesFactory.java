/*
 * Assembles a BasePresenter from nine dependencies through
 * PaymentPresenterModule.provideNewPaymentsPresenter. The fields first through ninth hold f
 * sources in the module method's parameter order, from GetPaymentMethodsUseCase to
 * SchedulersProvider, and get() resolves each and forwards the values through the static proxy.
 * The factory stores no built presenter, so every get() resolves all nine sources again and calls
 * the module again.
 */
package com.cydaza.rider.presentation.payment.injector;

import analytics3.AnalyticsTrackerBase;
import app.user.CurrentUserUseCase;
import nd0.c_2;
import nd0.e_2;
import nd0.f;
import payment.flow.PaymentNavigator;
import paymentmethods.GetPaymentGatewayUseCase;
import paymentmethods.GetPaymentMethodsUseCase;
import presentation.base2.BasePresenter;
import scheduling.TickerScheduler;
import app.threading.SchedulersProvider;
import verification.TrackProfileVerificationEventUseCase;
import app.viewstate.ViewStateReader;

public final class PaymentRulesFactory implements c_2<BasePresenter<?>> {
  public final PaymentPresenterModule module;

  public final f<GetPaymentMethodsUseCase> first;

  public final f<GetPaymentGatewayUseCase> second;

  public final f<ViewStateReader> third;

  public final f<PaymentNavigator> fourth;

  public final f<AnalyticsTrackerBase> fifth;

  public final f<CurrentUserUseCase> sixth;

  public final f<TickerScheduler> seventh;

  public final f<TrackProfileVerificationEventUseCase> eighth;

  public final f<SchedulersProvider> ninth;

  /**
   * Stores the sources as given; nothing is validated until get() uses them.
   */
  public PaymentRulesFactory(PaymentPresenterModule module,
      f<GetPaymentMethodsUseCase> first,
      f<GetPaymentGatewayUseCase> second, f<ViewStateReader> third,
      f<PaymentNavigator> fourth, f<AnalyticsTrackerBase> fifth,
      f<CurrentUserUseCase> sixth, f<TickerScheduler> seventh,
      f<TrackProfileVerificationEventUseCase> eighth,
      f<SchedulersProvider> ninth) {
    this.module = module;

    this.first = first;

    this.second = second;

    this.third = third;

    this.fourth = fourth;

    this.fifth = fifth;

    this.sixth = sixth;

    this.seventh = seventh;

    this.eighth = eighth;

    this.ninth = ninth;
  }

  public static PaymentRulesFactory create(PaymentPresenterModule module,
      f<GetPaymentMethodsUseCase> first,
      f<GetPaymentGatewayUseCase> second, f<ViewStateReader> third,
      f<PaymentNavigator> fourth, f<AnalyticsTrackerBase> fifth,
      f<CurrentUserUseCase> sixth, f<TickerScheduler> seventh,
      f<TrackProfileVerificationEventUseCase> eighth,
      f<SchedulersProvider> ninth) {
    return new PaymentRulesFactory(module, first, second, third, fourth, fifth, sixth, seventh, eighth, ninth);
  }

  /**
   * All nine parameter types differ, so a misplaced argument fails to compile; a new dependency
   * needs a field, a constructor and create parameter, and a slot here at the matching position of
   * provideNewPaymentsPresenter.
   */
  public static BasePresenter<?> proxyProvidePaymentRules(PaymentPresenterModule instance,
      GetPaymentMethodsUseCase first, GetPaymentGatewayUseCase second, ViewStateReader third,
      PaymentNavigator fourth, AnalyticsTrackerBase fifth, CurrentUserUseCase sixth,
      TickerScheduler seventh, TrackProfileVerificationEventUseCase eighth,
      SchedulersProvider ninth) {
    return e_2.e(instance.provideNewPaymentsPresenter(first, second, third, fourth, fifth, sixth, seventh, eighth, ninth));
  }

  @Override
  public BasePresenter<?> get() {
    // Resolution runs left to right from first to ninth, so an exception from one source skips the
    // rest and the module is not called.
    return proxyProvidePaymentRules(module, first.get(), second.get(), third.get(), fourth.get(), fifth.get(), sixth.get(), seventh.get(), eighth.get(), ninth.get());
  }
}
