/*
 * Supplies a LocalPaymentMethodDataSource by giving an Android Context to
 * PaymentDataModule.provideLocalPaymentMethodDataSource. get() fetches the Context from its
 * provider each time and routes through the static proxy, where
 * Preconditions.checkNotNullFromProvides turns a null module result into a NullPointerException.
 * The factory holds no data source itself.
 */
package com.cydaza.rider.presentation.payment.injector;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.payment.LocalPaymentMethodDataSource;

public final class PaymentLocalStoreFactory implements Factory<LocalPaymentMethodDataSource> {
  public final PaymentDataModule module;

  public final Provider<Context> context;

  public PaymentLocalStoreFactory(PaymentDataModule module, Provider<Context> context) {
    this.module = module;

    this.context = context;
  }

  public static PaymentLocalStoreFactory create(PaymentDataModule module,
      Provider<Context> context) {
    return new PaymentLocalStoreFactory(module, context);
  }

  public static LocalPaymentMethodDataSource proxyProvidePaymentLocalStore(PaymentDataModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocalPaymentMethodDataSource(context));
  }

  @Override
  public LocalPaymentMethodDataSource get() {
    return proxyProvidePaymentLocalStore(module, context.get());
  }
}
