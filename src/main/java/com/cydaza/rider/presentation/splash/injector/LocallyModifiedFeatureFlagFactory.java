/*
 * Supplies the in-memory cache of LocallyModifiedFeatureFlag values keyed by FeatureFlagKey.
 * create() stores the module and a Clock provider. get() reads the clock and calls
 * provideInstance(), which forwards to provideLocallyModifiedFeatureFlagMemoryCache and rejects a
 * null result with a NullPointerException.
 */
package com.cydaza.rider.presentation.splash.injector;

import clock.Clock;
import com.cydaza.rider.domain.featureflag.LocallyModifiedFeatureFlag;
import featureflag.FeatureFlagKey;
import memorycache.InMemoryCacheDataSource;

public final class LocallyModifiedFeatureFlagFactory implements dagger.internal.Factory<InMemoryCacheDataSource<FeatureFlagKey, LocallyModifiedFeatureFlag>> {
    public final FeatureFlagModule module;
    /**
     * Read on every get(), so the clock the provider returns at that moment is the one the new
     * cache receives.
     */
    public final dagger.internal.Provider<Clock> clockProvider;

    public LocallyModifiedFeatureFlagFactory(FeatureFlagModule featureFlagModule, dagger.internal.Provider<Clock> clockProvider) {
        this.module = featureFlagModule;
        this.clockProvider = clockProvider;
    }

    public static LocallyModifiedFeatureFlagFactory create(FeatureFlagModule featureFlagModule, dagger.internal.Provider<Clock> clockProvider) {
        return new LocallyModifiedFeatureFlagFactory(featureFlagModule, clockProvider);
    }

    public static InMemoryCacheDataSource<FeatureFlagKey, LocallyModifiedFeatureFlag> provideInstance(FeatureFlagModule featureFlagModule, Clock clock) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(featureFlagModule.provideLocallyModifiedFeatureFlagMemoryCache(clock));
    }

    @Override
    public InMemoryCacheDataSource<FeatureFlagKey, LocallyModifiedFeatureFlag> get() {
        return provideInstance(this.module, this.clockProvider.get());
    }
}
