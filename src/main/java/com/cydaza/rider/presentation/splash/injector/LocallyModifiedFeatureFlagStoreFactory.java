/*
 * Creates the SQL-backed cache of LocallyModifiedFeatureFlag values under FeatureFlagKey keys, the
 * same key type the plain feature flag store uses. Callers that hold ready objects use the static
 * provideLocallyModifiedFeatureFlagStore. Callers that hold providers use create, whose instance
 * keeps three providers and resolves them on each get() before calling that static method. No
 * value is kept between calls.
 */
package com.cydaza.rider.presentation.splash.injector;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import com.cydaza.rider.database.repository.DataSerializer;
import com.cydaza.rider.domain.featureflag.LocallyModifiedFeatureFlag;

import cache.CacheDatabaseHelper;
import cache.SqlCacheRepository;
import clock.Clock;
import dagger.internal.Factory;
import dagger.internal.Provider;
import featureflag.FeatureFlagKey;

public final class LocallyModifiedFeatureFlagStoreFactory implements
        Factory<SqlCacheRepository<FeatureFlagKey, LocallyModifiedFeatureFlag>> {
    /**
     * Passed to every provide call; get() always uses this module.
     */
    public final FeatureFlagModule module;

    public final Provider<CacheDatabaseHelper> cacheDatabaseHelperProvider;

    /**
     * Its value type must be LocallyModifiedFeatureFlag; a FeatureFlag serializer does not fit
     * this generic parameter.
     */
    public final Provider<DataSerializer<FeatureFlagKey, LocallyModifiedFeatureFlag>>
            dataSerializerProvider;

    public final Provider<Clock> dateTimeSource2Provider;

    public LocallyModifiedFeatureFlagStoreFactory(FeatureFlagModule module,
            Provider<CacheDatabaseHelper> cacheDatabaseHelperProvider,
            Provider<DataSerializer<FeatureFlagKey, LocallyModifiedFeatureFlag>> dataSerializerProvider,
            Provider<Clock> dateTimeSource2Provider) {
        this.module = module;
        this.cacheDatabaseHelperProvider = cacheDatabaseHelperProvider;
        this.dataSerializerProvider = dataSerializerProvider;
        this.dateTimeSource2Provider = dateTimeSource2Provider;
    }

    public static LocallyModifiedFeatureFlagStoreFactory create(
            FeatureFlagModule module, Provider<CacheDatabaseHelper> cacheDatabaseHelperProvider,
            Provider<DataSerializer<FeatureFlagKey, LocallyModifiedFeatureFlag>> dataSerializerProvider,
            Provider<Clock> dateTimeSource2Provider) {
        return new LocallyModifiedFeatureFlagStoreFactory(module, cacheDatabaseHelperProvider, dataSerializerProvider,
                dateTimeSource2Provider);
    }

    /**
     * Hands the helper, serializer and clock to
     * module.provideLocallyModifiedFeatureFlagDatabaseCache, and throws NullPointerException if
     * that returns null.
     */
    public static SqlCacheRepository<FeatureFlagKey, LocallyModifiedFeatureFlag>
            provideLocallyModifiedFeatureFlagStore(FeatureFlagModule module, CacheDatabaseHelper cacheDatabaseHelper,
            DataSerializer<FeatureFlagKey, LocallyModifiedFeatureFlag> dataSerializer, Clock dateTimeSource2) {
        return checkNotNullFromProvides(module.provideLocallyModifiedFeatureFlagDatabaseCache(cacheDatabaseHelper,
                dataSerializer, dateTimeSource2));
    }

    @Override
    public SqlCacheRepository<FeatureFlagKey, LocallyModifiedFeatureFlag> get() {
        // Each get() resolves all three providers afresh, so any reuse of instances must come from
        // the providers themselves.
        return provideLocallyModifiedFeatureFlagStore(module, cacheDatabaseHelperProvider.get(),
                dataSerializerProvider.get(), dateTimeSource2Provider.get());
    }
}
