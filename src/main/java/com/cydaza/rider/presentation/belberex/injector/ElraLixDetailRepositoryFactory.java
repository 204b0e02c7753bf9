package com.cydaza.rider.presentation.belberex.injector;

import cache.RxTieredCache;
import cache.SqlCacheRepository;
import com.cydaza.rider.domain.miverio.ElraLixDetail;
import memorycache.InMemoryCacheDataSource;
import nd0.c_2;
import nd0.e_2;
import nd0.f;

/**
 * Supplies RxTieredCache from MiveRioModule.provideElraLixDetailRepository. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class ElraLixDetailRepositoryFactory implements c_2<RxTieredCache<String, ElraLixDetail>> {
  public final MiveRioModule module;

  public final f<InMemoryCacheDataSource<String, ElraLixDetail>> inMemoryCacheDataSourceProvider;

  public final f<SqlCacheRepository<String, ElraLixDetail>> databaseCacheDataSourceProvider;

  public ElraLixDetailRepositoryFactory(MiveRioModule module, f<InMemoryCacheDataSource<String, ElraLixDetail>> inMemoryCacheDataSourceProvider, f<SqlCacheRepository<String, ElraLixDetail>> databaseCacheDataSourceProvider) {
    this.module = module;
    this.inMemoryCacheDataSourceProvider = inMemoryCacheDataSourceProvider;
    this.databaseCacheDataSourceProvider = databaseCacheDataSourceProvider;
  }

  @Override
  public RxTieredCache<String, ElraLixDetail> get() {
    return provideElraLixDetailRepository(module, inMemoryCacheDataSourceProvider.get(), databaseCacheDataSourceProvider.get());
  }

  public static ElraLixDetailRepositoryFactory create(MiveRioModule module, f<InMemoryCacheDataSource<String, ElraLixDetail>> inMemoryCacheDataSourceProvider, f<SqlCacheRepository<String, ElraLixDetail>> databaseCacheDataSourceProvider) {
    return new ElraLixDetailRepositoryFactory(module, inMemoryCacheDataSourceProvider, databaseCacheDataSourceProvider);
  }

  public static RxTieredCache<String, ElraLixDetail> provideElraLixDetailRepository(MiveRioModule instance, InMemoryCacheDataSource<String, ElraLixDetail> inMemoryCacheDataSource, SqlCacheRepository<String, ElraLixDetail> databaseCacheDataSource) {
    return e_2.e(instance.provideElraLixDetailRepository$rider(inMemoryCacheDataSource, databaseCacheDataSource));
  }
}
