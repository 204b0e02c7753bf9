/*
 * Produces NordaVanCallbacks for injection from a NordaVanUIResource. get() resolves the resource
 * from its provider, passes it to the module's provideResourceProvider and returns the result,
 * which must not be null.
 */
package app.journey.events;

import app.journey5.NordaVanCallbacks;
import com.cydaza.rider.domain.nordaVan.NordaVanUIResource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies NordaVanCallbacks from NordaVanUIModule.provideResourceProvider. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class ResourceProviderFactory implements Factory<NordaVanCallbacks> {
  public final NordaVanUIModule module;

  /**
   * This is the same kind of provider that the other NordaVanUIModule factories here take, and
   * whether they share one resource depends on its scope.
   */
  public final Provider<NordaVanUIResource> resourceProvider;

  public ResourceProviderFactory(NordaVanUIModule module, Provider<NordaVanUIResource> resourceProvider) {
    this.module = module;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public NordaVanCallbacks get() {
    return provideResourceProvider(module, resourceProvider.get());
  }

  public static ResourceProviderFactory create(NordaVanUIModule module, Provider<NordaVanUIResource> resourceProvider) {
    return new ResourceProviderFactory(module, resourceProvider);
  }

  /**
   * Static entry that skips the factory instance. A null from the module throws
   * NullPointerException.
   */
  public static NordaVanCallbacks provideResourceProvider(NordaVanUIModule instance, NordaVanUIResource resource) {
    return Preconditions.checkNotNullFromProvides(instance.provideResourceProvider(resource));
  }
}
