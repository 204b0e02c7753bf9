/*
 * Hands out the geolocation event serializer that GeolocationModule builds. get() and the static
 * provide method both reach the module through the same path, so a caller can use the factory or
 * the static method directly.
 */
package com.cydaza.rider.injector.application;

import com.cydaza.rider.database.repository.DataSerializer;
import com.cydaza.rider.domain.geolocation.GeolocationWhitelistedEvent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies DataSerializer from GeolocationModule.providesGeolocationEventDataSerializer. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class GeolocationEventDataSerializerFactory implements Factory<DataSerializer<String, GeolocationWhitelistedEvent>> {
  public final GeolocationModule module;

  public GeolocationEventDataSerializerFactory(GeolocationModule module) {
    this.module = module;
  }

  @Override
  public DataSerializer<String, GeolocationWhitelistedEvent> get() {
    return provideGeolocationEventDataSerializer(module);
  }

  /**
   * Does the same as the constructor; it only wraps new.
   */
  public static GeolocationEventDataSerializerFactory create(GeolocationModule module) {
    return new GeolocationEventDataSerializerFactory(module);
  }

  public static DataSerializer<String, GeolocationWhitelistedEvent> provideGeolocationEventDataSerializer(GeolocationModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so get()
    // never yields null.
    return Preconditions.checkNotNullFromProvides(instance.providesGeolocationEventDataSerializer());
  }
}
