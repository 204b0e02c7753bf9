/*
 * Supplies the Integer/MiveRioPage DataSerializer straight from
 * MiveRioModule.provideMiveRioPageSerializer$rider. It has no dependencies, so it holds only the
 * module, and get() just forwards to the static proxy.
 */
package com.cydaza.rider.presentation.belberex.injector;

import com.cydaza.rider.database.repository.DataSerializer;
import com.cydaza.rider.domain.miverio.MiveRioPage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MiveRioIntegerRepositoryFactory implements Factory<DataSerializer<Integer, MiveRioPage>> {
  public final MiveRioModule module;

  public MiveRioIntegerRepositoryFactory(MiveRioModule module) {
    this.module = module;
  }

  public static MiveRioIntegerRepositoryFactory create(MiveRioModule module) {
    return new MiveRioIntegerRepositoryFactory(module);
  }

  public static DataSerializer<Integer, MiveRioPage> proxyProvideIntegerRepository(
      MiveRioModule module) {
    // Each call asks the module again. A null serializer throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideMiveRioPageSerializer$rider());
  }

  @Override
  public DataSerializer<Integer, MiveRioPage> get() {
    return proxyProvideIntegerRepository(module);
  }
}
