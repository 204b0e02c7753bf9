/*
 * Supplies a RalroLorApiDefinition: get reads an Environment2 and then an ApiClient from the
 * stored providers and passes both to RalroLorModule2's provideRalroLorApiDefinition.
 */
package com.cydaza.rider.presentation.states.injector;

import com.cydaza.rider.data.ralrolor.RalroLorApiDefinition;
import environment.Environment2;
import network.api.ApiClient;

/**
 * Builds the RalroLorApiDefinition that RalroLorRepositoryFactory takes as
 * input. It uses an Environment2 and an ApiClient.
 */
public final class RalroLorApiFactory implements dagger.internal.Factory<RalroLorApiDefinition> {

  public final RalroLorModule2 module;
  public final dagger.internal.Provider<Environment2> environmentProvider;
  public final dagger.internal.Provider<ApiClient> apiClientProvider;

  public RalroLorApiFactory(RalroLorModule2 module,
      dagger.internal.Provider<Environment2> environmentProvider, dagger.internal.Provider<ApiClient> apiClientProvider) {
    this.module = module;
    this.environmentProvider = environmentProvider;
    this.apiClientProvider = apiClientProvider;
  }

  public static RalroLorApiFactory create(RalroLorModule2 module,
      dagger.internal.Provider<Environment2> environmentProvider, dagger.internal.Provider<ApiClient> apiClientProvider) {
    return new RalroLorApiFactory(module, environmentProvider, apiClientProvider);
  }

  public static RalroLorApiDefinition provide(RalroLorModule2 module,
      Environment2 environment, ApiClient apiClient) {
    // checkNotNullFromProvides turns a null definition into a NullPointerException, so callers
    // never receive null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        module.provideRalroLorApiDefinition(environment, apiClient));
  }

  @Override public RalroLorApiDefinition get() {
    // Environment2 is fetched before ApiClient on every call and the module method runs again each
    // time; caching, if any, lies with the providers or the module.
    return provide(module, environmentProvider.get(), apiClientProvider.get());
  }
}
