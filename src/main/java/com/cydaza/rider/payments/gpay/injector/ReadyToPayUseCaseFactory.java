package com.cydaza.rider.payments.gpay.injector;

import app.threading.ThreadExecutor;
import com.google.android.gms.wallet.PaymentsClient;
import nd0.c_2;
import nd0.e_2;
import nd0.f;
import payment.ReadyToPayUseCase;

/**
 * Supplies ReadyToPayUseCase from GPayNetworkModule.provideReadyToPayUseCase. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class ReadyToPayUseCaseFactory implements c_2<ReadyToPayUseCase> {
  public final GPayNetworkModule module;

  public final f<PaymentsClient> paymentsClientProvider;

  public final f<ThreadExecutor> threadExecutorProvider;

  public ReadyToPayUseCaseFactory(GPayNetworkModule module, f<PaymentsClient> paymentsClientProvider, f<ThreadExecutor> threadExecutorProvider) {
    this.module = module;
    this.paymentsClientProvider = paymentsClientProvider;
    this.threadExecutorProvider = threadExecutorProvider;
  }

  @Override
  public ReadyToPayUseCase get() {
    return provideReadyToPayUseCase(module, paymentsClientProvider.get(), threadExecutorProvider.get());
  }

  public static ReadyToPayUseCaseFactory create(GPayNetworkModule module, f<PaymentsClient> paymentsClientProvider, f<ThreadExecutor> threadExecutorProvider) {
    return new ReadyToPayUseCaseFactory(module, paymentsClientProvider, threadExecutorProvider);
  }

  public static ReadyToPayUseCase provideReadyToPayUseCase(GPayNetworkModule instance, PaymentsClient paymentsClient, ThreadExecutor threadExecutor) {
    return e_2.e(instance.provideReadyToPayUseCase(paymentsClient, threadExecutor));
  }
}
