package com.cydaza.rider.payments.gpay.injector;

import dagger.internal.Factory;
import dagger.internal.Provider;
import gpay.GPayApiDefinition;
import gpay.GPayResource;
import nd0.e_2;

/**
 * Supplies GPayResource from GPayNetworkModule.provideGPayResource. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class GPayResourceFactory implements Factory<GPayResource> {
  public final GPayNetworkModule module;
  public final Provider<GPayApiDefinition> apiProvider;

  public GPayResourceFactory(GPayNetworkModule module, Provider<GPayApiDefinition> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public GPayResource get() {
    return provideGPayResource(module, apiProvider.get());
  }

  public static GPayResourceFactory create(GPayNetworkModule module, Provider<GPayApiDefinition> apiProvider) {
    return new GPayResourceFactory(module, apiProvider);
  }

  public static GPayResource provideGPayResource(GPayNetworkModule instance, GPayApiDefinition api) {
    return e_2.e(instance.provideGPayResource(api));
  }
}
