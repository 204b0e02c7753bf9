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

  /**
   * retrofitProvider holds the Environment2 and serializerProvider holds the ApiClient, so go by
   * the types, not the names.
   */
  public final Provider<Environment2> retrofitProvider;

  public final Provider<ApiClient> serializerProvider;

  public MiveRioApiFactory(MiveRioModule module,
      Provider<Environment2> retrofitProvider,
      Provider<ApiClient> serializerProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.serializerProvider = serializerProvider;
  }

  public static MiveRioApiFactory create(MiveRioModule module,
      Provider<Environment2> retrofitProvider,
      Provider<ApiClient> serializerProvider) {
    return new MiveRioApiFactory(module, retrofitProvider, serializerProvider);
  }

  public static MiveRioApiDefinition proxyProvideApi(MiveRioModule module,
      Environment2 retrofit, ApiClient apiClient) {
    // A null definition from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideMiveRioApiDefinition$rider(retrofit, apiClient));
  }

  @Override
  public MiveRioApiDefinition get() {
    return proxyProvideApi(module, retrofitProvider.get(), serializerProvider.get());
  }
}
