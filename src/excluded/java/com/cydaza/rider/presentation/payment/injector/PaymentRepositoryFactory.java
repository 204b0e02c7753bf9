/*
 * Supplies a FieldValidator from ValidationModule.provideNumberFieldValidator with only the module
 * as input; get() and the static proxy take the same path and keep nothing between calls.
 */
package com.cydaza.rider.presentation.payment.injector;

import nd0.c_2;
import nd0.e_2;
import validation.FieldValidator;

public final class PaymentRepositoryFactory implements c_2<FieldValidator> {
  public final ValidationModule module;

  public PaymentRepositoryFactory(ValidationModule module) {
    this.module = module;
  }

  public static PaymentRepositoryFactory create(ValidationModule module) {
    return new PaymentRepositoryFactory(module);
  }

  public static FieldValidator proxyProvidePaymentRepository(ValidationModule instance) {
    return e_2.e(instance.provideNumberFieldValidator());
  }

  @Override
  public FieldValidator get() {
    return proxyProvidePaymentRepository(module);
  }
}
