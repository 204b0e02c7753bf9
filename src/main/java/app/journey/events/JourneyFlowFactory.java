package app.journey.events;

import app.journey5.GetNordaVanUI;
import com.cydaza.rider.domain.nordaVan.NordaVanUIResource;
import dagger.internal.Factory;
import dagger.internal.Provider;
import nd0.e_2;

/**
 * Supplies GetNordaVanUI from NordaVanUIModule.provideJourneyFlow. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class JourneyFlowFactory implements Factory<GetNordaVanUI> {
  public final NordaVanUIModule module;

  public final Provider<NordaVanUIResource> resourceProvider;

  public JourneyFlowFactory(NordaVanUIModule module, Provider<NordaVanUIResource> resourceProvider) {
    this.module = module;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public GetNordaVanUI get() {
    return provideJourneyFlow(module, resourceProvider.get());
  }

  public static JourneyFlowFactory create(NordaVanUIModule module, Provider<NordaVanUIResource> resourceProvider) {
    return new JourneyFlowFactory(module, resourceProvider);
  }

  public static GetNordaVanUI provideJourneyFlow(NordaVanUIModule instance, NordaVanUIResource resource) {
    return e_2.e(instance.provideJourneyFlow(resource));
  }
}
