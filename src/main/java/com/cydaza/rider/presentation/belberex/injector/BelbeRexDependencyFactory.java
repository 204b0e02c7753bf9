package com.cydaza.rider.presentation.belberex.injector;

import app.miverio.MiveRioPageProvider;
import app.miverio.MiveRioRepository;
import app.threading.SchedulersProvider;

public abstract class BelbeRexDependencyFactory implements dagger.internal.Factory<MiveRioPageProvider> {
  /**
   * Builds the MiveRioPageProvider from a MiveRioRepository, the type that
   * MiveRioFactory in this package supplies.
   */
  public static MiveRioPageProvider provide(BelbeRexActivityModule module,
      MiveRioRepository resource, SchedulersProvider schedulers) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideGetMiveRioPagesUseCase(resource, schedulers));
  }
}
