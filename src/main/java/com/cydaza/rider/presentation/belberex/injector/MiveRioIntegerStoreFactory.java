/*
 * Each get() call resolves a Clock from clockProvider and passes it through the static
 * proxyProvideIntegerStore to provideMiveRioPageMemoryCache$rider. The result is the Integer-keyed
 * MiveRioPage memory cache type that MiveRioIntegerCombinedCacheFactory takes as its first tier.
 */
package com.cydaza.rider.presentation.belberex.injector;

import clock.Clock;

import com.cydaza.rider.domain.miverio.MiveRioPage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import memorycache.InMemoryCacheDataSource;

/**
 * Supplies the in-memory tier of the MiveRioPage cache, which needs only a Clock.
 */
public final class MiveRioIntegerStoreFactory implements Factory<InMemoryCacheDataSource<Integer, MiveRioPage>> {
  public final MiveRioModule module;

  public final Provider<Clock> clockProvider;

  public MiveRioIntegerStoreFactory(MiveRioModule module,
      Provider<Clock> clockProvider) {
    this.module = module;
    this.clockProvider = clockProvider;
  }

  public static MiveRioIntegerStoreFactory create(MiveRioModule module,
      Provider<Clock> clockProvider) {
    return new MiveRioIntegerStoreFactory(module, clockProvider);
  }

  public static InMemoryCacheDataSource<Integer, MiveRioPage> proxyProvideIntegerStore(
      MiveRioModule module, Clock clock) {
    // Throws NullPointerException if the module returns null. Callers that already hold a Clock
    // can call this directly.
    return Preconditions.checkNotNullFromProvides(module.provideMiveRioPageMemoryCache$rider(clock));
  }

  @Override
  public InMemoryCacheDataSource<Integer, MiveRioPage> get() {
    return proxyProvideIntegerStore(module, clockProvider.get());
  }
}
