/*
 * Creates the SQL-backed cache of feature flags from a CacheDatabaseHelper, a key/value serializer
 * and a Clock. It can be used in two ways: the static provideFeatureFlagStore takes ready objects,
 * while an instance made by create stores three providers and, on each get(), pulls a value from
 * each and calls the same static method. Nothing is cached, so every get() yields whatever the
 * module returns for that call.
 */
package com.cydaza.rider.presentation.splash.injector;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import com.cydaza.rider.database.repository.DataSerializer;
import com.cydaza.rider.domain.featureflag.FeatureFlag;

import cache.CacheDatabaseHelper;
import cache.SqlCacheRepository;
import clock.Clock;
import dagger.internal.Factory;
import dagger.internal.Provider;
import featureflag.FeatureFlagKey;

public final class FeatureFlagStoreFactory implements
        Factory<SqlCacheRepository<FeatureFlagKey, FeatureFlag>> {
    /**
     * Providers are held rather than their values, so nothing is resolved until get() runs.
     */
    public final FeatureFlagModule module;

    public final Provider<CacheDatabaseHelper> cacheDatabaseHelperProvider;

    public final Provider<DataSerializer<FeatureFlagKey, FeatureFlag>>
            dataSerializerProvider;

    public final Provider<Clock> dateTimeSource2Provider;

    public FeatureFlagStoreFactory(FeatureFlagModule module,
            Provider<CacheDatabaseHelper> cacheDatabaseHelperProvider,
            Provider<DataSerializer<FeatureFlagKey, FeatureFlag>> dataSerializerProvider,
            Provider<Clock> dateTimeSource2Provider) {
        this.module = module;
        this.cacheDatabaseHelperProvider = cacheDatabaseHelperProvider;
        this.dataSerializerProvider = dataSerializerProvider;
        this.dateTimeSource2Provider = dateTimeSource2Provider;
    }

    public static FeatureFlagStoreFactory create(
            FeatureFlagModule module, Provider<CacheDatabaseHelper> cacheDatabaseHelperProvider,
            Provider<DataSerializer<FeatureFlagKey, FeatureFlag>> dataSerializerProvider,
            Provider<Clock> dateTimeSource2Provider) {
        return new FeatureFlagStoreFactory(module, cacheDatabaseHelperProvider, dataSerializerProvider,
                dateTimeSource2Provider);
    }

    /**
     * Passes the three dependencies unchanged to module.provideFeatureFlagDatabaseCache. A null
     * result throws NullPointerException.
     */
    public static SqlCacheRepository<FeatureFlagKey, FeatureFlag> provideFeatureFlagStore(
            FeatureFlagModule module, CacheDatabaseHelper cacheDatabaseHelper,
            DataSerializer<FeatureFlagKey, FeatureFlag> dataSerializer, Clock dateTimeSource2) {
        return checkNotNullFromProvides(
                module.provideFeatureFlagDatabaseCache(cacheDatabaseHelper, dataSerializer, dateTimeSource2));
    }

    @Override
    public SqlCacheRepository<FeatureFlagKey, FeatureFlag> get() {
        // Resolves the providers on every call to get(), in the order database helper, serializer,
        // clock.
        return provideFeatureFlagStore(module, cacheDatabaseHelperProvider.get(), dataSerializerProvider.get(),
                dateTimeSource2Provider.get());
    }
}
