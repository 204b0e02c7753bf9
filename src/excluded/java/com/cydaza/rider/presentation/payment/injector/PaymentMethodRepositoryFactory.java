/*
 * Supplies a GetPaymentMethodInformation by passing a UserRepository to
 * StringResourceModule.provideStringResource. get() fetches the repository from the session field
 * and forwards it with the module to the static proxy, which returns the module's result after
 * e_2.e.
 */
package com.cydaza.rider.presentation.payment.injector;

import nd0.c_2;
import nd0.e_2;
import nd0.f;
import paymentinfo.GetPaymentMethodInformation;
import user.UserRepository;

public final class PaymentMethodRepositoryFactory implements c_2<GetPaymentMethodInformation> {
  public final StringResourceModule module;

  public final f<UserRepository> session;

  public PaymentMethodRepositoryFactory(StringResourceModule module,
      f<UserRepository> session) {
    this.module = module;

    this.session = session;
  }

  public static PaymentMethodRepositoryFactory create(StringResourceModule module,
      f<UserRepository> session) {
    return new PaymentMethodRepositoryFactory(module, session);
  }

  /**
   * A null instance fails with a NullPointerException at the module call; the session value is
   * passed on as given.
   */
  public static GetPaymentMethodInformation proxyProvidePaymentMethodRepository(
      StringResourceModule instance, UserRepository session) {
    return e_2.e(instance.provideStringResource(session));
  }

  @Override
  public GetPaymentMethodInformation get() {
    return proxyProvidePaymentMethodRepository(module, session.get());
  }
}
