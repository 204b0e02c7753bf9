package com.cydaza.rider.presentation.belberex.injector;

import clock.Clock;
import com.cydaza.rider.domain.miverio.ElraLixDetail;
import memorycache.InMemoryCacheDataSource;
import nd0.c_2;
import nd0.e_2;
import nd0.f;

/**
 * Supplies InMemoryCacheDataSource from MiveRioModule.provideElraLixDetailMemoryCache. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class ElraLixDetailMemoryCacheFactory implements c_2<InMemoryCacheDataSource<String, ElraLixDetail>> {
  public final MiveRioModule module;

  public final f<Clock> timeProviderProvider;

  public ElraLixDetailMemoryCacheFactory(MiveRioModule module, f<Clock> timeProviderProvider) {
    this.module = module;
    this.timeProviderProvider = timeProviderProvider;
  }

  @Override
  public InMemoryCacheDataSource<String, ElraLixDetail> get() {
    return provideElraLixDetailMemoryCache(module, timeProviderProvider.get());
  }

  public static ElraLixDetailMemoryCacheFactory create(MiveRioModule module, f<Clock> timeProviderProvider) {
    return new ElraLixDetailMemoryCacheFactory(module, timeProviderProvider);
  }

  public static InMemoryCacheDataSource<String, ElraLixDetail> provideElraLixDetailMemoryCache(MiveRioModule instance, Clock timeProvider) {
    return e_2.e(instance.provideElraLixDetailMemoryCache$rider(timeProvider));
  }
}
