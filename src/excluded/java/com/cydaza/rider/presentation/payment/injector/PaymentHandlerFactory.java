/*
 * Offers one static path to a PaymentPresenter: the caller supplies a PaymentNavigationModule and
 * five ready values, which go in the same order to providePaymentPresenter, and the result passes
 * through e_2.e.
 */
package com.cydaza.rider.presentation.payment.injector;

import app.user.CurrentUserUseCase;
import nd0.c_2;
import nd0.e_2;
import payment.flow.PaymentNavigator;
import payment.flow.PaymentPresenter;
import app.threading.SchedulersProvider;
import verification.TrackProfileVerificationEventUseCase;
import app.viewstate.ViewStateReader;

public final class PaymentHandlerFactory implements c_2<PaymentPresenter> {
  public static PaymentPresenter proxyProvidePaymentHandler(PaymentNavigationModule instance,
      PaymentNavigator first, CurrentUserUseCase second, ViewStateReader third,
      TrackProfileVerificationEventUseCase fourth, SchedulersProvider fifth) {
    return e_2.e(instance.providePaymentPresenter(first, second, third, fourth, fifth));
  }
}
