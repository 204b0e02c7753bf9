/*
 * Supplies a PaymentApi by handing a PaymentMethodApiDefinition to
 * PaymentDataModule.providePaymentApi. The definition, a type that
 * PaymentMethodApiDefinitionFactory also supplies, is fetched from its provider on each get(). The
 * static proxy returns the module's result after Preconditions.checkNotNullFromProvides, which
 * throws a NullPointerException for null. The factory keeps nothing between calls.
 */
package com.cydaza.rider.presentation.payment.injector;

import com.cydaza.rider.data.payment.PaymentMethodApiDefinition;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.payment.PaymentApi;

public final class PaymentMethodDataStoreFactory implements Factory<PaymentApi> {
  public final PaymentDataModule module;

  public final Provider<PaymentMethodApiDefinition> definition;

  public PaymentMethodDataStoreFactory(PaymentDataModule module,
      Provider<PaymentMethodApiDefinition> definition) {
    this.module = module;

    this.definition = definition;
  }

  public static PaymentMethodDataStoreFactory create(PaymentDataModule module,
      Provider<PaymentMethodApiDefinition> definition) {
    return new PaymentMethodDataStoreFactory(module, definition);
  }

  public static PaymentApi proxyProvidePaymentMethodDataStore(PaymentDataModule instance,
      PaymentMethodApiDefinition definition) {
    return Preconditions.checkNotNullFromProvides(instance.providePaymentApi(definition));
  }

  @Override
  public PaymentApi get() {
    return proxyProvidePaymentMethodDataStore(module, definition.get());
  }
}
