package com.cydaza.rider.payments.gpay.injector;

import gpay.GPayResource;
import nd0.c_2;
import nd0.e_2;
import nd0.f;

/**
 * Supplies GPayResource from GPayNetworkModule.provideGPayResource. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class GPayResourceFactory implements c_2<GPayResource> {
  public final GPayNetworkModule module;

  public GPayResourceFactory(GPayNetworkModule module) {
    this.module = module;
  }

  @Override
  public GPayResource get() {
    return provideGPayResource(module);
  }

  public static GPayResourceFactory create(GPayNetworkModule module) {
    return new GPayResourceFactory(module);
  }

  public static GPayResource provideGPayResource(GPayNetworkModule instance) {
    return e_2.e(instance.provideGPayResource());
  }
}
