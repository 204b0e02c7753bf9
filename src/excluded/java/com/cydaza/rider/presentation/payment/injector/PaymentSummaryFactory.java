/*
 * Supplies a PaymentSummary by passing a PaymentRepository, a UserRepository and a
 * SchedulersProvider to PaymentNavigationModule.provideAddPaymentMethodUseCase. The three values
 * come from the store, session and tracker fields in that order, which is also the module method's
 * parameter order. get() resolves them on each call and keeps no result, so it returns whatever
 * the module gives back for that call after e_2.e.
 */
package com.cydaza.rider.presentation.payment.injector;

import addpayment.PaymentSummary;
import nd0.c_2;
import nd0.e_2;
import nd0.f;
import app.payment.PaymentRepository;
import app.threading.SchedulersProvider;
import user.UserRepository;

public final class PaymentSummaryFactory implements c_2<PaymentSummary> {
  public final PaymentNavigationModule module;

  public final f<PaymentRepository> store;

  public final f<UserRepository> session;

  public final f<SchedulersProvider> tracker;

  /**
   * No argument is checked here; a null source fails only when get() reaches it.
   */
  public PaymentSummaryFactory(PaymentNavigationModule module,
      f<PaymentRepository> store, f<UserRepository> session,
      f<SchedulersProvider> tracker) {
    this.module = module;

    this.store = store;

    this.session = session;

    this.tracker = tracker;
  }

  public static PaymentSummaryFactory create(PaymentNavigationModule module,
      f<PaymentRepository> store, f<UserRepository> session,
      f<SchedulersProvider> tracker) {
    return new PaymentSummaryFactory(module, store, session, tracker);
  }

  public static PaymentSummary proxyProvidePaymentSummary(PaymentNavigationModule instance,
      PaymentRepository store, UserRepository session, SchedulersProvider tracker) {
    return e_2.e(instance.provideAddPaymentMethodUseCase(store, session, tracker));
  }

  @Override
  public PaymentSummary get() {
    return proxyProvidePaymentSummary(module, store.get(), session.get(), tracker.get());
  }
}
