/*
 * Stores LormeRiaModule and a Provider of CyveZoRepository. Each get reads the repository once and
 * passes it to providesQuaneVanRepository through the static provideInstance. The result is
 * returned only if it is non-null; otherwise NullPointerException is thrown.
 */
package com.cydaza.rider.presentation.states.injector;

import app.journey.state2.CyveZoRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import journey3.JourneyCanceller;

/**
 * Supplies a JourneyCanceller that providesQuaneVanRepository builds from the
 * CyveZoRepository that hostProvider gives.
 */
public final class ManagerProvider implements Factory<JourneyCanceller> {
  public final LormeRiaModule module;

  /**
   * Read again on every get and never cached in this class.
   */
  public final Provider<CyveZoRepository> hostProvider;

  public ManagerProvider(LormeRiaModule module,
      Provider<CyveZoRepository> hostProvider) {
    this.module = module;
    this.hostProvider = hostProvider;
  }

  public static ManagerProvider create(LormeRiaModule module,
      Provider<CyveZoRepository> hostProvider) {
    return new ManagerProvider(module, hostProvider);
  }

  public static JourneyCanceller provideInstance(LormeRiaModule module,
      CyveZoRepository host) {
    return Preconditions.checkNotNullFromProvides(module.providesQuaneVanRepository(host));
  }

  @Override
  public JourneyCanceller get() {
    return provideInstance(module, hostProvider.get());
  }
}
