/*
 * Dagger factory that hands out the serializer for loyalty status, with String keys and
 * LoyaltyStatus values, by delegating to LoyaltyResourceModule. get() goes through the static
 * provideDataSerializer, so generated code gets the same result whether it calls the instance or
 * the static form.
 */
package com.cydaza.rider.presentation.loyalty.principalscreen.injector;

import com.cydaza.rider.database.repository.DataSerializer;
import com.cydaza.rider.domain.loyalty.model.LoyaltyStatus;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies DataSerializer from LoyaltyResourceModule.providesDataSerializer. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class DataSerializerFactory implements Factory<DataSerializer<String, LoyaltyStatus>> {
  public final LoyaltyResourceModule module;

  public DataSerializerFactory(LoyaltyResourceModule module) {
    this.module = module;
  }

  @Override
  public DataSerializer<String, LoyaltyStatus> get() {
    return provideDataSerializer(module);
  }

  public static DataSerializerFactory create(LoyaltyResourceModule module) {
    return new DataSerializerFactory(module);
  }

  public static DataSerializer<String, LoyaltyStatus> provideDataSerializer(LoyaltyResourceModule instance) {
    // If the module method returns null, this throws an exception instead of letting a null reach
    // the graph.
    return Preconditions.checkNotNullFromProvides(instance.providesDataSerializer());
  }
}
