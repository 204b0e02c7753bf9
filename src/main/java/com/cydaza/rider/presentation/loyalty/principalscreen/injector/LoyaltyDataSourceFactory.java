/*
 * Adapts a LoyaltyApiDefinition into a LoyaltyApi through the resource module, throwing
 * NullPointerException if the module returns null.
 */
package com.cydaza.rider.presentation.loyalty.principalscreen.injector;

import com.cydaza.rider.data.loyalty.LoyaltyApiDefinition;

import loyalty4.LoyaltyApi;

public abstract class LoyaltyDataSourceFactory implements dagger.internal.Factory<LoyaltyApi> {

    public static LoyaltyApi provideDataSource(LoyaltyResourceModule module, LoyaltyApiDefinition definition) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideLoyaltyApiAdapter(definition));
    }
}
