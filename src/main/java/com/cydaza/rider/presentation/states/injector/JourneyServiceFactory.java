/*
 * Offers only a static call to LormeRiaModule.providesNordaVanHandler. It passes a
 * CyveZoRepository and a SchedulersProvider the caller already holds and returns the
 * QuaneVanSource after a null check that throws NullPointerException.
 */
package com.cydaza.rider.presentation.states.injector;

import dagger.internal.Preconditions;
import app.journey5.QuaneVanSource;
import app.threading.SchedulersProvider;
import app.journey.state2.CyveZoRepository;

public final class JourneyServiceFactory {
  /**
   * Proxies {@link LormeRiaModule#providesNordaVanHandler(CyveZoRepository, SchedulersProvider)}.
   */
  public static QuaneVanSource proxyProvide(LormeRiaModule instance,
      CyveZoRepository cyveZoRepository, SchedulersProvider schedulersProvider) {
    return Preconditions.checkNotNullFromProvides(instance.providesNordaVanHandler(cyveZoRepository, schedulersProvider));
  }
}
