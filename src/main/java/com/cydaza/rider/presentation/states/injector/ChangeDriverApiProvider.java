/*
 * Builds the ChangeDriverApiDefinition from an Environment2 and an ApiClient through
 * ChangeDriverModule. It is the first link of a chain in this package.
 * ChangeDriverRepositoryProvider takes a Provider of this definition to make a ChangeDriverApi,
 * and ChangeDriverUseCaseProvider takes a Provider of that to make a ChangeDriverResource.
 */
package com.cydaza.rider.presentation.states.injector;

import com.cydaza.rider.data.changedriver.ChangeDriverApiDefinition;
import environment.Environment2;
import network.api.ApiClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ChangeDriverApiProvider implements Factory<ChangeDriverApiDefinition> {
  public final ChangeDriverModule module;

  public final Provider<Environment2> environmentProvider;

  public final Provider<ApiClient> apiClientProvider;

  public ChangeDriverApiProvider(ChangeDriverModule module,
      Provider<Environment2> environmentProvider, Provider<ApiClient> apiClientProvider) {
    this.module = module;
    this.environmentProvider = environmentProvider;
    this.apiClientProvider = apiClientProvider;
  }

  public static ChangeDriverApiProvider create(ChangeDriverModule module,
      Provider<Environment2> environmentProvider, Provider<ApiClient> apiClientProvider) {
    return new ChangeDriverApiProvider(module, environmentProvider, apiClientProvider);
  }

  /**
   * Being static, this can be called with both values already in hand and no provider instance. A
   * null result from provideChangeDriverApiDefinition becomes a NullPointerException here and
   * never reaches the caller.
   */
  public static ChangeDriverApiDefinition provideInstance(ChangeDriverModule module,
      Environment2 environment, ApiClient apiClient) {
    return Preconditions.checkNotNullFromProvides(module.provideChangeDriverApiDefinition(environment, apiClient));
  }

  @Override
  public ChangeDriverApiDefinition get() {
    // Both providers are read left to right, once per call.
    return provideInstance(module, environmentProvider.get(), apiClientProvider.get());
  }
}
