package com.cydaza.rider.presentation.states.injector;

import com.cydaza.rider.data.ralrolor.RalroLorApiDefinition;
import environment.Environment2;
import network.api.ApiClient;

/**
 * Builds the RalroLorApiDefinition that RalroLorRepositoryFactory takes as
 * input. It uses the Environment2 held in clientProvider and the ApiClient held in
 * settingsProvider.
 */
public final class RalroLorApiFactory implements dagger.internal.Factory<RalroLorApiDefinition> {

  public final RalroLorModule2 module;
  public final dagger.internal.Provider<Environment2> clientProvider;
  public final dagger.internal.Provider<ApiClient> settingsProvider;

  public RalroLorApiFactory(RalroLorModule2 module,
      dagger.internal.Provider<Environment2> clientProvider, dagger.internal.Provider<ApiClient> settingsProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.settingsProvider = settingsProvider;
  }

  public static RalroLorApiFactory create(RalroLorModule2 module,
      dagger.internal.Provider<Environment2> clientProvider, dagger.internal.Provider<ApiClient> settingsProvider) {
    return new RalroLorApiFactory(module, clientProvider, settingsProvider);
  }

  public static RalroLorApiDefinition provide(RalroLorModule2 module,
      Environment2 clientProvider, ApiClient settingsProvider) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        module.provideRalroLorApiDefinition(clientProvider, settingsProvider));
  }

  @Override public RalroLorApiDefinition get() {
    // Both providers are read on each call, Environment2 first. A failure in either leaves the
    // module uncalled.
    return provide(module, clientProvider.get(), settingsProvider.get());
  }
}
