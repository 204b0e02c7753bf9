/*
 * Wraps a GPayApiDefinition in the module's GPayResourceImpl. get() pulls the API from its
 * provider and calls the static provideGPayResource, with a null check.
 */
package com.cydaza.rider.payments.gpay.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import gpay.GPayApiDefinition;
import gpay.GPayResource;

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
    // The module method is marked @Reusable, but this class itself builds a new resource on every
    // get().
    return provideGPayResource(module, apiProvider.get());
  }

  public static GPayResourceFactory create(GPayNetworkModule module, Provider<GPayApiDefinition> apiProvider) {
    return new GPayResourceFactory(module, apiProvider);
  }

  public static GPayResource provideGPayResource(GPayNetworkModule instance, GPayApiDefinition api) {
    // A null result throws a NullPointerException rather than being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideGPayResource(api));
  }
}
