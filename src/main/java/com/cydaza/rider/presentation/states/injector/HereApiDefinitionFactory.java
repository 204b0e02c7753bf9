/*
 * Supplies a HereApiDefinition: get fetches the Environment2 and the ApiClient from their
 * providers and passes both to the HereModule's provideHereApiDefinition.
 */
package com.cydaza.rider.presentation.states.injector;

import com.cydaza.rider.data.here.HereApiDefinition;
import environment.Environment2;
import network.api.ApiClient;

/**
 * Builds the HereApiDefinition from an Environment2 and an ApiClient.
 */
public final class HereApiDefinitionFactory implements dagger.internal.Factory<HereApiDefinition> {

  public final HereModule module;
  public final dagger.internal.Provider<Environment2> environmentProvider;
  public final dagger.internal.Provider<ApiClient> apiClientProvider;

  public HereApiDefinitionFactory(HereModule module, dagger.internal.Provider<Environment2> environmentProvider,
      dagger.internal.Provider<ApiClient> apiClientProvider) {
    this.module = module;
    this.environmentProvider = environmentProvider;
    this.apiClientProvider = apiClientProvider;
  }

  public static HereApiDefinitionFactory create(HereModule module,
      dagger.internal.Provider<Environment2> environmentProvider, dagger.internal.Provider<ApiClient> apiClientProvider) {
    return new HereApiDefinitionFactory(module, environmentProvider, apiClientProvider);
  }

  public static HereApiDefinition provide(HereModule module, Environment2 environment,
      ApiClient apiClient) {
    // A null definition from the module fails here with a NullPointerException from
    // checkNotNullFromProvides rather than reaching a consumer.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideHereApiDefinition(environment, apiClient));
  }

  @Override public HereApiDefinition get() {
    // Both providers are asked again on every call, environment first, and
    // provideHereApiDefinition is called again each time.
    return provide(module, environmentProvider.get(), apiClientProvider.get());
  }
}
