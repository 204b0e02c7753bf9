package com.cydaza.rider.presentation.belberex.injector;

import app.miverio.MiveRioApi;
import app.miverio.MiveRioRepository;
import cache.RxTieredCache;
import com.cydaza.rider.domain.miverio.ElraLixDetail;
import com.cydaza.rider.domain.miverio.MiveRioPage;
import nd0.c_2;
import nd0.e_2;
import nd0.f;

/**
 * Supplies MiveRioRepository from MiveRioModule.provideMiveRioResource. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class MiveRioResourceFactory implements c_2<MiveRioRepository> {
  public final MiveRioModule module;

  public final f<MiveRioApi> miveRioApiProvider;

  public final f<RxTieredCache<String, ElraLixDetail>> elraLixDetailRepositoryProvider;

  public final f<RxTieredCache<Integer, MiveRioPage>> miveRioPageRepositoryProvider;

  public MiveRioResourceFactory(MiveRioModule module, f<MiveRioApi> miveRioApiProvider, f<RxTieredCache<String, ElraLixDetail>> elraLixDetailRepositoryProvider, f<RxTieredCache<Integer, MiveRioPage>> miveRioPageRepositoryProvider) {
    this.module = module;
    this.miveRioApiProvider = miveRioApiProvider;
    this.elraLixDetailRepositoryProvider = elraLixDetailRepositoryProvider;
    this.miveRioPageRepositoryProvider = miveRioPageRepositoryProvider;
  }

  @Override
  public MiveRioRepository get() {
    return provideMiveRioResource(module, miveRioApiProvider.get(), elraLixDetailRepositoryProvider.get(), miveRioPageRepositoryProvider.get());
  }

  public static MiveRioResourceFactory create(MiveRioModule module, f<MiveRioApi> miveRioApiProvider, f<RxTieredCache<String, ElraLixDetail>> elraLixDetailRepositoryProvider, f<RxTieredCache<Integer, MiveRioPage>> miveRioPageRepositoryProvider) {
    return new MiveRioResourceFactory(module, miveRioApiProvider, elraLixDetailRepositoryProvider, miveRioPageRepositoryProvider);
  }

  public static MiveRioRepository provideMiveRioResource(MiveRioModule instance, MiveRioApi miveRioApi, RxTieredCache<String, ElraLixDetail> elraLixDetailRepository, RxTieredCache<Integer, MiveRioPage> miveRioPageRepository) {
    return e_2.e(instance.provideMiveRioResource$rider(miveRioApi, elraLixDetailRepository, miveRioPageRepository));
  }
}
