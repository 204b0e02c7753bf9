/*
 * Produces the in-memory cache of AccessibilityOption keyed by String, built by the module's
 * provideMemoryCache from a Clock. Each get() reads the clock provider and builds a new cache.
 */
package com.cydaza.rider.presentation.accessibility.injector;

import clock.Clock;

import com.cydaza.rider.domain.accessibility.model.AccessibilityOption;

import memorycache.InMemoryCacheDataSource;

public final class AccessibilityOptionCacheProvider implements dagger.internal.Factory<InMemoryCacheDataSource<String, AccessibilityOption>> {
    public final AccessibilityModule module;
    public final dagger.internal.Provider<Clock> clockProvider;

    public AccessibilityOptionCacheProvider(AccessibilityModule module2, dagger.internal.Provider<Clock> clockProvider2) {
        this.module = module2;
        this.clockProvider = clockProvider2;
    }

    @Override
    public InMemoryCacheDataSource<String, AccessibilityOption> get() {
        return provideOptionCache(this.module, this.clockProvider.get());
    }

    public static AccessibilityOptionCacheProvider create(AccessibilityModule module2, dagger.internal.Provider<Clock> clockProvider2) {
        return new AccessibilityOptionCacheProvider(module2, clockProvider2);
    }

    /**
     * checkNotNullFromProvides throws NullPointerException if the module returns null.
     */
    public static InMemoryCacheDataSource<String, AccessibilityOption> provideOptionCache(AccessibilityModule instance, Clock clock) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideMemoryCache(clock));
    }
}
