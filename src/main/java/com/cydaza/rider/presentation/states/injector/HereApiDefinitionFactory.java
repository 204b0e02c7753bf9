package com.cydaza.rider.presentation.states.injector;

import com.cydaza.rider.data.here.HereApiDefinition;
import environment.Environment2;
import network.api.ApiClient;

/**
 * Builds the HereApiDefinition from an Environment2 and an ApiClient. clientProvider carries the
 * Environment2 and settingsProvider the ApiClient.
 */
public final class HereApiDefinitionFactory implements dagger.internal.Factory<HereApiDefinition> {

  public final HereModule module;
  public final dagger.internal.Provider<Environment2> clientProvider;
  public final dagger.internal.Provider<ApiClient> settingsProvider;

  public HereApiDefinitionFactory(HereModule module, dagger.internal.Provider<Environment2> clientProvider,
      dagger.internal.Provider<ApiClient> settingsProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.settingsProvider = settingsProvider;
  }

  public static HereApiDefinitionFactory create(HereModule module,
      dagger.internal.Provider<Environment2> clientProvider, dagger.internal.Provider<ApiClient> settingsProvider) {
    return new HereApiDefinitionFactory(module, clientProvider, settingsProvider);
  }

  public static HereApiDefinition provide(HereModule module, Environment2 clientProvider,
      ApiClient settingsProvider) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideHereApiDefinition(clientProvider, settingsProvider));
  }

  /**
   * Both providers are read on every call, in that order, so no HereApiDefinition is held between
   * calls.
   */
  @Override public HereApiDefinition get() {
    return provide(module, clientProvider.get(), settingsProvider.get());
  }
}
