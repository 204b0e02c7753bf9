/*
 * Hands out the suggested-location serializer that SuggestedLocationsModule builds. get() goes
 * through the static provide method, and callers that hold the module can call that method
 * directly.
 */
package com.cydaza.rider.injector.perUser;

import com.cydaza.rider.database.repository.DataSerializer;
import com.cydaza.rider.domain.suggestion.SuggestedLocation;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies DataSerializer from SuggestedLocationsModule.providesDataSerializer. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class DataSerializerFactory implements Factory<DataSerializer<String, SuggestedLocation>> {
  public final SuggestedLocationsModule module;

  public DataSerializerFactory(SuggestedLocationsModule module) {
    this.module = module;
  }

  @Override
  public DataSerializer<String, SuggestedLocation> get() {
    return provideDataSerializer(module);
  }

  /**
   * Does the same as the constructor; it only wraps new.
   */
  public static DataSerializerFactory create(SuggestedLocationsModule module) {
    return new DataSerializerFactory(module);
  }

  public static DataSerializer<String, SuggestedLocation> provideDataSerializer(SuggestedLocationsModule instance) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException instead
    // of passing the null on.
    return Preconditions.checkNotNullFromProvides(instance.providesDataSerializer());
  }
}
