package com.cydaza.rider.presentation.belberex.injector;

import com.cydaza.rider.domain.nordaVan.NordaVanUIResource;

import app.journey.state2.CyveZoRepository;

import journey3.JourneyUiClearer;

public abstract class BelbeRexResourceFactory implements dagger.internal.Factory<JourneyUiClearer> {
  /**
   * Yields the JourneyUiClearer that BelbeRexViewModelFactory takes, built from the travel
   * state and journey-creation UI resources.
   */
  public static JourneyUiClearer provide(BelbeRexActivityModule module,
      CyveZoRepository resource, NordaVanUIResource nordaVanUIResource) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        module.provideSetCurrentStateUseCase(resource, nordaVanUIResource));
  }
}
