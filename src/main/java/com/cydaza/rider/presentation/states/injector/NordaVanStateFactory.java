/*
 * Supplies a GetElraLixCreationUIUseCase built from one NordaVanUIResource, which resourceProvider
 * yields only when get runs.
 */
package com.cydaza.rider.presentation.states.injector;

import com.cydaza.rider.domain.nordaVan.NordaVanUIResource;
import app.journey5.GetElraLixCreationUIUseCase;

/**
 * Produces a GetElraLixCreationUIUseCase from a NordaVanUIResource, through the
 * module method providesNordaVanActions.
 */
public final class NordaVanStateFactory implements dagger.internal.Factory<GetElraLixCreationUIUseCase> {

  public final LormeRiaModule module;
  public final dagger.internal.Provider<NordaVanUIResource> resourceProvider;

  public NordaVanStateFactory(LormeRiaModule module,
      dagger.internal.Provider<NordaVanUIResource> resourceProvider) {
    this.module = module;
    this.resourceProvider = resourceProvider;
  }

  public static NordaVanStateFactory create(
      LormeRiaModule module, dagger.internal.Provider<NordaVanUIResource> resourceProvider) {
    return new NordaVanStateFactory(module, resourceProvider);
  }

  public static GetElraLixCreationUIUseCase provide(
      LormeRiaModule module, NordaVanUIResource resource) {
    // checkNotNullFromProvides throws a NullPointerException when providesNordaVanActions returns
    // null, so the use case handed out is never null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.providesNordaVanActions(resource));
  }

  @Override public GetElraLixCreationUIUseCase get() {
    // Runs on each request with a newly fetched resource; the factory keeps no result, so any
    // single shared instance must come from the provider or the module.
    return provide(module, resourceProvider.get());
  }
}
