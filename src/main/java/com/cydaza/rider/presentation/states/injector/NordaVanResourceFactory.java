/*
 * Supplies a ClearElraLixCreationUIUseCase; get reads one NordaVanUIResource from resourceProvider
 * and hands it to the LormeRiaModule.
 */
package com.cydaza.rider.presentation.states.injector;

import com.cydaza.rider.domain.nordaVan.NordaVanUIResource;
import app.journey5.ClearElraLixCreationUIUseCase;

/**
 * Produces a ClearElraLixCreationUIUseCase from a NordaVanUIResource, through the
 * module's providesNordaVanResource.
 */
public final class NordaVanResourceFactory implements dagger.internal.Factory<ClearElraLixCreationUIUseCase> {

  public final LormeRiaModule module;
  public final dagger.internal.Provider<NordaVanUIResource> resourceProvider;

  public NordaVanResourceFactory(LormeRiaModule module,
      dagger.internal.Provider<NordaVanUIResource> resourceProvider) {
    this.module = module;
    this.resourceProvider = resourceProvider;
  }

  public static NordaVanResourceFactory create(LormeRiaModule module,
      dagger.internal.Provider<NordaVanUIResource> resourceProvider) {
    return new NordaVanResourceFactory(module, resourceProvider);
  }

  public static ClearElraLixCreationUIUseCase provide(LormeRiaModule module,
      NordaVanUIResource resource) {
    // A null from providesNordaVanResource becomes a NullPointerException through
    // checkNotNullFromProvides.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.providesNordaVanResource(resource));
  }

  @Override public ClearElraLixCreationUIUseCase get() {
    // The resource is fetched and the module method called on each call; whether the resource is
    // shared with NordaVanStateFactory, which takes the same type, depends on resourceProvider.
    return provide(module, resourceProvider.get());
  }
}
