/*
 * Supplies a GetPaymentMethodOptionsUseCase by passing the PaymentRepository from the client
 * Provider to PaymentModule.providePaymentMethodOptions. Nothing is stored between calls: each get
 * repeats the lookup and the module call.
 */
package app.core;

import app.payment.PaymentRepository;

import domain.payment.GetPaymentMethodOptionsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApiServiceFactory implements Factory<GetPaymentMethodOptionsUseCase> {
  public final PaymentModule module;

  public final Provider<PaymentRepository> client;

  public ApiServiceFactory(PaymentModule module, Provider<PaymentRepository> client) {
    this.module = module;
    this.client = client;
  }

  public static ApiServiceFactory create(PaymentModule module, Provider<PaymentRepository> client) {
    return new ApiServiceFactory(module, client);
  }

  public static GetPaymentMethodOptionsUseCase provideApiService(PaymentModule instance,
      PaymentRepository client) {
    // checkNotNullFromProvides throws NullPointerException if the module yields null.
    return Preconditions.checkNotNullFromProvides(instance.providePaymentMethodOptions(client));
  }

  @Override
  public GetPaymentMethodOptionsUseCase get() {
    return provideApiService(module, client.get());
  }
}
