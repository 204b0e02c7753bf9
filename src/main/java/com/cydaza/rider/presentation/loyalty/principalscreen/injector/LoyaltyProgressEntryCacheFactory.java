/*
 * Builds the SQL-backed progress-entry cache from a Clock, the cache database helper and the
 * progress-entry serializer through the resource module; a null result throws
 * NullPointerException.
 */
package com.cydaza.rider.presentation.loyalty.principalscreen.injector;

import cache.CacheDatabaseHelper;
import cache.SqlCacheRepository;
import clock.Clock;

import com.cydaza.rider.database.repository.DataSerializer;
import com.cydaza.rider.domain.loyalty.model.LoyaltyProgressEntry;

public abstract class LoyaltyProgressEntryCacheFactory implements dagger.internal.Factory<SqlCacheRepository<String, LoyaltyProgressEntry>> {

    public static SqlCacheRepository<String, LoyaltyProgressEntry> provideProgressEntryCache(LoyaltyResourceModule module, Clock clock, CacheDatabaseHelper helper, DataSerializer<String, LoyaltyProgressEntry> serializer) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideLoyaltyProgressCache(clock, helper, serializer));
    }

}
