/*
 * Dagger factory for the serializer of loyalty progress entries, keyed by String. It stores only
 * LoyaltyResourceModule and routes get() through the static provide method, so the instance and
 * static paths build the serializer the same way.
 */
package com.cydaza.rider.presentation.loyalty.principalscreen.injector;

import com.cydaza.rider.database.repository.DataSerializer;
import com.cydaza.rider.domain.loyalty.model.LoyaltyProgressEntry;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies DataSerializer from LoyaltyResourceModule.providesLoyaltyProgressDataSerializer. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class LoyaltyProgressDataSerializerFactory implements Factory<DataSerializer<String, LoyaltyProgressEntry>> {
  /**
   * This module is held for the factory's lifetime, and every get() reuses the same instance.
   */
  public final LoyaltyResourceModule module;

  public LoyaltyProgressDataSerializerFactory(LoyaltyResourceModule module) {
    this.module = module;
  }

  @Override
  public DataSerializer<String, LoyaltyProgressEntry> get() {
    return provideLoyaltyProgressDataSerializer(module);
  }

  public static LoyaltyProgressDataSerializerFactory create(LoyaltyResourceModule module) {
    return new LoyaltyProgressDataSerializerFactory(module);
  }

  public static DataSerializer<String, LoyaltyProgressEntry> provideLoyaltyProgressDataSerializer(LoyaltyResourceModule instance) {
    // A null return from providesLoyaltyProgressDataSerializer throws here rather than reaching
    // the consumer.
    return Preconditions.checkNotNullFromProvides(instance.providesLoyaltyProgressDataSerializer());
  }
}
