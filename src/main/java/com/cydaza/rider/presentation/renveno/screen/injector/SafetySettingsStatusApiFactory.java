/*
 * Produces a SafetySettingsStatusApiDefinition from
 * SafetySettingsModule.provideSettingsApiDefinition, given an ApiClient and an Environment2. The
 * definition type is the single input SafetySettingsStatusFactory needs, which makes this the
 * first step of the settings chain. get() reads the client provider, then the environment
 * provider, and calls the static provideSafetySettingsStatusApi on each call.
 */
package com.cydaza.rider.presentation.renveno.screen.injector;

import com.cydaza.rider.data.safety.settings.SafetySettingsStatusApiDefinition;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import environment.Environment2;
import network.api.ApiClient;

public final class SafetySettingsStatusApiFactory implements Factory<SafetySettingsStatusApiDefinition> {
  public final SafetySettingsModule module;

  public final Provider<ApiClient> apiClientProvider;

  public final Provider<Environment2> environmentProvider;

  public SafetySettingsStatusApiFactory(SafetySettingsModule module,
      Provider<ApiClient> apiClientProvider, Provider<Environment2> environmentProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
    this.environmentProvider = environmentProvider;
  }

  public static SafetySettingsStatusApiFactory create(SafetySettingsModule module,
      Provider<ApiClient> apiClientProvider, Provider<Environment2> environmentProvider) {
    return new SafetySettingsStatusApiFactory(module, apiClientProvider, environmentProvider);
  }

  /**
   * Client first, environment second. A null from the module makes
   * Preconditions.checkNotNullFromProvides throw a NullPointerException.
   */
  public static SafetySettingsStatusApiDefinition provideSafetySettingsStatusApi(
      SafetySettingsModule instance, ApiClient apiClient, Environment2 environment) {
    return Preconditions.checkNotNullFromProvides(instance.provideSettingsApiDefinition(apiClient, environment));
  }

  @Override
  public SafetySettingsStatusApiDefinition get() {
    return provideSafetySettingsStatusApi(module, apiClientProvider.get(), environmentProvider.get());
  }
}
