/*
 * Builds the RegionUseCase from device position, region resource and schedulers through
 * provideGetClosestRegionUseCase. It has no Provider form, and a null result throws
 * NullPointerException.
 */
package com.cydaza.rider.presentation.preferences.injection;

import com.cydaza.rider.domain.region.RegionResource;

import dagger.internal.Preconditions;

import location.DevicePositionResource;

import closestregion.RegionUseCase;

import app.threading.SchedulersProvider;

public final class RegionUseCaseFactory {
  public static RegionUseCase provideInstance(PreferencesDataModule instance,
      DevicePositionResource locationResource, RegionResource regionResource,
      SchedulersProvider schedulers) {
    return Preconditions.checkNotNullFromProvides(instance.provideGetClosestRegionUseCase(locationResource, regionResource, schedulers));
  }
}
