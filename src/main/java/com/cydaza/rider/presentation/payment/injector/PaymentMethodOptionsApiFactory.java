/*
 * Supplies a PaymentMethodOptionsApiDefinition made by
 * PaymentDataModule.providePaymentMethodOptionsApiDefinition from an Environment2 and an
 * ApiClient. get() resolves environment and then apiClient and sends both through the static
 * proxy, whose Preconditions.checkNotNullFromProvides throws a NullPointerException if the module
 * returns null. The result is the type PaymentMethodOptionsDataStoreFactory takes to build a
 * PaymentMethodOptionsApi.
 */
package com.cydaza.rider.presentation.payment.injector;

import com.cydaza.rider.data.payment.PaymentMethodOptionsApiDefinition;
import environment.Environment2;
import network.api.ApiClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PaymentMethodOptionsApiFactory implements Factory<PaymentMethodOptionsApiDefinition> {
  public final PaymentDataModule module;

  /**
   * Holds the Environment2 source. It comes before apiClient to match the module method's parameter
   * order.
   */
  public final Provider<Environment2> environment;

  public final Provider<ApiClient> apiClient;

  public PaymentMethodOptionsApiFactory(PaymentDataModule module,
      Provider<Environment2> environment, Provider<ApiClient> apiClient) {
    this.module = module;

    this.environment = environment;

    this.apiClient = apiClient;
  }

  public static PaymentMethodOptionsApiFactory create(PaymentDataModule module,
      Provider<Environment2> environment, Provider<ApiClient> apiClient) {
    return new PaymentMethodOptionsApiFactory(module, environment, apiClient);
  }

  /**
   * Callers with resolved values can call this directly; the module instance must be non-null, or
   * the call throws a NullPointerException.
   */
  public static PaymentMethodOptionsApiDefinition proxyProvidePaymentMethodOptionsApiDefinition(
      PaymentDataModule instance, Environment2 environment, ApiClient apiClient) {
    return Preconditions.checkNotNullFromProvides(instance.providePaymentMethodOptionsApiDefinition(environment, apiClient));
  }

  @Override
  public PaymentMethodOptionsApiDefinition get() {
    return proxyProvidePaymentMethodOptionsApiDefinition(module, environment.get(), apiClient.get());
  }
}
