/*
 * Builds the SQL-backed loyalty status cache from a Clock, the cache database helper and the
 * status serializer through the resource module, rejecting null.
 */
package com.cydaza.rider.presentation.loyalty.principalscreen.injector;

import cache.CacheDatabaseHelper;
import cache.SqlCacheRepository;
import clock.Clock;

import com.cydaza.rider.database.repository.DataSerializer;
import com.cydaza.rider.domain.loyalty.model.LoyaltyStatus;

public abstract class LoyaltyStatusCacheFactory implements dagger.internal.Factory<SqlCacheRepository<String, LoyaltyStatus>> {

    public static SqlCacheRepository<String, LoyaltyStatus> provideStatusCache(LoyaltyResourceModule module, Clock clock, CacheDatabaseHelper helper, DataSerializer<String, LoyaltyStatus> serializer) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideLoyaltyStatusCache(clock, helper, serializer));
    }

}
