/*
 * Produces NordaVanActions for injection from a NordaVanUIResource. get() resolves the resource,
 * hands it to the module's provideResourceMapper and returns the result after a null check.
 */
package app.journey.events;

import app.journey5.NordaVanActions;
import com.cydaza.rider.domain.nordaVan.NordaVanUIResource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies NordaVanActions from NordaVanUIModule.provideResourceMapper. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class ResourceMapperFactory implements Factory<NordaVanActions> {
  public final NordaVanUIModule module;

  public final Provider<NordaVanUIResource> resourceProvider;

  public ResourceMapperFactory(NordaVanUIModule module, Provider<NordaVanUIResource> resourceProvider) {
    this.module = module;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public NordaVanActions get() {
    // The resource is resolved here rather than in the constructor, so it is only fetched when
    // NordaVanActions is requested.
    return provideResourceMapper(module, resourceProvider.get());
  }

  public static ResourceMapperFactory create(NordaVanUIModule module, Provider<NordaVanUIResource> resourceProvider) {
    return new ResourceMapperFactory(module, resourceProvider);
  }

  /**
   * Throws NullPointerException when the module returns null, so no null reaches the code that
   * asked for NordaVanActions.
   */
  public static NordaVanActions provideResourceMapper(NordaVanUIModule instance, NordaVanUIResource resource) {
    return Preconditions.checkNotNullFromProvides(instance.provideResourceMapper(resource));
  }
}
