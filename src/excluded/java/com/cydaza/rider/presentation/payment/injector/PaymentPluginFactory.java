/*
 * Assembles a BasePresenter by passing eight dependencies, in a fixed order, to
 * PaymentPresenterModule.provideAddPaymentMethodPresenter. The constructor and create store one f
 * source per dependency; get() resolves them all and forwards them to the static proxy, which also
 * serves callers that already hold the values. What a field carries is set by its type rather than
 * its name: clock carries the GetDevFeatureUseCase, session the LoyaltyBenefitAvailability and
 * tracker the SchedulersProvider.
 */
package com.cydaza.rider.presentation.payment.injector;

import addpayment.PaymentSummary;
import analytics3.AnalyticsTrackerBase;
import devfeatures.GetDevFeatureUseCase;
import app.loyalty2.LoyaltyBenefitAvailability;
import nd0.c_2;
import nd0.e_2;
import nd0.f;
import payment.flow.PaymentNavigator;
import presentation.base2.BasePresenter;
import scheduling.TickerScheduler;
import app.threading.SchedulersProvider;
import app.viewstate.ViewStateReader;

public final class PaymentPluginFactory implements c_2<BasePresenter<?>> {
  public final PaymentPresenterModule module;

  public final f<PaymentSummary> paymentSummary;

  public final f<PaymentNavigator> checkout;

  public final f<ViewStateReader> configuration;

  public final f<TickerScheduler> client;

  public final f<AnalyticsTrackerBase> settings;

  public final f<LoyaltyBenefitAvailability> session;

  public final f<GetDevFeatureUseCase> clock;

  public final f<SchedulersProvider> tracker;

  /**
   * No argument is checked here; a null source fails only when get() calls it.
   */
  public PaymentPluginFactory(PaymentPresenterModule module,
      f<PaymentSummary> paymentSummary, f<PaymentNavigator> checkout,
      f<ViewStateReader> configuration, f<TickerScheduler> client,
      f<AnalyticsTrackerBase> settings, f<LoyaltyBenefitAvailability> session,
      f<GetDevFeatureUseCase> clock, f<SchedulersProvider> tracker) {
    this.module = module;

    this.paymentSummary = paymentSummary;

    this.checkout = checkout;

    this.configuration = configuration;

    this.client = client;

    this.settings = settings;

    this.session = session;

    this.clock = clock;

    this.tracker = tracker;
  }

  public static PaymentPluginFactory create(PaymentPresenterModule module,
      f<PaymentSummary> paymentSummary, f<PaymentNavigator> checkout,
      f<ViewStateReader> configuration, f<TickerScheduler> client,
      f<AnalyticsTrackerBase> settings, f<LoyaltyBenefitAvailability> session,
      f<GetDevFeatureUseCase> clock, f<SchedulersProvider> tracker) {
    return new PaymentPluginFactory(module, paymentSummary, checkout, configuration, client, settings, session, clock, tracker);
  }

  /**
   * The eight values reach provideAddPaymentMethodPresenter in parameter order, PaymentSummary
   * first and SchedulersProvider last, and the module's result is returned after e_2.e.
   */
  public static BasePresenter<?> proxyProvidePaymentPlugin(PaymentPresenterModule instance,
      PaymentSummary paymentSummary, PaymentNavigator checkout, ViewStateReader configuration,
      TickerScheduler client, AnalyticsTrackerBase settings, LoyaltyBenefitAvailability session,
      GetDevFeatureUseCase clock, SchedulersProvider tracker) {
    return e_2.e(instance.provideAddPaymentMethodPresenter(paymentSummary, checkout, configuration, client, settings, session, clock, tracker));
  }

  @Override
  public BasePresenter<?> get() {
    // Sources are resolved left to right, starting with paymentSummary, so a failure in one leaves
    // the later ones unresolved and no presenter is built.
    return proxyProvidePaymentPlugin(module, paymentSummary.get(), checkout.get(), configuration.get(), client.get(), settings.get(), session.get(), clock.get(), tracker.get());
  }
}
