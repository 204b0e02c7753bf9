/*
 * Dagger factory that builds the two-tier LoyaltyStatus cache from an in-memory tier and a SQL
 * tier, both resolved from providers and handed to
 * LoyaltyResourceModule.provideLoyaltyStatusRepository. The static method is named after the class
 * rather than after the module method, but it calls provideLoyaltyStatusRepository all the same.
 */
package com.cydaza.rider.presentation.loyalty.principalscreen.injector;

import cache.RxTieredCache;
import cache.SqlCacheRepository;
import com.cydaza.rider.domain.loyalty.model.LoyaltyStatus;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import memorycache.InMemoryCacheDataSource;

/**
 * Supplies RxTieredCache from LoyaltyResourceModule.provideLoyaltyStatusRepository. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class LoyaltyResourceLoyaltyStatusRepositoryFactory implements Factory<RxTieredCache<String, LoyaltyStatus>> {
  public final LoyaltyResourceModule module;

  /**
   * This provider is resolved first in get(), because the memory tier comes before the database
   * tier, matching the order of the module method's parameters.
   */
  public final Provider<InMemoryCacheDataSource<String, LoyaltyStatus>> inMemoryCacheDataSourceProvider;

  public final Provider<SqlCacheRepository<String, LoyaltyStatus>> databaseCacheDataSourceProvider;

  public LoyaltyResourceLoyaltyStatusRepositoryFactory(LoyaltyResourceModule module, Provider<InMemoryCacheDataSource<String, LoyaltyStatus>> inMemoryCacheDataSourceProvider, Provider<SqlCacheRepository<String, LoyaltyStatus>> databaseCacheDataSourceProvider) {
    this.module = module;
    this.inMemoryCacheDataSourceProvider = inMemoryCacheDataSourceProvider;
    this.databaseCacheDataSourceProvider = databaseCacheDataSourceProvider;
  }

  @Override
  public RxTieredCache<String, LoyaltyStatus> get() {
    // Both providers are called on every get(), so whether different repositories share the same
    // tiers depends on how those providers are scoped.
    return provideLoyaltyResourceLoyaltyStatusRepository(module, inMemoryCacheDataSourceProvider.get(), databaseCacheDataSourceProvider.get());
  }

  public static LoyaltyResourceLoyaltyStatusRepositoryFactory create(LoyaltyResourceModule module, Provider<InMemoryCacheDataSource<String, LoyaltyStatus>> inMemoryCacheDataSourceProvider, Provider<SqlCacheRepository<String, LoyaltyStatus>> databaseCacheDataSourceProvider) {
    return new LoyaltyResourceLoyaltyStatusRepositoryFactory(module, inMemoryCacheDataSourceProvider, databaseCacheDataSourceProvider);
  }

  public static RxTieredCache<String, LoyaltyStatus> provideLoyaltyResourceLoyaltyStatusRepository(LoyaltyResourceModule instance, InMemoryCacheDataSource<String, LoyaltyStatus> inMemoryCacheDataSource, SqlCacheRepository<String, LoyaltyStatus> databaseCacheDataSource) {
    // The module's result is checked for null before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideLoyaltyStatusRepository(inMemoryCacheDataSource, databaseCacheDataSource));
  }
}
