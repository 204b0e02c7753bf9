/*
 * Supplies the ClearAppUserUseCase that HostsActivityModule.provideRemoveAllSessionsUseCase builds
 * from an AppUserResource. Each get() reads the resource provider anew and passes the value to the
 * static provideData, which the component also calls directly. A null module result throws
 * NullPointerException.
 */
package com.cydaza.rider.presentation.admin.belribex.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.user.ClearAppUserUseCase;

import user.AppUserResource;

public final class HostsDataFactory implements Factory<ClearAppUserUseCase> {
  public final HostsActivityModule module;

  public final Provider<AppUserResource> placesProvider;

  public HostsDataFactory(HostsActivityModule module,
      Provider<AppUserResource> placesProvider) {
    this.module = module;
    this.placesProvider = placesProvider;
  }

  public static HostsDataFactory create(HostsActivityModule module,
      Provider<AppUserResource> placesProvider) {
    return new HostsDataFactory(module, placesProvider);
  }

  /**
   * Needs no factory instance, so a caller that already holds the resource can skip the provider.
   */
  public static ClearAppUserUseCase provideData(HostsActivityModule instance, AppUserResource places) {
    return Preconditions.checkNotNullFromProvides(instance.provideRemoveAllSessionsUseCase(places));
  }

  @Override
  public ClearAppUserUseCase get() {
    return provideData(module, placesProvider.get());
  }
}
