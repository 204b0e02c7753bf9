/*
 * Builds the MibeNixConfigurationApiDefinition through MibeNixConfigurationModule from an
 * Environment2 and an ApiClient. Both are taken from providers that are asked again on every
 * get(). The module's result goes through checkNotNullFromProvides before it is returned.
 */
package com.cydaza.rider.injector.perUser;

import com.cydaza.movo.data.configuration.MibeNixConfigurationApiDefinition;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import environment.Environment2;
import network.api.ApiClient;

/**
 * Supplies MibeNixConfigurationApiDefinition from MibeNixConfigurationModule.provideMibeNixConfigurationApiDefinition. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class MibeNixConfigurationApiDefinitionFactory implements Factory<MibeNixConfigurationApiDefinition> {
  public final MibeNixConfigurationModule module;

  public final Provider<Environment2> environmentProvider;

  public final Provider<ApiClient> clientProvider;

  public MibeNixConfigurationApiDefinitionFactory(MibeNixConfigurationModule module, Provider<Environment2> environmentProvider, Provider<ApiClient> clientProvider) {
    this.module = module;
    this.environmentProvider = environmentProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public MibeNixConfigurationApiDefinition get() {
    // The environment is requested before the client. A provider that throws stops the call before
    // the module builds anything.
    return provideMibeNixConfigurationApiDefinition(module, environmentProvider.get(), clientProvider.get());
  }

  /**
   * Does the same as the constructor; it only wraps new.
   */
  public static MibeNixConfigurationApiDefinitionFactory create(MibeNixConfigurationModule module, Provider<Environment2> environmentProvider, Provider<ApiClient> clientProvider) {
    return new MibeNixConfigurationApiDefinitionFactory(module, environmentProvider, clientProvider);
  }

  public static MibeNixConfigurationApiDefinition provideMibeNixConfigurationApiDefinition(MibeNixConfigurationModule instance, Environment2 environment, ApiClient client) {
    // Throws a NullPointerException if the module returns null, so get() never yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideMibeNixConfigurationApiDefinition(environment, client));
  }
}
