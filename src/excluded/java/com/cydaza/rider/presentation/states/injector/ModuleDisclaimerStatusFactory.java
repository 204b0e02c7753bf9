/*
 * Assembles the String-keyed RxTieredCache of DisclaimerTypeContentSeenStatus from an in-memory
 * data source and a SQL cache repository. It does so through
 * DisclaimerTypeContentSeenStatusModule.providesDisclaimerSeenStatusRepository and passes the
 * result through e_2.e. get() reads both inputs from the stored f fields each time it runs and
 * defers to the static provideDisclaimerStore, which can also be called directly with ready
 * values.
 */
package com.cydaza.rider.presentation.states.injector;

import cache.RxTieredCache;
import cache.SqlCacheRepository;
import com.cydaza.rider.domain.here.model.DisclaimerTypeContentSeenStatus;
import inmemory.InMemoryCacheDataSource;
import nd0.c_2;
import nd0.e_2;
import nd0.f;

public final class ModuleDisclaimerStatusFactory implements c_2<RxTieredCache<String, DisclaimerTypeContentSeenStatus>> {
  public final DisclaimerTypeContentSeenStatusModule module;

  /**
   * Despite its name, yields the InMemoryCacheDataSource, passed as the first module argument.
   */
  public final f<InMemoryCacheDataSource<String, DisclaimerTypeContentSeenStatus>> repositoryProvider;

  /**
   * Despite its name, yields the SqlCacheRepository, passed as the second module argument.
   */
  public final f<SqlCacheRepository<String, DisclaimerTypeContentSeenStatus>> cacheProvider;

  public ModuleDisclaimerStatusFactory(
      DisclaimerTypeContentSeenStatusModule module,
      f<InMemoryCacheDataSource<String, DisclaimerTypeContentSeenStatus>> repositoryProvider,
      f<SqlCacheRepository<String, DisclaimerTypeContentSeenStatus>> cacheProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.cacheProvider = cacheProvider;
  }

  public static ModuleDisclaimerStatusFactory create(DisclaimerTypeContentSeenStatusModule module,
      f<InMemoryCacheDataSource<String, DisclaimerTypeContentSeenStatus>> repositoryProvider,
      f<SqlCacheRepository<String, DisclaimerTypeContentSeenStatus>> cacheProvider) {
    return new ModuleDisclaimerStatusFactory(module, repositoryProvider, cacheProvider);
  }

  public static RxTieredCache<String, DisclaimerTypeContentSeenStatus> provideDisclaimerStore(
      DisclaimerTypeContentSeenStatusModule module,
      InMemoryCacheDataSource<String, DisclaimerTypeContentSeenStatus> inMemoryCache,
      SqlCacheRepository<String, DisclaimerTypeContentSeenStatus> cache) {
    return e_2.e(module.providesDisclaimerSeenStatusRepository(inMemoryCache, cache));
  }

  @Override
  public RxTieredCache<String, DisclaimerTypeContentSeenStatus> get() {
    // The in-memory source is fetched before the SQL repository, and both are requested anew on
    // each get().
    return provideDisclaimerStore(module, repositoryProvider.get(), cacheProvider.get());
  }
}
