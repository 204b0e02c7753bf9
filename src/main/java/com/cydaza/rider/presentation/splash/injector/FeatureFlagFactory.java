/*
 * Supplies the in-memory feature flag cache keyed by FeatureFlagKey, taken from FeatureFlagModule.
 * get() pulls a Clock from its provider and hands it to the static provideInstance(), which calls
 * the module and throws a NullPointerException if the module returns null.
 */
package com.cydaza.rider.presentation.splash.injector;

import clock.Clock;
import com.cydaza.rider.domain.featureflag.FeatureFlag;
import featureflag.FeatureFlagKey;
import memorycache.InMemoryCacheDataSource;

public final class FeatureFlagFactory implements dagger.internal.Factory<InMemoryCacheDataSource<FeatureFlagKey, FeatureFlag>> {
    public final FeatureFlagModule module;
    public final dagger.internal.Provider<Clock> clockProvider;

    public FeatureFlagFactory(FeatureFlagModule featureFlagModule, dagger.internal.Provider<Clock> clockProvider) {
        this.module = featureFlagModule;
        this.clockProvider = clockProvider;
    }

    public static FeatureFlagFactory create(FeatureFlagModule featureFlagModule, dagger.internal.Provider<Clock> clockProvider) {
        return new FeatureFlagFactory(featureFlagModule, clockProvider);
    }

    public static InMemoryCacheDataSource<FeatureFlagKey, FeatureFlag> provideInstance(FeatureFlagModule featureFlagModule, Clock clock) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(featureFlagModule.provideFeatureFlagMemoryCache(clock));
    }

    @Override
    public InMemoryCacheDataSource<FeatureFlagKey, FeatureFlag> get() {
        // A fresh Clock lookup and a fresh module call happen on every get(), because this factory
        // caches nothing.
        return provideInstance(this.module, this.clockProvider.get());
    }
}
