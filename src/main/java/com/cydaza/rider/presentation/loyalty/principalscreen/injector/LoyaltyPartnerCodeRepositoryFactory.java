/*
 * Dagger factory that builds the cache for claimed partner codes, an RxTieredCache keyed by
 * String, from one SQL-backed tier handed to LoyaltyResourceModule. get() first resolves the SQL
 * repository through its provider and then passes it to the module. Generated code that already
 * holds both pieces can use the static method and skip the factory object.
 */
package com.cydaza.rider.presentation.loyalty.principalscreen.injector;

import cache.RxTieredCache;
import cache.SqlCacheRepository;
import com.cydaza.rider.domain.loyalty.model.LoyaltyPartnerCodeClaimed;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies RxTieredCache from LoyaltyResourceModule.provideLoyaltyPartnerCodeRepository. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class LoyaltyPartnerCodeRepositoryFactory implements Factory<RxTieredCache<String, LoyaltyPartnerCodeClaimed>> {
  public final LoyaltyResourceModule module;

  /**
   * This is the only tier injected here. No in-memory tier reaches the module, unlike the two
   * tiers given to the loyalty status repository.
   */
  public final Provider<SqlCacheRepository<String, LoyaltyPartnerCodeClaimed>> inDiskCacheDataSourceProvider;

  public LoyaltyPartnerCodeRepositoryFactory(LoyaltyResourceModule module, Provider<SqlCacheRepository<String, LoyaltyPartnerCodeClaimed>> inDiskCacheDataSourceProvider) {
    this.module = module;
    this.inDiskCacheDataSourceProvider = inDiskCacheDataSourceProvider;
  }

  @Override
  public RxTieredCache<String, LoyaltyPartnerCodeClaimed> get() {
    return provideLoyaltyPartnerCodeRepository(module, inDiskCacheDataSourceProvider.get());
  }

  public static LoyaltyPartnerCodeRepositoryFactory create(LoyaltyResourceModule module, Provider<SqlCacheRepository<String, LoyaltyPartnerCodeClaimed>> inDiskCacheDataSourceProvider) {
    return new LoyaltyPartnerCodeRepositoryFactory(module, inDiskCacheDataSourceProvider);
  }

  public static RxTieredCache<String, LoyaltyPartnerCodeClaimed> provideLoyaltyPartnerCodeRepository(LoyaltyResourceModule instance, SqlCacheRepository<String, LoyaltyPartnerCodeClaimed> inDiskCacheDataSource) {
    // A null from the module stops with an exception.
    return Preconditions.checkNotNullFromProvides(instance.provideLoyaltyPartnerCodeRepository(inDiskCacheDataSource));
  }
}
