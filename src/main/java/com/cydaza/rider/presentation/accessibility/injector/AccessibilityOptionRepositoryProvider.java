package com.cydaza.rider.presentation.accessibility.injector;

import cache.CacheDatabaseHelper;
import cache.SqlCacheRepository;

import clock.Clock;

import com.cydaza.rider.database.repository.DataSerializer;
import com.cydaza.rider.domain.accessibility.model.AccessibilityOption;

/**
 * Builds the SQL-backed cache for String keys and AccessibilityOption values from the database
 * helper, the serializer and the clock.
 */
public final class AccessibilityOptionRepositoryProvider implements dagger.internal.Factory<SqlCacheRepository<String, AccessibilityOption>> {
    public final AccessibilityModule module;
    public final dagger.internal.Provider<CacheDatabaseHelper> daoProvider;
    public final dagger.internal.Provider<DataSerializer<String, AccessibilityOption>> optionStoreProvider;
    public final dagger.internal.Provider<Clock> schedulerProvider;

    public AccessibilityOptionRepositoryProvider(AccessibilityModule module2, dagger.internal.Provider<CacheDatabaseHelper> daoProvider2, dagger.internal.Provider<DataSerializer<String, AccessibilityOption>> optionStoreProvider2, dagger.internal.Provider<Clock> schedulerProvider2) {
        this.module = module2;
        this.daoProvider = daoProvider2;
        this.optionStoreProvider = optionStoreProvider2;
        this.schedulerProvider = schedulerProvider2;
    }

    /**
     * Each call makes a new repository; nothing in this class keeps one.
     */
    @Override
    public SqlCacheRepository<String, AccessibilityOption> get() {
        return provideOptionRepository(this.module, this.daoProvider.get(), this.optionStoreProvider.get(), this.schedulerProvider.get());
    }

    public static AccessibilityOptionRepositoryProvider create(AccessibilityModule module2, dagger.internal.Provider<CacheDatabaseHelper> daoProvider2, dagger.internal.Provider<DataSerializer<String, AccessibilityOption>> optionStoreProvider2, dagger.internal.Provider<Clock> schedulerProvider2) {
        return new AccessibilityOptionRepositoryProvider(module2, daoProvider2, optionStoreProvider2, schedulerProvider2);
    }

    /**
     * schedulerProvider and the scheduler parameter carry a Clock. The order dao, serializer,
     * clock follows provideDatabaseCache.
     */
    public static SqlCacheRepository<String, AccessibilityOption> provideOptionRepository(AccessibilityModule instance, CacheDatabaseHelper dao, DataSerializer<String, AccessibilityOption> optionStore, Clock scheduler) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideDatabaseCache(dao, optionStore, scheduler));
    }
}
