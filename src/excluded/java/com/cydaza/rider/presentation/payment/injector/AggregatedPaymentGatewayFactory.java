/*
 * Builds a CompositeFieldValidator by handing a set of FieldValidator instances to
 * ValidationModule.provideCompositeFieldValidator. get() reads the current set from the gateways
 * field and passes it, with the module, to the static proxy method. The factory keeps no result of
 * its own, so each get() asks the module again and returns its result after e_2.e.
 */
package com.cydaza.rider.presentation.payment.injector;

import java.util.Set;
import nd0.c_2;
import nd0.e_2;
import nd0.f;
import validation.CompositeFieldValidator;
import validation.FieldValidator;

public final class AggregatedPaymentGatewayFactory implements c_2<CompositeFieldValidator> {
  public final ValidationModule module;

  public final f<Set<FieldValidator>> gateways;

  public AggregatedPaymentGatewayFactory(ValidationModule module,
      f<Set<FieldValidator>> gateways) {
    this.module = module;

    this.gateways = gateways;
  }

  public static AggregatedPaymentGatewayFactory create(ValidationModule module,
      f<Set<FieldValidator>> gateways) {
    return new AggregatedPaymentGatewayFactory(module, gateways);
  }

  public static CompositeFieldValidator proxyProvideAggregatedPaymentGateway(ValidationModule instance,
      Set<FieldValidator> gateways) {
    return e_2.e(instance.provideCompositeFieldValidator(gateways));
  }

  @Override
  public CompositeFieldValidator get() {
    return proxyProvideAggregatedPaymentGateway(module, gateways.get());
  }
}
