package com.cydaza.rider.presentation.belberex.injector;

import com.cydaza.rider.data.journey.previous.MiveRioApiDefinition;
import environment.Environment2;
import nd0.c_2;
import nd0.e_2;
import nd0.f;
import network.api.ApiClient;

/**
 * Supplies MiveRioApiDefinition from MiveRioModule.provideMiveRioApiDefinition. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class MiveRioApiDefinitionFactory implements c_2<MiveRioApiDefinition> {
  public final MiveRioModule module;

  public final f<Environment2> environmentProvider;

  public final f<ApiClient> cydazaApiClientProvider;

  public MiveRioApiDefinitionFactory(MiveRioModule module, f<Environment2> environmentProvider, f<ApiClient> cydazaApiClientProvider) {
    this.module = module;
    this.environmentProvider = environmentProvider;
    this.cydazaApiClientProvider = cydazaApiClientProvider;
  }

  @Override
  public MiveRioApiDefinition get() {
    return provideMiveRioApiDefinition(module, environmentProvider.get(), cydazaApiClientProvider.get());
  }

  public static MiveRioApiDefinitionFactory create(MiveRioModule module, f<Environment2> environmentProvider, f<ApiClient> cydazaApiClientProvider) {
    return new MiveRioApiDefinitionFactory(module, environmentProvider, cydazaApiClientProvider);
  }

  public static MiveRioApiDefinition provideMiveRioApiDefinition(MiveRioModule instance, Environment2 environment, ApiClient cydazaApiClient) {
    return e_2.e(instance.provideMiveRioApiDefinition$rider(environment, cydazaApiClient));
  }
}
