/*
 * Dagger factory for the in-memory LoyaltyStatus cache, keyed by String. On each call, get() first
 * pulls a Clock from its provider and then passes it to LoyaltyResourceModule, so every request
 * looks up a clock and builds the cache again.
 */
package com.cydaza.rider.presentation.loyalty.principalscreen.injector;

import clock.Clock;
import com.cydaza.rider.domain.loyalty.model.LoyaltyStatus;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import memorycache.InMemoryCacheDataSource;

/**
 * Supplies InMemoryCacheDataSource from LoyaltyResourceModule.provideInMemoryLoyaltyStatusCache. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class InMemoryLoyaltyStatusCacheFactory implements Factory<InMemoryCacheDataSource<String, LoyaltyStatus>> {
  public final LoyaltyResourceModule module;

  /**
   * This provider is read on every get() rather than at construction, so the clock binding's own
   * scoping decides whether the same Clock is reused.
   */
  public final Provider<Clock> timeProviderProvider;

  public InMemoryLoyaltyStatusCacheFactory(LoyaltyResourceModule module, Provider<Clock> timeProviderProvider) {
    this.module = module;
    this.timeProviderProvider = timeProviderProvider;
  }

  @Override
  public InMemoryCacheDataSource<String, LoyaltyStatus> get() {
    return provideInMemoryLoyaltyStatusCache(module, timeProviderProvider.get());
  }

  public static InMemoryLoyaltyStatusCacheFactory create(LoyaltyResourceModule module, Provider<Clock> timeProviderProvider) {
    return new InMemoryLoyaltyStatusCacheFactory(module, timeProviderProvider);
  }

  public static InMemoryCacheDataSource<String, LoyaltyStatus> provideInMemoryLoyaltyStatusCache(LoyaltyResourceModule instance, Clock timeProvider) {
    // Throws if the module returns null, so callers never receive a null cache.
    return Preconditions.checkNotNullFromProvides(instance.provideInMemoryLoyaltyStatusCache(timeProvider));
  }
}
