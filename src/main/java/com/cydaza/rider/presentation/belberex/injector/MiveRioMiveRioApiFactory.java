package com.cydaza.rider.presentation.belberex.injector;

import app.miverio.MiveRioApi;
import com.cydaza.rider.data.journey.previous.MiveRioApiDefinition;
import nd0.c_2;
import nd0.e_2;
import nd0.f;

/**
 * Supplies MiveRioApi from MiveRioModule.provideMiveRioApi. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class MiveRioMiveRioApiFactory implements c_2<MiveRioApi> {
  public final MiveRioModule module;

  public final f<MiveRioApiDefinition> miveRioApiDefinitionProvider;

  public MiveRioMiveRioApiFactory(MiveRioModule module, f<MiveRioApiDefinition> miveRioApiDefinitionProvider) {
    this.module = module;
    this.miveRioApiDefinitionProvider = miveRioApiDefinitionProvider;
  }

  @Override
  public MiveRioApi get() {
    return provideMiveRioMiveRioApi(module, miveRioApiDefinitionProvider.get());
  }

  public static MiveRioMiveRioApiFactory create(MiveRioModule module, f<MiveRioApiDefinition> miveRioApiDefinitionProvider) {
    return new MiveRioMiveRioApiFactory(module, miveRioApiDefinitionProvider);
  }

  public static MiveRioApi provideMiveRioMiveRioApi(MiveRioModule instance, MiveRioApiDefinition miveRioApiDefinition) {
    return e_2.e(instance.provideMiveRioApi$rider(miveRioApiDefinition));
  }
}
