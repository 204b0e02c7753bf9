package com.cydaza.rider.presentation.belberex.injector;

import app.miverio.Clearable;
import app.miverio.MiveRioRepository;
import nd0.c_2;
import nd0.e_2;
import nd0.f;

/**
 * Supplies Clearable from MiveRioModule.bindMiveRioResource. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class BindMiveRioResourceFactory implements c_2<Clearable> {
  public final MiveRioModule module;

  public final f<MiveRioRepository> resourceProvider;

  public BindMiveRioResourceFactory(MiveRioModule module, f<MiveRioRepository> resourceProvider) {
    this.module = module;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public Clearable get() {
    return provideBindMiveRioResource(module, resourceProvider.get());
  }

  public static BindMiveRioResourceFactory create(MiveRioModule module, f<MiveRioRepository> resourceProvider) {
    return new BindMiveRioResourceFactory(module, resourceProvider);
  }

  public static Clearable provideBindMiveRioResource(MiveRioModule instance, MiveRioRepository resource) {
    return e_2.e(instance.bindMiveRioResource$rider(resource));
  }
}
