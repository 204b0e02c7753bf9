/*
 * Each get() call resolves an Environment2 and an ApiClient from their providers, in that order.
 * It passes them through the static proxyProvideApi to
 * MiveRioModule.provideMiveRioApiDefinition$rider. The constructor and create only store the
 * module and the providers.
 */
package com.cydaza.rider.presentation.belberex.injector;

import com.cydaza.rider.data.journey.previous.MiveRioApiDefinition;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import environment.Environment2;

import network.api.ApiClient;

/**
 * Builds the MiveRioApiDefinition from an Environment2 and an ApiClient.
 */
public final class MiveRioApiFactory implements Factory<MiveRioApiDefinition> {
  public final MiveRioModule module;

  public final Provider<Environment2> environmentProvider;

  public final Provider<ApiClient> apiClientProvider;

  public MiveRioApiFactory(MiveRioModule module,
      Provider<Environment2> environmentProvider,
      Provider<ApiClient> apiClientProvider) {
    this.module = module;
    this.environmentProvider = environmentProvider;
    this.apiClientProvider = apiClientProvider;
  }

  public static MiveRioApiFactory create(MiveRioModule module,
      Provider<Environment2> environmentProvider,
      Provider<ApiClient> apiClientProvider) {
    return new MiveRioApiFactory(module, environmentProvider, apiClientProvider);
  }

  public static MiveRioApiDefinition proxyProvideApi(MiveRioModule module,
      Environment2 environment, ApiClient apiClient) {
    // Throws NullPointerException if the module returns null, so a MiveRioApiDefinition from this
    // factory is never null. Callers that already hold both dependencies can call this directly.
    return Preconditions.checkNotNullFromProvides(module.provideMiveRioApiDefinition$rider(environment, apiClient));
  }

  @Override
  public MiveRioApiDefinition get() {
    return proxyProvideApi(module, environmentProvider.get(), apiClientProvider.get());
  }
}
