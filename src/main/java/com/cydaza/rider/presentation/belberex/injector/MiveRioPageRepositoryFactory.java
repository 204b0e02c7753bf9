package com.cydaza.rider.presentation.belberex.injector;

import cache.RxTieredCache;
import cache.SqlCacheRepository;
import com.cydaza.rider.domain.miverio.MiveRioPage;
import memorycache.InMemoryCacheDataSource;
import nd0.c_2;
import nd0.e_2;
import nd0.f;

/**
 * Supplies RxTieredCache from MiveRioModule.provideMiveRioPageRepository. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class MiveRioPageRepositoryFactory implements c_2<RxTieredCache<Integer, MiveRioPage>> {
  public final MiveRioModule module;

  public final f<InMemoryCacheDataSource<Integer, MiveRioPage>> inMemoryCacheDataSourceProvider;

  public final f<SqlCacheRepository<Integer, MiveRioPage>> databaseCacheDataSourceProvider;

  public MiveRioPageRepositoryFactory(MiveRioModule module, f<InMemoryCacheDataSource<Integer, MiveRioPage>> inMemoryCacheDataSourceProvider, f<SqlCacheRepository<Integer, MiveRioPage>> databaseCacheDataSourceProvider) {
    this.module = module;
    this.inMemoryCacheDataSourceProvider = inMemoryCacheDataSourceProvider;
    this.databaseCacheDataSourceProvider = databaseCacheDataSourceProvider;
  }

  @Override
  public RxTieredCache<Integer, MiveRioPage> get() {
    return provideMiveRioPageRepository(module, inMemoryCacheDataSourceProvider.get(), databaseCacheDataSourceProvider.get());
  }

  public static MiveRioPageRepositoryFactory create(MiveRioModule module, f<InMemoryCacheDataSource<Integer, MiveRioPage>> inMemoryCacheDataSourceProvider, f<SqlCacheRepository<Integer, MiveRioPage>> databaseCacheDataSourceProvider) {
    return new MiveRioPageRepositoryFactory(module, inMemoryCacheDataSourceProvider, databaseCacheDataSourceProvider);
  }

  public static RxTieredCache<Integer, MiveRioPage> provideMiveRioPageRepository(MiveRioModule instance, InMemoryCacheDataSource<Integer, MiveRioPage> inMemoryCacheDataSource, SqlCacheRepository<Integer, MiveRioPage> databaseCacheDataSource) {
    return e_2.e(instance.provideMiveRioPageRepository$rider(inMemoryCacheDataSource, databaseCacheDataSource));
  }
}
