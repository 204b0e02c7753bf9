package com.cydaza.rider.presentation.belberex.injector;

import clock.Clock;
import com.cydaza.rider.domain.miverio.MiveRioPage;
import memorycache.InMemoryCacheDataSource;
import nd0.c_2;
import nd0.e_2;
import nd0.f;

/**
 * Supplies InMemoryCacheDataSource from MiveRioModule.provideMiveRioPageMemoryCache. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class MiveRioPageMemoryCacheFactory implements c_2<InMemoryCacheDataSource<Integer, MiveRioPage>> {
  public final MiveRioModule module;

  public final f<Clock> timeProviderProvider;

  public MiveRioPageMemoryCacheFactory(MiveRioModule module, f<Clock> timeProviderProvider) {
    this.module = module;
    this.timeProviderProvider = timeProviderProvider;
  }

  @Override
  public InMemoryCacheDataSource<Integer, MiveRioPage> get() {
    return provideMiveRioPageMemoryCache(module, timeProviderProvider.get());
  }

  public static MiveRioPageMemoryCacheFactory create(MiveRioModule module, f<Clock> timeProviderProvider) {
    return new MiveRioPageMemoryCacheFactory(module, timeProviderProvider);
  }

  public static InMemoryCacheDataSource<Integer, MiveRioPage> provideMiveRioPageMemoryCache(MiveRioModule instance, Clock timeProvider) {
    return e_2.e(instance.provideMiveRioPageMemoryCache$rider(timeProvider));
  }
}
