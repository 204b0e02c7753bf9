/*
 * Supplies a PaymentMethodProvider. It resolves a PaymentRepository from requestProvider and a
 * UserRepository from clockProvider, then passes both to
 * PaymentMethodModule.providePaymentMethodRepository. The module's result passes through e_2.e
 * before it is returned.
 */
package app.di;

import app.payment.PaymentRepository;
import user.UserRepository;
import app.payment2.PaymentMethodProvider;
import nd0.c_2;
import nd0.e_2;
import nd0.f;

public final class SlGatewayProvider implements c_2<PaymentMethodProvider> {
  public final PaymentMethodModule module;

  public final f<PaymentRepository> requestProvider;

  /**
   * Supplies the UserRepository that the static method receives as userCache.
   */
  public final f<UserRepository> clockProvider;

  public SlGatewayProvider(
      PaymentMethodModule module,
      f<PaymentRepository> requestProvider,
      f<UserRepository> clockProvider) {
    this.module = module;
    this.requestProvider = requestProvider;
    this.clockProvider = clockProvider;
  }

  /**
   * Java evaluates arguments left to right, so requestProvider is resolved before clockProvider.
   * An exception from the first stops the second from being asked.
   */
  @Override
  public PaymentMethodProvider get() {
    return providePaymentMethodRepository(module, requestProvider.get(), clockProvider.get());
  }

  public static SlGatewayProvider create(
      PaymentMethodModule module,
      f<PaymentRepository> requestProvider,
      f<UserRepository> clockProvider) {
    return new SlGatewayProvider(module, requestProvider, clockProvider);
  }

  public static PaymentMethodProvider providePaymentMethodRepository(
      PaymentMethodModule instance, PaymentRepository request, UserRepository userCache) {
    return e_2.e(instance.providePaymentMethodRepository(request, userCache));
  }
}
