/*
 * Consumes the MiveRioApiDefinition type that MiveRioApiFactory produces. get() pulls one from
 * apiProvider and hands it through the static proxy to MiveRioModule.provideMiveRioApi$rider.
 * Nothing is resolved at construction.
 */
package com.cydaza.rider.presentation.belberex.injector;

import app.miverio.MiveRioApi;

import com.cydaza.rider.data.journey.previous.MiveRioApiDefinition;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Wraps the API definition into the MiveRioApi that the rest of the feature uses.
 */
public final class MiveRioDataSourceFactory implements Factory<MiveRioApi> {
  public final MiveRioModule module;

  public final Provider<MiveRioApiDefinition> apiProvider;

  public MiveRioDataSourceFactory(MiveRioModule module,
      Provider<MiveRioApiDefinition> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  public static MiveRioDataSourceFactory create(MiveRioModule module,
      Provider<MiveRioApiDefinition> apiProvider) {
    return new MiveRioDataSourceFactory(module, apiProvider);
  }

  public static MiveRioApi proxyProvideDataSource(MiveRioModule module,
      MiveRioApiDefinition api) {
    // A null from the module throws NullPointerException rather than reaching callers.
    return Preconditions.checkNotNullFromProvides(module.provideMiveRioApi$rider(api));
  }

  @Override
  public MiveRioApi get() {
    return proxyProvideDataSource(module, apiProvider.get());
  }
}
