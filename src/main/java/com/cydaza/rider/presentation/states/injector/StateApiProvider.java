package com.cydaza.rider.presentation.states.injector;

import com.cydaza.rider.data.state.RHStateApiDefinition;
import environment.Environment2;
import network.api.ApiClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies the RHStateApiDefinition from the environment and the API client. It is wired like
 * ChangeDriverApiProvider but goes through StateApiModule.
 */
public final class StateApiProvider implements Factory<RHStateApiDefinition> {
  public final StateApiModule module;

  public final Provider<Environment2> clientProvider;

  public final Provider<ApiClient> settingsProvider;

  public StateApiProvider(StateApiModule module, Provider<Environment2> clientProvider,
      Provider<ApiClient> settingsProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.settingsProvider = settingsProvider;
  }

  public static StateApiProvider create(StateApiModule module,
      Provider<Environment2> clientProvider, Provider<ApiClient> settingsProvider) {
    return new StateApiProvider(module, clientProvider, settingsProvider);
  }

  public static RHStateApiDefinition provideInstance(StateApiModule module, Environment2 client,
      ApiClient settings) {
    return Preconditions.checkNotNullFromProvides(module.provideRhStateApiDefinition(client, settings));
  }

  @Override
  public RHStateApiDefinition get() {
    // clientProvider gives the Environment2 and settingsProvider the ApiClient; they are read in
    // that order on every call.
    return provideInstance(module, clientProvider.get(), settingsProvider.get());
  }
}
