/*
 * Produces a SafetySettingsApi via SafetySettingsModule.provideSettingsApi from a
 * SafetySettingsStatusApiDefinition, the type SafetySettingsStatusApiFactory returns. get() reads
 * the definition provider on every call and delegates to the static provideSafetySettingsStatus.
 * Whether the API object is shared or rebuilt therefore depends on the module method, not on this
 * class.
 */
package com.cydaza.rider.presentation.renveno.screen.injector;

import com.cydaza.rider.data.safety.settings.SafetySettingsStatusApiDefinition;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import safety.SafetySettingsApi;

public final class SafetySettingsStatusFactory implements Factory<SafetySettingsApi> {
  public final SafetySettingsModule module;

  /**
   * Supplies the API definition, the only dependency besides the module.
   */
  public final Provider<SafetySettingsStatusApiDefinition> apiDefinitionProvider;

  public SafetySettingsStatusFactory(SafetySettingsModule module,
      Provider<SafetySettingsStatusApiDefinition> apiDefinitionProvider) {
    this.module = module;
    this.apiDefinitionProvider = apiDefinitionProvider;
  }

  public static SafetySettingsStatusFactory create(SafetySettingsModule module,
      Provider<SafetySettingsStatusApiDefinition> apiDefinitionProvider) {
    return new SafetySettingsStatusFactory(module, apiDefinitionProvider);
  }

  /**
   * provideSettingsApi receives only the definition. The result goes through Preconditions.checkNotNullFromProvides.
   */
  public static SafetySettingsApi provideSafetySettingsStatus(SafetySettingsModule instance,
      SafetySettingsStatusApiDefinition apiDefinition) {
    return Preconditions.checkNotNullFromProvides(instance.provideSettingsApi(apiDefinition));
  }

  @Override
  public SafetySettingsApi get() {
    return provideSafetySettingsStatus(module, apiDefinitionProvider.get());
  }
}
