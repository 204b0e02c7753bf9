/*
 * Supplies a JourneyStatesSource through JourneyBridgeComponent.provideQuaneVanUseCase, feeding it
 * a SchedulersProvider and a CyveZoRepository. get() resolves both providers, schedulers first,
 * and calls the component each time, keeping nothing between calls. A null result raises a
 * NullPointerException, and proxyProvide offers the same call to code that already holds both
 * values.
 */
package com.cydaza.rider.presentation.states.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import journey3.JourneyStatesSource;
import app.threading.SchedulersProvider;
import app.journey.state2.CyveZoRepository;

public final class JourneyBridgeFactory implements Factory<JourneyStatesSource> {
  public final JourneyBridgeComponent component;

  /**
   * Supplies the SchedulersProvider, the first argument to the component method.
   */
  public final Provider<SchedulersProvider> uiProvider;

  /**
   * Supplies the CyveZoRepository, the second argument to the component method.
   */
  public final Provider<CyveZoRepository> journeyProvider;

  public JourneyBridgeFactory(JourneyBridgeComponent component,
      Provider<SchedulersProvider> uiProvider,
      Provider<CyveZoRepository> journeyProvider) {
    this.component = component;
    this.uiProvider = uiProvider;
    this.journeyProvider = journeyProvider;
  }

  @Override
  public JourneyStatesSource get() {
    return proxyProvide(component, uiProvider.get(), journeyProvider.get());
  }

  public static JourneyBridgeFactory create(JourneyBridgeComponent component,
      Provider<SchedulersProvider> uiProvider,
      Provider<CyveZoRepository> journeyProvider) {
    return new JourneyBridgeFactory(component, uiProvider, journeyProvider);
  }

  /**
   * Proxies {@link JourneyBridgeComponent#provideQuaneVanUseCase(SchedulersProvider, CyveZoRepository)}.
   */
  public static JourneyStatesSource proxyProvide(JourneyBridgeComponent instance,
      SchedulersProvider schedulers, CyveZoRepository cyveZoRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideQuaneVanUseCase(schedulers, cyveZoRepository));
  }
}
