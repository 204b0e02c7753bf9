/*
 * Supplies a PaymentMethodApiDefinition built by PaymentDataModule.providePaymentMethodApi from an
 * Environment2 and an ApiClient. get() resolves the environment before the apiClient and passes
 * both through the static proxy. Its output matches the type that PaymentMethodDataStoreFactory
 * takes to build a PaymentApi, so the two form a chain: environment and client here, then the
 * definition, then the PaymentApi.
 */
package com.cydaza.rider.presentation.payment.injector;

import com.cydaza.rider.data.payment.PaymentMethodApiDefinition;
import environment.Environment2;
import network.api.ApiClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PaymentMethodApiDefinitionFactory implements Factory<PaymentMethodApiDefinition> {
  public final PaymentDataModule module;

  /**
   * Holds the Environment2 source. It is passed first to the module method.
   */
  public final Provider<Environment2> environment;

  /**
   * The ApiClient source is read second, after environment, on every get().
   */
  public final Provider<ApiClient> apiClient;

  public PaymentMethodApiDefinitionFactory(PaymentDataModule module,
      Provider<Environment2> environment, Provider<ApiClient> apiClient) {
    this.module = module;

    this.environment = environment;

    this.apiClient = apiClient;
  }

  public static PaymentMethodApiDefinitionFactory create(PaymentDataModule module,
      Provider<Environment2> environment, Provider<ApiClient> apiClient) {
    return new PaymentMethodApiDefinitionFactory(module, environment, apiClient);
  }

  /**
   * Static form for callers that already hold resolved values. The module result is returned
   * through Preconditions.checkNotNullFromProvides.
   */
  public static PaymentMethodApiDefinition proxyProvidePaymentMethodApiDefinition(
      PaymentDataModule instance, Environment2 environment, ApiClient apiClient) {
    return Preconditions.checkNotNullFromProvides(instance.providePaymentMethodApi(environment, apiClient));
  }

  /**
   * Nothing is cached, so each call resolves both providers and calls the module again.
   */
  @Override
  public PaymentMethodApiDefinition get() {
    return proxyProvidePaymentMethodApiDefinition(module, environment.get(), apiClient.get());
  }
}
