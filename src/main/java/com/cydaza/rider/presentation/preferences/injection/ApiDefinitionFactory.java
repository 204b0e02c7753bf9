package com.cydaza.rider.presentation.preferences.injection;

import com.cydaza.rider.data.preferences.PreferencesApiDefinition;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import environment.Environment2;

import network.api.ApiClient;

/**
 * The field names do not follow the types: clientProvider supplies the Environment and
 * settingsProvider supplies the ApiClient. They are passed to the module in that order.
 */
public final class ApiDefinitionFactory implements Factory<PreferencesApiDefinition> {
  public final PreferencesDataModule module;

  public final Provider<Environment2> clientProvider;

  public final Provider<ApiClient> settingsProvider;

  public ApiDefinitionFactory(PreferencesDataModule module,
      Provider<Environment2> clientProvider,
      Provider<ApiClient> settingsProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.settingsProvider = settingsProvider;
  }

  public static ApiDefinitionFactory create(PreferencesDataModule module,
      Provider<Environment2> clientProvider,
      Provider<ApiClient> settingsProvider) {
    return new ApiDefinitionFactory(module, clientProvider, settingsProvider);
  }

  public static PreferencesApiDefinition provideInstance(PreferencesDataModule module,
      Environment2 client, ApiClient settings) {
    return Preconditions.checkNotNullFromProvides(module.providePreferencesApiDefinition(client, settings));
  }

  @java.lang.Override
  public PreferencesApiDefinition get() {
    // Both values are fetched on every call, so each get() builds a new definition from the user
    // component's current environment and client.
    return provideInstance(module, clientProvider.get(), settingsProvider.get());
  }
}
