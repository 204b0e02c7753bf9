/*
 * Supplies a FieldValidator from ValidationModule.provideBasicFieldValidator, needing nothing but
 * the module; get() forwards to the static proxy and no instance is kept between calls.
 */
package com.cydaza.rider.presentation.payment.injector;

import nd0.c_2;
import nd0.e_2;
import validation.FieldValidator;

public final class PaymentGatewayFactory implements c_2<FieldValidator> {
  public final ValidationModule module;

  public PaymentGatewayFactory(ValidationModule module) {
    this.module = module;
  }

  public static PaymentGatewayFactory create(ValidationModule module) {
    return new PaymentGatewayFactory(module);
  }

  public static FieldValidator proxyProvidePaymentGateway(ValidationModule instance) {
    return e_2.e(instance.provideBasicFieldValidator());
  }

  @Override
  public FieldValidator get() {
    return proxyProvidePaymentGateway(module);
  }
}
