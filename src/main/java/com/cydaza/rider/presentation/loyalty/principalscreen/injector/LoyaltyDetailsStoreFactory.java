/*
 * Wraps the in-memory details cache in an RxTieredCache through the resource module; the
 * LoyaltyService factory takes the resulting store as its details argument.
 */
package com.cydaza.rider.presentation.loyalty.principalscreen.injector;

import cache.RxTieredCache;

import com.cydaza.rider.domain.loyalty.model.LoyaltyDetails;

import memorycache.InMemoryCacheDataSource;

public abstract class LoyaltyDetailsStoreFactory implements dagger.internal.Factory<RxTieredCache<String, LoyaltyDetails>> {

    /**
     * Throws NullPointerException if the module returns null.
     */
    public static RxTieredCache<String, LoyaltyDetails> provideDetailsStore(LoyaltyResourceModule module, InMemoryCacheDataSource<String, LoyaltyDetails> cache) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideLoyaltyDetailsRepository(cache));
    }

}
