package com.cydaza.rider.presentation.renveno.screen.injector;

import com.cydaza.rider.data.safety.settings.SafetySettingsStatusApiDefinition;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import environment.Environment2;
import network.api.ApiClient;

/**
 * Supplies the settings status API definition, built from an ApiClient and an Environment2.
 */
public final class SafetySettingsStatusApiFactory implements Factory<SafetySettingsStatusApiDefinition> {
  public final SafetySettingsModule module;

  /**
   * The field names do not follow their types. retrofitProvider holds the ApiClient and
   * jsonProvider holds the Environment2.
   */
  public final Provider<ApiClient> retrofitProvider;

  public final Provider<Environment2> jsonProvider;

  public SafetySettingsStatusApiFactory(SafetySettingsModule module,
      Provider<ApiClient> retrofitProvider, Provider<Environment2> jsonProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.jsonProvider = jsonProvider;
  }

  public static SafetySettingsStatusApiFactory create(SafetySettingsModule module,
      Provider<ApiClient> retrofitProvider, Provider<Environment2> jsonProvider) {
    return new SafetySettingsStatusApiFactory(module, retrofitProvider, jsonProvider);
  }

  /**
   * The order must stay client, then environment, to match provideSettingsApiDefinition.
   */
  public static SafetySettingsStatusApiDefinition provideSafetySettingsStatusApi(
      SafetySettingsModule instance, ApiClient retrofit, Environment2 json) {
    return Preconditions.checkNotNullFromProvides(instance.provideSettingsApiDefinition(retrofit, json));
  }

  /**
   * Both suppliers are queried on every call.
   */
  @Override
  public SafetySettingsStatusApiDefinition get() {
    return provideSafetySettingsStatusApi(module, retrofitProvider.get(), jsonProvider.get());
  }
}
