/*
 * Produces the SQL-backed cache of AccessibilityOption keyed by String through the module's
 * provideDatabaseCache. It needs three inputs: a CacheDatabaseHelper, a DataSerializer for the
 * option type and a Clock. get() reads each of the three providers once per call and builds a new
 * repository. The static method serves callers holding the values already.
 */
package com.cydaza.rider.presentation.accessibility.injector;

import cache.CacheDatabaseHelper;
import cache.SqlCacheRepository;

import clock.Clock;

import com.cydaza.rider.database.repository.DataSerializer;
import com.cydaza.rider.domain.accessibility.model.AccessibilityOption;

public final class AccessibilityOptionRepositoryProvider implements dagger.internal.Factory<SqlCacheRepository<String, AccessibilityOption>> {
    public final AccessibilityModule module;
    /**
     * Yields the CacheDatabaseHelper that provideDatabaseCache receives first.
     */
    public final dagger.internal.Provider<CacheDatabaseHelper> daoProvider;
    public final dagger.internal.Provider<DataSerializer<String, AccessibilityOption>> dataSerializerProvider;
    public final dagger.internal.Provider<Clock> clockProvider;

    public AccessibilityOptionRepositoryProvider(AccessibilityModule module2, dagger.internal.Provider<CacheDatabaseHelper> daoProvider2, dagger.internal.Provider<DataSerializer<String, AccessibilityOption>> dataSerializerProvider2, dagger.internal.Provider<Clock> clockProvider2) {
        this.module = module2;
        this.daoProvider = daoProvider2;
        this.dataSerializerProvider = dataSerializerProvider2;
        this.clockProvider = clockProvider2;
    }

    @Override
    public SqlCacheRepository<String, AccessibilityOption> get() {
        // The providers are resolved left to right, so the dao provider is read before the
        // serializer and the clock.
        return provideOptionRepository(this.module, this.daoProvider.get(), this.dataSerializerProvider.get(), this.clockProvider.get());
    }

    public static AccessibilityOptionRepositoryProvider create(AccessibilityModule module2, dagger.internal.Provider<CacheDatabaseHelper> daoProvider2, dagger.internal.Provider<DataSerializer<String, AccessibilityOption>> dataSerializerProvider2, dagger.internal.Provider<Clock> clockProvider2) {
        return new AccessibilityOptionRepositoryProvider(module2, daoProvider2, dataSerializerProvider2, clockProvider2);
    }

    /**
     * The order dao, serializer, clock follows provideDatabaseCache.
     */
    public static SqlCacheRepository<String, AccessibilityOption> provideOptionRepository(AccessibilityModule instance, CacheDatabaseHelper dao, DataSerializer<String, AccessibilityOption> dataSerializer, Clock clock) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideDatabaseCache(dao, dataSerializer, clock));
    }
}
