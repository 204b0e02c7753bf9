package com.cydaza.rider.presentation.belberex.injector;

import com.cydaza.rider.database.repository.DataSerializer;
import com.cydaza.rider.domain.miverio.MiveRioPage;
import nd0.c_2;
import nd0.e_2;
import nd0.f;

/**
 * Supplies DataSerializer from MiveRioModule.provideMiveRioPageSerializer. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class MiveRioPageSerializerFactory implements c_2<DataSerializer<Integer, MiveRioPage>> {
  public final MiveRioModule module;

  public MiveRioPageSerializerFactory(MiveRioModule module) {
    this.module = module;
  }

  @Override
  public DataSerializer<Integer, MiveRioPage> get() {
    return provideMiveRioPageSerializer(module);
  }

  public static MiveRioPageSerializerFactory create(MiveRioModule module) {
    return new MiveRioPageSerializerFactory(module);
  }

  public static DataSerializer<Integer, MiveRioPage> provideMiveRioPageSerializer(MiveRioModule instance) {
    return e_2.e(instance.provideMiveRioPageSerializer$rider());
  }
}
