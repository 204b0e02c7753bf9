package com.cydaza.rider.presentation.states.injector;

import com.cydaza.rider.domain.nordaVan.NordaVanUIResource;
import nordavan.NordaVanViewResource;

/**
 * Produces a NordaVanViewResource from a NordaVanUIResource, through
 * providesNordaVanViewResource.
 */
public final class NordaVanPresenterFactory implements dagger.internal.Factory<NordaVanViewResource> {

  public final LormeRiaModule module;
  public final dagger.internal.Provider<NordaVanUIResource> resourceProvider;

  public NordaVanPresenterFactory(LormeRiaModule module,
      dagger.internal.Provider<NordaVanUIResource> resourceProvider) {
    this.module = module;
    this.resourceProvider = resourceProvider;
  }

  public static NordaVanPresenterFactory create(LormeRiaModule module,
      dagger.internal.Provider<NordaVanUIResource> resourceProvider) {
    return new NordaVanPresenterFactory(module, resourceProvider);
  }

  public static NordaVanViewResource provide(LormeRiaModule module,
      NordaVanUIResource resource) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.providesNordaVanViewResource(resource));
  }

  @Override public NordaVanViewResource get() {
    // The resource is fetched on each call. Whether it is shared with other consumers of
    // NordaVanUIResource depends on resourceProvider.
    return provide(module, resourceProvider.get());
  }
}
