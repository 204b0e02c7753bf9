/*
 * Wraps the progress-entry SQL cache in an RxTieredCache through the resource module; this store
 * reaches the LoyaltyService as its progressEntries argument.
 */
package com.cydaza.rider.presentation.loyalty.principalscreen.injector;

import cache.RxTieredCache;
import cache.SqlCacheRepository;

import com.cydaza.rider.domain.loyalty.model.LoyaltyProgressEntry;

public abstract class LoyaltyProgressEntryStoreFactory implements dagger.internal.Factory<RxTieredCache<String, LoyaltyProgressEntry>> {
    public static RxTieredCache<String, LoyaltyProgressEntry> provideProgressEntryStore(LoyaltyResourceModule module, SqlCacheRepository<String, LoyaltyProgressEntry> cache) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideLoyaltyProgressRepository(cache));
    }
}
