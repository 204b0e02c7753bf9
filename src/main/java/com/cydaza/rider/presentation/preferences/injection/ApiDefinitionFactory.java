/*
 * Creates the PreferencesApiDefinition from an Environment2 and an ApiClient through
 * PreferencesDataModule. It is the first link in the preferences data chain, and
 * ApiRepositoryFactory takes its output. The activity component uses the Provider form for the
 * plugin presenters and the static provideInstance for the screen presenter.
 */
package com.cydaza.rider.presentation.preferences.injection;

import com.cydaza.rider.data.preferences.PreferencesApiDefinition;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import environment.Environment2;

import network.api.ApiClient;

public final class ApiDefinitionFactory implements Factory<PreferencesApiDefinition> {
  public final PreferencesDataModule module;

  public final Provider<Environment2> environmentProvider;

  public final Provider<ApiClient> apiClientProvider;

  public ApiDefinitionFactory(PreferencesDataModule module,
      Provider<Environment2> environmentProvider,
      Provider<ApiClient> apiClientProvider) {
    this.module = module;
    this.environmentProvider = environmentProvider;
    this.apiClientProvider = apiClientProvider;
  }

  public static ApiDefinitionFactory create(PreferencesDataModule module,
      Provider<Environment2> environmentProvider,
      Provider<ApiClient> apiClientProvider) {
    return new ApiDefinitionFactory(module, environmentProvider, apiClientProvider);
  }

  public static PreferencesApiDefinition provideInstance(PreferencesDataModule module,
      Environment2 environment, ApiClient apiClient) {
    // A null from the module method turns into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.providePreferencesApiDefinition(environment, apiClient));
  }

  @java.lang.Override
  public PreferencesApiDefinition get() {
    // The environment is fetched before the API client, matching the argument order of
    // providePreferencesApiDefinition.
    return provideInstance(module, environmentProvider.get(), apiClientProvider.get());
  }
}
