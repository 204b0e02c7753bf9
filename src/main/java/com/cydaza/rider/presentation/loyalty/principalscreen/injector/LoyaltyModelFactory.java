/*
 * Builds the LoyaltyService from the loyalty API, four tiered caches (status, details, progress
 * entries and claimed partner codes) and the analytics tracker, all through the resource module.
 * This sits at the end of the chain serializer, SQL cache, tiered store, service.
 */
package com.cydaza.rider.presentation.loyalty.principalscreen.injector;

import cache.RxTieredCache;

import com.cydaza.rider.domain.loyalty.model.LoyaltyDetails;
import com.cydaza.rider.domain.loyalty.model.LoyaltyPartnerCodeClaimed;
import com.cydaza.rider.domain.loyalty.model.LoyaltyProgressEntry;
import com.cydaza.rider.domain.loyalty.model.LoyaltyStatus;

import analytics3.AnalyticsTrackerBase;
import loyalty4.LoyaltyApi;
import loyalty4.LoyaltyService;

public abstract class LoyaltyModelFactory implements dagger.internal.Factory<LoyaltyService> {

    /**
     * The four caches share the type RxTieredCache<String, ?> and differ only in element type, so
     * the generics decide which cache goes where; a null result throws NullPointerException.
     */
    public static LoyaltyService provideModel(LoyaltyResourceModule module, LoyaltyApi api, RxTieredCache<String, LoyaltyStatus> status, RxTieredCache<String, LoyaltyDetails> details, RxTieredCache<String, LoyaltyProgressEntry> progressEntries, RxTieredCache<String, LoyaltyPartnerCodeClaimed> partnerCode, AnalyticsTrackerBase tracker) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideLoyaltyPartnerResource(api, status, details, progressEntries, partnerCode, tracker));
    }

}
