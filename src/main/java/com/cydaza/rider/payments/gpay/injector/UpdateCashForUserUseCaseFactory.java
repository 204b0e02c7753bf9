/*
 * Supplies the use case that puts cash on a rider's account. get() reads the environment, the
 * ApiClient and the schedulers, in that order. It passes them to the module, which builds an
 * AddPaymentApiDefinition service on environment.baseUrl(), wraps it in an AddPaymentApiClient and
 * hands that to UpdateCashForUserUseCaseImpl with the schedulers. Each call builds that whole
 * chain anew.
 */
package com.cydaza.rider.payments.gpay.injector;

import app.threading.SchedulersProvider;
import cash.UpdateCashForUserUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import environment.Environment2;
import network.api.ApiClient;

/**
 * Supplies UpdateCashForUserUseCase from GPayNetworkModule.provideUpdateCashForUserUseCase. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class UpdateCashForUserUseCaseFactory implements Factory<UpdateCashForUserUseCase> {
  public final GPayNetworkModule module;

  /**
   * The base URL for the add-payment service comes from this environment, the same one the GPay
   * API definition uses.
   */
  public final Provider<Environment2> environmentProvider;

  public final Provider<ApiClient> apiClientProvider;

  public final Provider<SchedulersProvider> threadSchedulerProvider;

  public UpdateCashForUserUseCaseFactory(GPayNetworkModule module, Provider<Environment2> environmentProvider, Provider<ApiClient> apiClientProvider, Provider<SchedulersProvider> threadSchedulerProvider) {
    this.module = module;
    this.environmentProvider = environmentProvider;
    this.apiClientProvider = apiClientProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
  }

  @Override
  public UpdateCashForUserUseCase get() {
    // A new ApiServiceFactory, API client and use case are built per get(); none is reused across
    // calls.
    return provideUpdateCashForUserUseCase(module, environmentProvider.get(), apiClientProvider.get(), threadSchedulerProvider.get());
  }

  public static UpdateCashForUserUseCaseFactory create(GPayNetworkModule module, Provider<Environment2> environmentProvider, Provider<ApiClient> apiClientProvider, Provider<SchedulersProvider> threadSchedulerProvider) {
    return new UpdateCashForUserUseCaseFactory(module, environmentProvider, apiClientProvider, threadSchedulerProvider);
  }

  public static UpdateCashForUserUseCase provideUpdateCashForUserUseCase(GPayNetworkModule instance, Environment2 environment, ApiClient apiClient, SchedulersProvider threadScheduler) {
    // The result is checked for null, so a null from the module throws a NullPointerException at
    // injection.
    return Preconditions.checkNotNullFromProvides(instance.provideUpdateCashForUserUseCase(environment, apiClient, threadScheduler));
  }
}
