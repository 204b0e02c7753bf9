/*
 * Each get() call resolves a Clock from clockProvider and passes it through the static
 * proxyProvideStringStore to provideElraLixDetailMemoryCache$rider. The result is the String-keyed
 * ElraLixDetail memory cache type that MiveRioStringCombinedCacheFactory takes as its first tier.
 */
package com.cydaza.rider.presentation.belberex.injector;

import clock.Clock;

import com.cydaza.rider.domain.miverio.ElraLixDetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import memorycache.InMemoryCacheDataSource;

/**
 * Supplies the in-memory tier of the ElraLixDetail cache, which needs only a Clock.
 */
public final class MiveRioStringStoreFactory implements Factory<InMemoryCacheDataSource<String, ElraLixDetail>> {
  public final MiveRioModule module;

  public final Provider<Clock> clockProvider;

  public MiveRioStringStoreFactory(MiveRioModule module,
      Provider<Clock> clockProvider) {
    this.module = module;
    this.clockProvider = clockProvider;
  }

  public static MiveRioStringStoreFactory create(MiveRioModule module,
      Provider<Clock> clockProvider) {
    return new MiveRioStringStoreFactory(module, clockProvider);
  }

  public static InMemoryCacheDataSource<String, ElraLixDetail> proxyProvideStringStore(
      MiveRioModule module, Clock clock) {
    // Throws NullPointerException if the module returns null. Callers that already hold a Clock
    // can call this directly.
    return Preconditions.checkNotNullFromProvides(module.provideElraLixDetailMemoryCache$rider(clock));
  }

  @Override
  public InMemoryCacheDataSource<String, ElraLixDetail> get() {
    return proxyProvideStringStore(module, clockProvider.get());
  }
}
