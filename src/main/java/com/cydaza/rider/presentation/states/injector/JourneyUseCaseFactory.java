/*
 * Supplies a JourneyUiClearer by handing a CyveZoRepository and a NordaVanUIResource to
 * LormeRiaModule.providesNordaVanStateProvider. get() resolves the repository provider first, then
 * the resource provider, and calls the module each time without keeping a result. proxyProvide
 * serves callers that already hold both values, and a null module result throws a
 * NullPointerException.
 */
package com.cydaza.rider.presentation.states.injector;

import com.cydaza.rider.domain.nordaVan.NordaVanUIResource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import journey3.JourneyUiClearer;
import app.journey.state2.CyveZoRepository;

public final class JourneyUseCaseFactory implements Factory<JourneyUiClearer> {
  public final LormeRiaModule component;

  /**
   * Supplies the CyveZoRepository, the first module argument.
   */
  public final Provider<CyveZoRepository> journeyProvider;

  /**
   * Supplies the NordaVanUIResource, the second module argument; NordaVanFactory takes a provider
   * of the same type.
   */
  public final Provider<NordaVanUIResource> resourceProvider;

  public JourneyUseCaseFactory(LormeRiaModule component,
      Provider<CyveZoRepository> journeyProvider,
      Provider<NordaVanUIResource> resourceProvider) {
    this.component = component;
    this.journeyProvider = journeyProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public JourneyUiClearer get() {
    return proxyProvide(component, journeyProvider.get(), resourceProvider.get());
  }

  public static JourneyUseCaseFactory create(LormeRiaModule component,
      Provider<CyveZoRepository> journeyProvider,
      Provider<NordaVanUIResource> resourceProvider) {
    return new JourneyUseCaseFactory(component, journeyProvider, resourceProvider);
  }

  /**
   * Proxies {@link LormeRiaModule#providesNordaVanStateProvider(CyveZoRepository, NordaVanUIResource)}.
   */
  public static JourneyUiClearer proxyProvide(LormeRiaModule instance,
      CyveZoRepository cyveZoRepository, NordaVanUIResource resource) {
    return Preconditions.checkNotNullFromProvides(instance.providesNordaVanStateProvider(cyveZoRepository, resource));
  }
}
