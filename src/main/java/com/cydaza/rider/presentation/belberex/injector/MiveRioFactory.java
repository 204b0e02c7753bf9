package com.cydaza.rider.presentation.belberex.injector;

import com.cydaza.rider.domain.miverio.ElraLixDetail;
import com.cydaza.rider.domain.miverio.MiveRioPage;

import app.miverio.MiveRioApi;
import app.miverio.MiveRioRepository;

import cache.RxTieredCache;

/**
 * Supplies MiveRioRepository from the module. The three collaborators are held as nd0.f
 * and resolved only when get() runs, not when the factory is built.
 */
public final class MiveRioFactory implements nd0.c_2<MiveRioRepository> {
  public final MiveRioModule module;
  public final nd0.f<MiveRioApi> repository;
  public final nd0.f<RxTieredCache<String, ElraLixDetail>> detailCache;
  public final nd0.f<RxTieredCache<Integer, MiveRioPage>> pageCache;

  public MiveRioFactory(MiveRioModule module,
      nd0.f<MiveRioApi> repository,
      nd0.f<RxTieredCache<String, ElraLixDetail>> detailCache,
      nd0.f<RxTieredCache<Integer, MiveRioPage>> pageCache) {
    this.module = module;
    this.repository = repository;
    this.detailCache = detailCache;
    this.pageCache = pageCache;
  }

  public static MiveRioFactory create(MiveRioModule module,
      nd0.f<MiveRioApi> repository,
      nd0.f<RxTieredCache<String, ElraLixDetail>> detailCache,
      nd0.f<RxTieredCache<Integer, MiveRioPage>> pageCache) {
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
    return nd0.e_2.e(module.provideMiveRioResource$rider(repository, detailCache, pageCache));
  }

  @Override
  public MiveRioRepository get() {
    // Each call pulls all three dependencies afresh from their nd0.f fields; nothing is kept
    // between calls.
    return provide(module, repository.get(), detailCache.get(), pageCache.get());
  }
}
