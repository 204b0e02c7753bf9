/*
 * Static helper that combines an SQL-backed repository and an in-memory cache of locally modified
 * flags into one RxTieredCache, through the module's provideLocallyModifiedFeatureFlagRepository.
 * Both tiers must share the key type FeatureFlagKey and the value type LocallyModifiedFeatureFlag.
 * A null from the module throws a NullPointerException.
 */
package com.cydaza.rider.presentation.splash.injector;

import cache.RxTieredCache;
import cache.SqlCacheRepository;
import com.cydaza.rider.domain.featureflag.LocallyModifiedFeatureFlag;
import featureflag.FeatureFlagKey;
import memorycache.InMemoryCacheDataSource;

public abstract class LocallyModifiedFeatureFlagRepositoryFactory implements dagger.internal.Factory<RxTieredCache<FeatureFlagKey, LocallyModifiedFeatureFlag>> {
    public static RxTieredCache<FeatureFlagKey, LocallyModifiedFeatureFlag> provideInstance(FeatureFlagModule featureFlagModule, SqlCacheRepository<FeatureFlagKey, LocallyModifiedFeatureFlag> sqlCacheRepository, InMemoryCacheDataSource<FeatureFlagKey, LocallyModifiedFeatureFlag> inMemoryCacheDataSource) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(featureFlagModule.provideLocallyModifiedFeatureFlagRepository(sqlCacheRepository, inMemoryCacheDataSource));
    }
}
