/*
 * Supplies a CardTypeDetector from ValidationModule.provideCardTypeManager, with no other inputs.
 * get() and the static proxy method share one call path, so both return whatever the module gives
 * back after e_2.e.
 */
package com.cydaza.rider.presentation.payment.injector;

import payment.creditcard.CardTypeDetector;
import nd0.c_2;
import nd0.e_2;

public final class PaymentCoordinatorFactory implements c_2<CardTypeDetector> {
  public final ValidationModule module;

  public PaymentCoordinatorFactory(ValidationModule module) {
    this.module = module;
  }

  public static PaymentCoordinatorFactory create(ValidationModule module) {
    return new PaymentCoordinatorFactory(module);
  }

  public static CardTypeDetector proxyProvidePaymentCoordinator(ValidationModule instance) {
    return e_2.e(instance.provideCardTypeManager());
  }

  @Override
  public CardTypeDetector get() {
    return proxyProvidePaymentCoordinator(module);
  }
}
