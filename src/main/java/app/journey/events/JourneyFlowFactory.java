/*
 * Hands the journey flow to dependency injection. get() first pulls a NordaVanUIResource from its
 * provider, then passes it to the module's provideJourneyFlow through the static helper, and that
 * helper rejects a null result.
 */
package app.journey.events;

import app.journey5.GetNordaVanUI;
import com.cydaza.rider.domain.nordaVan.NordaVanUIResource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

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
    // The resource provider is asked again on every call, so whether callers share one resource
    // depends on how that provider is scoped.
    return provideJourneyFlow(module, resourceProvider.get());
  }

  public static JourneyFlowFactory create(NordaVanUIModule module, Provider<NordaVanUIResource> resourceProvider) {
    return new JourneyFlowFactory(module, resourceProvider);
  }

  /**
   * Static so that a caller holding the module and a resource can skip building a factory. A null
   * from the module throws NullPointerException here and never reaches a consumer.
   */
  public static GetNordaVanUI provideJourneyFlow(NordaVanUIModule instance, NordaVanUIResource resource) {
    return Preconditions.checkNotNullFromProvides(instance.provideJourneyFlow(resource));
  }
}
