/*
 * Creates the in-memory cache for loyalty details, keyed by string, through the resource module
 * with a Clock. The instance form reads the clock provider and builds a new cache on each get(),
 * while the static method serves callers that already hold a Clock. The details store factory
 * wraps the resulting cache.
 */
package com.cydaza.rider.presentation.loyalty.principalscreen.injector;

import clock.Clock;

import com.cydaza.rider.domain.loyalty.model.LoyaltyDetails;

import memorycache.InMemoryCacheDataSource;

public final class LoyaltyDetailsCacheFactory implements dagger.internal.Factory<InMemoryCacheDataSource<String, LoyaltyDetails>> {

    public final LoyaltyResourceModule module;

    /**
     * Resolved inside get(), not in the constructor, so each cache built receives the clock
     * current at that call.
     */
    public final dagger.internal.Provider<Clock> clockProvider;

    public LoyaltyDetailsCacheFactory(LoyaltyResourceModule module, dagger.internal.Provider<Clock> clockProvider) {
        this.module = module;
        this.clockProvider = clockProvider;
    }

    @Override
    public InMemoryCacheDataSource<String, LoyaltyDetails> get() {
        return provideDetailsCache(module, clockProvider.get());
    }

    public static LoyaltyDetailsCacheFactory create(LoyaltyResourceModule module, dagger.internal.Provider<Clock> clockProvider) {
        return new LoyaltyDetailsCacheFactory(module, clockProvider);
    }

    /**
     * Rejects a null cache from the module with NullPointerException.
     */
    public static InMemoryCacheDataSource<String, LoyaltyDetails> provideDetailsCache(LoyaltyResourceModule instance, Clock clock) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideInMemoryLoyaltyDetailsCache(clock));
    }
}
