/*
 * Assembles the FeatureFlagResource from a FeatureFlagsSource, two tiered caches and the analytics
 * tracker. Both caches use FeatureFlagKey keys; one holds FeatureFlag values and the other
 * LocallyModifiedFeatureFlag values.
 */
package com.cydaza.rider.presentation.splash.injector;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import com.cydaza.rider.domain.featureflag.FeatureFlag;
import com.cydaza.rider.domain.featureflag.LocallyModifiedFeatureFlag;

import analytics3.AnalyticsTrackerBase;
import cache.RxTieredCache;
import dagger.internal.Factory;
import featureflag.FeatureFlagKey;
import featureflag.FeatureFlagResource;
import featureflag.FeatureFlagsSource;

public abstract class FeatureFlagSourceFactory implements Factory<FeatureFlagResource> {
    /**
     * Arguments reach provideFeatureFlagResource in the order given, with the FeatureFlag cache
     * before the locally modified one. Their different value types keep the two caches from being
     * swapped by mistake. A null result throws NullPointerException.
     */
    public static FeatureFlagResource provideFeatureFlagSource(FeatureFlagModule featureFlagModule,
            FeatureFlagsSource featureFlagRuntimes, RxTieredCache<FeatureFlagKey, FeatureFlag> featureFlagSource,
            RxTieredCache<FeatureFlagKey, LocallyModifiedFeatureFlag> locallyModifiedFeatureFlagSource,
            AnalyticsTrackerBase analyticsRepository) {
        return checkNotNullFromProvides(featureFlagModule.provideFeatureFlagResource(featureFlagRuntimes, featureFlagSource,
                locallyModifiedFeatureFlagSource, analyticsRepository));
    }
}
