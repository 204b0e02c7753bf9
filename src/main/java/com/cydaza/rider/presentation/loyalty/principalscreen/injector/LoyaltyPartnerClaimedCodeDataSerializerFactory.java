/*
 * Dagger factory for the serializer of claimed partner codes, which maps String keys to
 * LoyaltyPartnerCodeClaimed values. It holds only the module and forwards every request through
 * the static provide method, which generated components can also call without creating a factory.
 */
package com.cydaza.rider.presentation.loyalty.principalscreen.injector;

import com.cydaza.rider.database.repository.DataSerializer;
import com.cydaza.rider.domain.loyalty.model.LoyaltyPartnerCodeClaimed;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies DataSerializer from LoyaltyResourceModule.providesLoyaltyPartnerClaimedCodeDataSerializer. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class LoyaltyPartnerClaimedCodeDataSerializerFactory implements Factory<DataSerializer<String, LoyaltyPartnerCodeClaimed>> {
  public final LoyaltyResourceModule module;

  public LoyaltyPartnerClaimedCodeDataSerializerFactory(LoyaltyResourceModule module) {
    this.module = module;
  }

  @Override
  public DataSerializer<String, LoyaltyPartnerCodeClaimed> get() {
    return provideLoyaltyPartnerClaimedCodeDataSerializer(module);
  }

  public static LoyaltyPartnerClaimedCodeDataSerializerFactory create(LoyaltyResourceModule module) {
    return new LoyaltyPartnerClaimedCodeDataSerializerFactory(module);
  }

  public static DataSerializer<String, LoyaltyPartnerCodeClaimed> provideLoyaltyPartnerClaimedCodeDataSerializer(LoyaltyResourceModule instance) {
    // The not-null check turns a null from the module into an exception as soon as injection runs.
    return Preconditions.checkNotNullFromProvides(instance.providesLoyaltyPartnerClaimedCodeDataSerializer());
  }
}
