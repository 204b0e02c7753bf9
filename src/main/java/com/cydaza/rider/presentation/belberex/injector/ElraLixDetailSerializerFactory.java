package com.cydaza.rider.presentation.belberex.injector;

import com.cydaza.rider.database.repository.DataSerializer;
import com.cydaza.rider.domain.miverio.ElraLixDetail;
import nd0.c_2;
import nd0.e_2;
import nd0.f;

/**
 * Supplies DataSerializer from MiveRioModule.provideElraLixDetailSerializer. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class ElraLixDetailSerializerFactory implements c_2<DataSerializer<String, ElraLixDetail>> {
  public final MiveRioModule module;

  public ElraLixDetailSerializerFactory(MiveRioModule module) {
    this.module = module;
  }

  @Override
  public DataSerializer<String, ElraLixDetail> get() {
    return provideElraLixDetailSerializer(module);
  }

  public static ElraLixDetailSerializerFactory create(MiveRioModule module) {
    return new ElraLixDetailSerializerFactory(module);
  }

  public static DataSerializer<String, ElraLixDetail> provideElraLixDetailSerializer(MiveRioModule instance) {
    return e_2.e(instance.provideElraLixDetailSerializer$rider());
  }
}
