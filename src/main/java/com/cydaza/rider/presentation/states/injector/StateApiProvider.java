/*
 * Builds the RHStateApiDefinition from an Environment2 and an ApiClient via StateApiModule, in the
 * same shape as ChangeDriverApiProvider. The fields are set once, get reads both providers, and a
 * static provideInstance holds the module call and its null check. StateApiModule is also the
 * module behind ConfigProvider, SecondaryManagerProvider, ServiceBindingProvider and
 * TertiaryManagerProvider.
 */
package com.cydaza.rider.presentation.states.injector;

import com.cydaza.rider.data.state.RHStateApiDefinition;
import environment.Environment2;
import network.api.ApiClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class StateApiProvider implements Factory<RHStateApiDefinition> {
  public final StateApiModule module;

  public final Provider<Environment2> environmentProvider;

  public final Provider<ApiClient> apiClientProvider;

  public StateApiProvider(StateApiModule module, Provider<Environment2> environmentProvider,
      Provider<ApiClient> apiClientProvider) {
    this.module = module;
    this.environmentProvider = environmentProvider;
    this.apiClientProvider = apiClientProvider;
  }

  public static StateApiProvider create(StateApiModule module,
      Provider<Environment2> environmentProvider, Provider<ApiClient> apiClientProvider) {
    return new StateApiProvider(module, environmentProvider, apiClientProvider);
  }

  /**
   * Environment comes before ApiClient, matching provideRhStateApiDefinition. A null definition
   * from the module throws NullPointerException here.
   */
  public static RHStateApiDefinition provideInstance(StateApiModule module, Environment2 environment,
      ApiClient apiClient) {
    return Preconditions.checkNotNullFromProvides(module.provideRhStateApiDefinition(environment, apiClient));
  }

  @Override
  public RHStateApiDefinition get() {
    // Both providers are read in order on every call.
    return provideInstance(module, environmentProvider.get(), apiClientProvider.get());
  }
}
