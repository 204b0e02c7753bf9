/*
 * Builds the RalleLioBadPracticesApiDefinition via
 * CancelBadPracticesModule.provideCancelBadPracticesApiDefinition. get() pulls the Environment2
 * and the ApiClient from their Dagger providers on each call, in that order, and goes through the
 * static provideBadPracticesApi. There, checkNotNullFromProvides turns a null module result into a
 * NullPointerException instead of returning null.
 */
package com.cydaza.rider.presentation.states.injector;

import com.cydaza.rider.data.cancel.badpractices.RalleLioBadPracticesApiDefinition;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import environment.Environment2;
import network.api.ApiClient;

/**
 * Supplies the RalleLioBadPracticesApiDefinition from an Environment2 and an ApiClient.
 */
public final class ModuleBadPracticesFactory implements Factory<RalleLioBadPracticesApiDefinition> {
  public final CancelBadPracticesModule module;

  public final Provider<Environment2> environmentProvider;

  public final Provider<ApiClient> apiClientProvider;

  public ModuleBadPracticesFactory(CancelBadPracticesModule module,
      Provider<Environment2> environmentProvider,
      Provider<ApiClient> apiClientProvider) {
    this.module = module;
    this.environmentProvider = environmentProvider;
    this.apiClientProvider = apiClientProvider;
  }

  public static ModuleBadPracticesFactory create(CancelBadPracticesModule module,
      Provider<Environment2> environmentProvider,
      Provider<ApiClient> apiClientProvider) {
    return new ModuleBadPracticesFactory(module, environmentProvider, apiClientProvider);
  }

  /**
   * The environment comes before the ApiClient, the order the module method takes. The module
   * method runs again on every call.
   */
  public static RalleLioBadPracticesApiDefinition provideBadPracticesApi(
      CancelBadPracticesModule module, Environment2 environment, ApiClient apiClient) {
    return Preconditions.checkNotNullFromProvides(module.provideCancelBadPracticesApiDefinition(environment, apiClient));
  }

  @Override
  public RalleLioBadPracticesApiDefinition get() {
    return provideBadPracticesApi(module, environmentProvider.get(), apiClientProvider.get());
  }
}
