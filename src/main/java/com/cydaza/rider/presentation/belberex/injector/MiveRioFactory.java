package com.cydaza.rider.presentation.belberex.injector;

import com.cydaza.rider.domain.miverio.ElraLixDetail;
import com.cydaza.rider.domain.miverio.MiveRioPage;

import app.miverio.MiveRioApi;
import app.miverio.MiveRioRepository;

import cache.RxTieredCache;

/**
 * Supplies MiveRioRepository from the module. The three collaborators are held as dagger.internal.Provider
 * and resolved only when get() runs, not when the factory is built.
 */
public final class MiveRioFactory implements dagger.internal.Factory<MiveRioRepository> {
  public final MiveRioModule module;
  public final dagger.internal.Provider<MiveRioApi> repository;
  public final dagger.internal.Provider<RxTieredCache<String, ElraLixDetail>> detailCache;
  public final dagger.internal.Provider<RxTieredCache<Integer, MiveRioPage>> pageCache;

  public MiveRioFactory(MiveRioModule module,
      dagger.internal.Provider<MiveRioApi> repository,
      dagger.internal.Provider<RxTieredCache<String, ElraLixDetail>> detailCache,
      dagger.internal.Provider<RxTieredCache<Integer, MiveRioPage>> pageCache) {
    this.module = module;
    this.repository = repository;
    this.detailCache = detailCache;
    this.pageCache = pageCache;
  }

  public static MiveRioFactory create(MiveRioModule module,
      dagger.internal.Provider<MiveRioApi> repository,
      dagger.internal.Provider<RxTieredCache<String, ElraLixDetail>> detailCache,
      dagger.internal.Provider<RxTieredCache<Integer, MiveRioPage>> pageCache) {
    return new MiveRioFactory(module, repository, detailCache, pageCache);
  }

  /**
   * Static path for callers that already hold resolved instances. get() routes through it, so both
   * paths make the same module call.
   */
  public static MiveRioRepository provide(MiveRioModule module,
      MiveRioApi repository,
      RxTieredCache<String, ElraLixDetail> detailCache,
      RxTieredCache<Integer, MiveRioPage> pageCache) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideMiveRioResource$rider(repository, detailCache, pageCache));
  }

  @Override
  public MiveRioRepository get() {
    // Each call pulls all three dependencies afresh from their dagger.internal.Provider fields; nothing is kept
    // between calls.
    return provide(module, repository.get(), detailCache.get(), pageCache.get());
  }
}
