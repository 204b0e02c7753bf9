/*
 * Produces the Google Pay HTTP service definition for the graph. get() reads the Environment2 and
 * the ApiClient from their providers and passes them to
 * GPayNetworkModule.provideGPayApiDefinition. That method builds a new ApiServiceFactory on the
 * environment's baseUrl() for each call. Other GPay bindings, such as GPayResource, take their API
 * from this factory.
 */
package com.cydaza.rider.payments.gpay.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import environment.Environment2;
import gpay.GPayApiDefinition;
import network.api.ApiClient;

/**
 * Supplies GPayApiDefinition from GPayNetworkModule.provideGPayApiDefinition. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class GPayApiDefinitionFactory implements Factory<GPayApiDefinition> {
  public final GPayNetworkModule module;

  public final Provider<Environment2> environmentProvider;

  public final Provider<ApiClient> apiClientProvider;

  public GPayApiDefinitionFactory(GPayNetworkModule module, Provider<Environment2> environmentProvider, Provider<ApiClient> apiClientProvider) {
    this.module = module;
    this.environmentProvider = environmentProvider;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public GPayApiDefinition get() {
    // The environment is read on each call, so a base URL that changes between calls is used by
    // the next definition built.
    return provideGPayApiDefinition(module, environmentProvider.get(), apiClientProvider.get());
  }

  public static GPayApiDefinitionFactory create(GPayNetworkModule module, Provider<Environment2> environmentProvider, Provider<ApiClient> apiClientProvider) {
    return new GPayApiDefinitionFactory(module, environmentProvider, apiClientProvider);
  }

  public static GPayApiDefinition provideGPayApiDefinition(GPayNetworkModule instance, Environment2 environment, ApiClient apiClient) {
    // If the module returns null, a NullPointerException is thrown here instead of injecting null.
    return Preconditions.checkNotNullFromProvides(instance.provideGPayApiDefinition(environment, apiClient));
  }
}
