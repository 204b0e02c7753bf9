/*
 * Supplies the serializer for FeatureFlagKey and FeatureFlag values used by the SQL cache. Unlike
 * the abstract factories here it can be instantiated: it holds its module so that get() can call
 * the static provide method.
 */
package com.cydaza.rider.presentation.splash.injector;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import com.cydaza.rider.database.repository.DataSerializer;
import com.cydaza.rider.domain.featureflag.FeatureFlag;

import dagger.internal.Factory;
import featureflag.FeatureFlagKey;

public final class FeatureFlagDatabaseFactory
        implements Factory<DataSerializer<FeatureFlagKey, FeatureFlag>> {
    /**
     * The only state. get() reads it on every call, so each get() asks the module for a serializer
     * again.
     */
    public final FeatureFlagModule module;

    public FeatureFlagDatabaseFactory(FeatureFlagModule module) {
        this.module = module;
    }

    public static FeatureFlagDatabaseFactory create(
            FeatureFlagModule module) {
        return new FeatureFlagDatabaseFactory(module);
    }

    public static DataSerializer<FeatureFlagKey, FeatureFlag> provideFeatureFlagDatabase(
            FeatureFlagModule module) {
        return checkNotNullFromProvides(module.provideFeatureFlagCacheKeySerializer());
    }

    @Override
    public DataSerializer<FeatureFlagKey, FeatureFlag> get() {
        return provideFeatureFlagDatabase(module);
    }
}
