/*
 * Dagger factory that obtains the LocationToggle binding from a GeocodingModule instance and
 * rejects a null result.
 */
package geocoding;

import app.location.LocationToggle;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies LocationToggle from GeocodingModule.provideLocationToggle. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class LocationToggleFactory implements Factory<LocationToggle> {
  public final GeocodingModule module;

  public LocationToggleFactory(GeocodingModule module) {
    this.module = module;
  }

  @Override
  public LocationToggle get() {
    return provideLocationToggle(module);
  }

  public static LocationToggleFactory create(GeocodingModule module) {
    return new LocationToggleFactory(module);
  }

  /**
   * checkNotNullFromProvides throws if the module returns null; since the module hands back its
   * one lazy toggle, repeated calls still yield the same object.
   */
  public static LocationToggle provideLocationToggle(GeocodingModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocationToggle());
  }
}
