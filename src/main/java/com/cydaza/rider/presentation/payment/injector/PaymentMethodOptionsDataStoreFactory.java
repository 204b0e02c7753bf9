/*
 * Supplies a PaymentMethodOptionsApi by passing a PaymentMethodOptionsApiDefinition to
 * PaymentDataModule.providePaymentMethodOptionsApi. The definition source has the type
 * PaymentMethodOptionsApiFactory supplies, so the chain runs from environment and client, to the
 * definition, to this API. get() fetches the definition each time and returns the checked module
 * result from the static proxy without storing it.
 */
package com.cydaza.rider.presentation.payment.injector;

import com.cydaza.rider.data.payment.PaymentMethodOptionsApiDefinition;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.payment.PaymentMethodOptionsApi;

public final class PaymentMethodOptionsDataStoreFactory implements Factory<PaymentMethodOptionsApi> {
  public final PaymentDataModule module;

  public final Provider<PaymentMethodOptionsApiDefinition> definition;

  public PaymentMethodOptionsDataStoreFactory(PaymentDataModule module,
      Provider<PaymentMethodOptionsApiDefinition> definition) {
    this.module = module;

    this.definition = definition;
  }

  public static PaymentMethodOptionsDataStoreFactory create(PaymentDataModule module,
      Provider<PaymentMethodOptionsApiDefinition> definition) {
    return new PaymentMethodOptionsDataStoreFactory(module, definition);
  }

  /**
   * Static form for callers that already hold the definition. The module result still goes through
   * Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static PaymentMethodOptionsApi proxyProvidePaymentMethodOptionsDataStore(
      PaymentDataModule instance, PaymentMethodOptionsApiDefinition definition) {
    return Preconditions.checkNotNullFromProvides(instance.providePaymentMethodOptionsApi(definition));
  }

  /**
   * A failure while resolving the definition propagates out before the module is called.
   */
  @Override
  public PaymentMethodOptionsApi get() {
    return proxyProvidePaymentMethodOptionsDataStore(module, definition.get());
  }
}
