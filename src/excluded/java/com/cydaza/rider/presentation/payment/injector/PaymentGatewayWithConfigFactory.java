/*
 * Supplies a FieldValidator from ValidationModule.provideExpiryDateValidator, handing it a Clock.
 * The Clock is read from the config field again on every get(), so whatever that source returns at
 * the time of the call is what the next validator is built with.
 */
package com.cydaza.rider.presentation.payment.injector;

import clock.Clock;
import nd0.c_2;
import nd0.e_2;
import nd0.f;
import validation.FieldValidator;

public final class PaymentGatewayWithConfigFactory implements c_2<FieldValidator> {
  public final ValidationModule module;

  public final f<Clock> config;

  public PaymentGatewayWithConfigFactory(ValidationModule module, f<Clock> config) {
    this.module = module;

    this.config = config;
  }

  public static PaymentGatewayWithConfigFactory create(ValidationModule module,
      f<Clock> config) {
    return new PaymentGatewayWithConfigFactory(module, config);
  }

  public static FieldValidator proxyProvidePaymentGatewayWithConfig(ValidationModule instance,
      Clock config) {
    return e_2.e(instance.provideExpiryDateValidator(config));
  }

  @Override
  public FieldValidator get() {
    return proxyProvidePaymentGatewayWithConfig(module, config.get());
  }
}
