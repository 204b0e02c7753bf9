/*
 * Combines a SQL-backed cache and an in-memory cache of FeatureFlag values, both keyed by
 * FeatureFlagKey, into one RxTieredCache through FeatureFlagModule. Its type matches the
 * featureFlagSource parameter of FeatureFlagSourceFactory.
 */
package com.cydaza.rider.presentation.splash.injector;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import com.cydaza.rider.domain.featureflag.FeatureFlag;

import cache.RxTieredCache;
import cache.SqlCacheRepository;
import dagger.internal.Factory;
import featureflag.FeatureFlagKey;
import memorycache.InMemoryCacheDataSource;

public abstract class FeatureFlagCacheFactory
        implements Factory<RxTieredCache<FeatureFlagKey, FeatureFlag>> {
    public static RxTieredCache<FeatureFlagKey, FeatureFlag> provideFeatureFlagCache(
            FeatureFlagModule featureFlagModule, SqlCacheRepository<FeatureFlagKey, FeatureFlag> featureFlagSource,
            InMemoryCacheDataSource<FeatureFlagKey, FeatureFlag> inMemoryFeatureFlagSource) {
        // Throws NullPointerException if the module returns null.
        return checkNotNullFromProvides(
                featureFlagModule.provideFeatureFlagCacheRepository(featureFlagSource, inMemoryFeatureFlagSource));
    }
}
