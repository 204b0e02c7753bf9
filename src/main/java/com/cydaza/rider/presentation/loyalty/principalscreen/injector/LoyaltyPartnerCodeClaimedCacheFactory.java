/*
 * Builds the SQL-backed cache for claimed partner codes from a Clock, the cache database helper
 * and the matching serializer, through the resource module; a null result throws
 * NullPointerException.
 */
package com.cydaza.rider.presentation.loyalty.principalscreen.injector;

import cache.CacheDatabaseHelper;
import cache.SqlCacheRepository;
import clock.Clock;

import com.cydaza.rider.database.repository.DataSerializer;
import com.cydaza.rider.domain.loyalty.model.LoyaltyPartnerCodeClaimed;

public abstract class LoyaltyPartnerCodeClaimedCacheFactory implements dagger.internal.Factory<SqlCacheRepository<String, LoyaltyPartnerCodeClaimed>> {

    public static SqlCacheRepository<String, LoyaltyPartnerCodeClaimed> providePartnerCodeClaimedCache(LoyaltyResourceModule module, Clock clock, CacheDatabaseHelper helper, DataSerializer<String, LoyaltyPartnerCodeClaimed> serializer) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideLoyaltyPartnerCodeCache(clock, helper, serializer));
    }

}
