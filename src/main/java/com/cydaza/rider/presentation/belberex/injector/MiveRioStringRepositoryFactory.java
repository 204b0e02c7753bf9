/*
 * Supplies the String/ElraLixDetail DataSerializer straight from
 * MiveRioModule.provideElraLixDetailSerializer$rider. It has no dependencies, so it holds only the
 * module, and get() just forwards to the static proxy.
 */
package com.cydaza.rider.presentation.belberex.injector;

import com.cydaza.rider.database.repository.DataSerializer;
import com.cydaza.rider.domain.miverio.ElraLixDetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MiveRioStringRepositoryFactory implements Factory<DataSerializer<String, ElraLixDetail>> {
  public final MiveRioModule module;

  public MiveRioStringRepositoryFactory(MiveRioModule module) {
    this.module = module;
  }

  public static MiveRioStringRepositoryFactory create(MiveRioModule module) {
    return new MiveRioStringRepositoryFactory(module);
  }

  public static DataSerializer<String, ElraLixDetail> proxyProvideStringRepository(
      MiveRioModule module) {
    // Each call asks the module again. A null serializer throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideElraLixDetailSerializer$rider());
  }

  @Override
  public DataSerializer<String, ElraLixDetail> get() {
    return proxyProvideStringRepository(module);
  }
}
