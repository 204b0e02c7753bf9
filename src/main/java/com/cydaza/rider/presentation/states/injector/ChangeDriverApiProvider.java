package com.cydaza.rider.presentation.states.injector;

import com.cydaza.rider.data.changedriver.ChangeDriverApiDefinition;
import environment.Environment2;
import network.api.ApiClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies the ChangeDriverApiDefinition. ChangeDriverRepositoryProvider takes this type as its
 * input.
 */
public final class ChangeDriverApiProvider implements Factory<ChangeDriverApiDefinition> {
  public final ChangeDriverModule module;

  public final Provider<Environment2> clientProvider;

  public final Provider<ApiClient> settingsProvider;

  public ChangeDriverApiProvider(ChangeDriverModule module,
      Provider<Environment2> clientProvider, Provider<ApiClient> settingsProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.settingsProvider = settingsProvider;
  }

  public static ChangeDriverApiProvider create(ChangeDriverModule module,
      Provider<Environment2> clientProvider, Provider<ApiClient> settingsProvider) {
    return new ChangeDriverApiProvider(module, clientProvider, settingsProvider);
  }

  public static ChangeDriverApiDefinition provideInstance(ChangeDriverModule module,
      Environment2 client, ApiClient settings) {
    return Preconditions.checkNotNullFromProvides(module.provideChangeDriverApiDefinition(client, settings));
  }

  @Override
  public ChangeDriverApiDefinition get() {
    // clientProvider carries the Environment2 and settingsProvider the ApiClient. Both are read
    // left to right, once per call.
    return provideInstance(module, clientProvider.get(), settingsProvider.get());
  }
}
