package com.cydaza.rider.presentation.belberex.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.miverio.Clearable;
import app.miverio.MiveRioRepository;

public abstract class MiveRioUseCaseFactory implements Factory<Clearable> {
  /**
   * Exposes a MiveRioRepository as a Clearable through the module. A null result throws
   * NullPointerException.
   */
  public static Clearable proxyProvideUseCase(MiveRioModule module,
      MiveRioRepository miveRioInteractor) {
    return Preconditions.checkNotNullFromProvides(module.bindMiveRioResource$rider(miveRioInteractor));
  }
}
