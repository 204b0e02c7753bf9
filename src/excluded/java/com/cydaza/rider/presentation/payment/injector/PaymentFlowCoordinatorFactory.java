/*
 * Assembles a BasePresenter by passing fourteen dependencies to
 * PaymentPresenterModule.provideCreditCardPresenter. Each dependency is held in an f field named
 * by its position, and that position is the only link to the module method's parameter list: first
 * goes to the first parameter and fourteenth to the last. get() reads every field and forwards the
 * values to the static proxy, which callers that already hold the values can also call directly.
 * Nothing is cached, so each get() resolves all fourteen inputs again and calls the module again.
 */
package com.cydaza.rider.presentation.payment.injector;

import analytics3.AnalyticsTrackerBase;
import cardformat.CardFormatter;
import payment.creditcard.CardTypeDetector;
import app.user.CurrentUserUseCase;
import app.navigation2.WebNavigator;
import nd0.c_2;
import nd0.e_2;
import nd0.f;
import payment.flow.PaymentNavigator;
import presentation.base2.BasePresenter;
import psd2.Psd2Authenticator;
import scheduling.TickerScheduler;
import app.support.route.SupportUrlBuilder;
import app.threading.SchedulersProvider;
import tracking.AnalyticsSender;
import validation.CompositeFieldValidator;
import verification.TrackProfileVerificationEventUseCase;
import app.viewstate.ViewStateReader;

public final class PaymentFlowCoordinatorFactory implements c_2<BasePresenter<?>> {
  public final PaymentPresenterModule module;

  public final f<ViewStateReader> first;

  public final f<PaymentNavigator> second;

  public final f<AnalyticsTrackerBase> third;

  public final f<CardFormatter> fourth;

  public final f<CurrentUserUseCase> fifth;

  public final f<TickerScheduler> sixth;

  public final f<CompositeFieldValidator> seventh;

  public final f<CardTypeDetector> eighth;

  public final f<Psd2Authenticator> ninth;

  public final f<SupportUrlBuilder> tenth;

  public final f<WebNavigator> eleventh;

  public final f<TrackProfileVerificationEventUseCase> twelfth;

  public final f<AnalyticsSender> thirteenth;

  public final f<SchedulersProvider> fourteenth;

  /**
   * Stores the module and the fourteen sources without checking them; a null argument only shows
   * up as a NullPointerException when get() first dereferences it.
   */
  public PaymentFlowCoordinatorFactory(PaymentPresenterModule module,
      f<ViewStateReader> first, f<PaymentNavigator> second,
      f<AnalyticsTrackerBase> third, f<CardFormatter> fourth,
      f<CurrentUserUseCase> fifth, f<TickerScheduler> sixth,
      f<CompositeFieldValidator> seventh,
      f<CardTypeDetector> eighth, f<Psd2Authenticator> ninth,
      f<SupportUrlBuilder> tenth, f<WebNavigator> eleventh,
      f<TrackProfileVerificationEventUseCase> twelfth,
      f<AnalyticsSender> thirteenth,
      f<SchedulersProvider> fourteenth) {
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

    this.tenth = tenth;

    this.eleventh = eleventh;

    this.twelfth = twelfth;

    this.thirteenth = thirteenth;

    this.fourteenth = fourteenth;
  }

  public static PaymentFlowCoordinatorFactory create(PaymentPresenterModule module,
      f<ViewStateReader> first, f<PaymentNavigator> second,
      f<AnalyticsTrackerBase> third, f<CardFormatter> fourth,
      f<CurrentUserUseCase> fifth, f<TickerScheduler> sixth,
      f<CompositeFieldValidator> seventh,
      f<CardTypeDetector> eighth, f<Psd2Authenticator> ninth,
      f<SupportUrlBuilder> tenth, f<WebNavigator> eleventh,
      f<TrackProfileVerificationEventUseCase> twelfth,
      f<AnalyticsSender> thirteenth,
      f<SchedulersProvider> fourteenth) {
    return new PaymentFlowCoordinatorFactory(module, first, second, third, fourth, fifth, sixth, seventh, eighth, ninth, tenth, eleventh, twelfth, thirteenth, fourteenth);
  }

  /**
   * Because all fourteen parameter types differ, the compiler rejects a swapped argument; adding a
   * dependency needs a new field, a constructor and create parameter, and a new slot here in the
   * same position as in provideCreditCardPresenter.
   */
  public static BasePresenter<?> proxyProvidePaymentFlowCoordinator(PaymentPresenterModule instance,
      ViewStateReader first, PaymentNavigator second, AnalyticsTrackerBase third,
      CardFormatter fourth, CurrentUserUseCase fifth, TickerScheduler sixth,
      CompositeFieldValidator seventh, CardTypeDetector eighth,
      Psd2Authenticator ninth, SupportUrlBuilder tenth, WebNavigator eleventh,
      TrackProfileVerificationEventUseCase twelfth, AnalyticsSender thirteenth,
      SchedulersProvider fourteenth) {
    return e_2.e(instance.provideCreditCardPresenter(first, second, third, fourth, fifth, sixth, seventh, eighth, ninth, tenth, eleventh, twelfth, thirteenth, fourteenth));
  }

  @Override
  public BasePresenter<?> get() {
    // Java evaluates these get() calls left to right, so first is resolved before second and so on
    // down to fourteenth; any side effects of resolving happen in that order, and an exception
    // from one stops the rest before the module is called.
    return proxyProvidePaymentFlowCoordinator(module, first.get(), second.get(), third.get(), fourth.get(), fifth.get(), sixth.get(), seventh.get(), eighth.get(), ninth.get(), tenth.get(), eleventh.get(), twelfth.get(), thirteenth.get(), fourteenth.get());
  }
}
