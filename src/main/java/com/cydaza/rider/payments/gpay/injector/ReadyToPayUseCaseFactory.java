/*
 * Supplies the use case that asks Google Pay whether the device can pay. get() takes a
 * PaymentsClient and a ThreadExecutor from their providers. The static provideReadyToPayUseCase
 * passes them to the module, which returns a new ReadyToPayRepository built from the two. The GPay
 * updater gets its readiness check from here.
 */
package com.cydaza.rider.payments.gpay.injector;

import app.threading.ThreadExecutor;
import com.google.android.gms.wallet.PaymentsClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import payment.ReadyToPayUseCase;

/**
 * Supplies ReadyToPayUseCase from GPayNetworkModule.provideReadyToPayUseCase. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class ReadyToPayUseCaseFactory implements Factory<ReadyToPayUseCase> {
  public final GPayNetworkModule module;

  /**
   * The Wallet client is asked for fresh on each get(); whether it is shared depends on how this
   * provider is bound.
   */
  public final Provider<PaymentsClient> paymentsClientProvider;

  public final Provider<ThreadExecutor> threadExecutorProvider;

  public ReadyToPayUseCaseFactory(GPayNetworkModule module, Provider<PaymentsClient> paymentsClientProvider, Provider<ThreadExecutor> threadExecutorProvider) {
    this.module = module;
    this.paymentsClientProvider = paymentsClientProvider;
    this.threadExecutorProvider = threadExecutorProvider;
  }

  @Override
  public ReadyToPayUseCase get() {
    // The client is read before the executor, matching the module's parameter order.
    return provideReadyToPayUseCase(module, paymentsClientProvider.get(), threadExecutorProvider.get());
  }

  public static ReadyToPayUseCaseFactory create(GPayNetworkModule module, Provider<PaymentsClient> paymentsClientProvider, Provider<ThreadExecutor> threadExecutorProvider) {
    return new ReadyToPayUseCaseFactory(module, paymentsClientProvider, threadExecutorProvider);
  }

  public static ReadyToPayUseCase provideReadyToPayUseCase(GPayNetworkModule instance, PaymentsClient paymentsClient, ThreadExecutor threadExecutor) {
    // A null from the module throws a NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideReadyToPayUseCase(paymentsClient, threadExecutor));
  }
}
