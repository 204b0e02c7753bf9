package com.cydaza.rider.presentation.payment.injector;

import com.cydaza.rider.data.payment.PaymentMethodOptionsApiDefinition;
import environment.Environment2;
import network.api.ApiClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies the PaymentMethodOptionsApiDefinition from PaymentDataModule. It takes the same
 * Environment2 and ApiClient pair as PaymentMethodApiDefinitionFactory.
 */
public final class PaymentMethodOptionsApiFactory implements Factory<PaymentMethodOptionsApiDefinition> {
  public final PaymentDataModule module;

  /**
   * Holds the Environment2 source. It comes before settings to match the module method's parameter
   * order.
   */
  public final Provider<Environment2> client;

  public final Provider<ApiClient> settings;

  public PaymentMethodOptionsApiFactory(PaymentDataModule module,
      Provider<Environment2> client, Provider<ApiClient> settings) {
    this.module = module;

    this.client = client;

    this.settings = settings;
  }

  public static PaymentMethodOptionsApiFactory create(PaymentDataModule module,
      Provider<Environment2> client, Provider<ApiClient> settings) {
    return new PaymentMethodOptionsApiFactory(module, client, settings);
  }

  public static PaymentMethodOptionsApiDefinition proxyProvidePaymentMethodOptionsApiDefinition(
      PaymentDataModule instance, Environment2 client, ApiClient settings) {
    return Preconditions.checkNotNullFromProvides(instance.providePaymentMethodOptionsApiDefinition(client, settings));
  }

  @Override
  public PaymentMethodOptionsApiDefinition get() {
    // The arguments resolve left to right: Environment2 first, then ApiClient. The module method
    // runs again on every call.
    return proxyProvidePaymentMethodOptionsApiDefinition(module, client.get(), settings.get());
  }
}
