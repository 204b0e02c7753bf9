/*
 * Supplies an RxTieredCache keyed by String over AccessibilityOption values, which
 * AccessibilityModule.provideCacheRepository builds from a database-backed data source and an
 * in-memory data source. The constructor and create only store the module and the two providers.
 * Nothing is built until get() runs, which pulls one value from each provider and hands them to
 * the static provideOptions.
 */
package com.cydaza.rider.presentation.accessibility.injector;

import cache.RxTieredCache;
import cache.DatabaseCacheDataSource;

import com.cydaza.rider.domain.accessibility.model.AccessibilityOption;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import memorycache.InMemoryCacheDataSource;

public final class AccessibilityOptionsFactory implements Factory<RxTieredCache<String, AccessibilityOption>> {
  public final AccessibilityModule module;

  public final Provider<DatabaseCacheDataSource<String, AccessibilityOption>> mapProvider;

  public final Provider<InMemoryCacheDataSource<String, AccessibilityOption>> optionsProvider;

  public AccessibilityOptionsFactory(AccessibilityModule module,
      Provider<DatabaseCacheDataSource<String, AccessibilityOption>> mapProvider,
      Provider<InMemoryCacheDataSource<String, AccessibilityOption>> optionsProvider) {
    this.module = module;
    this.mapProvider = mapProvider;
    this.optionsProvider = optionsProvider;
  }

  public static AccessibilityOptionsFactory create(AccessibilityModule module,
      Provider<DatabaseCacheDataSource<String, AccessibilityOption>> mapProvider,
      Provider<InMemoryCacheDataSource<String, AccessibilityOption>> optionsProvider) {
    return new AccessibilityOptionsFactory(module, mapProvider, optionsProvider);
  }

  /**
   * Can be called without a factory instance. The module's result passes through
   * checkNotNullFromProvides, so a null cache throws NullPointerException instead of reaching
   * callers.
   */
  public static RxTieredCache<String, AccessibilityOption> provideOptions(
      AccessibilityModule module,
      DatabaseCacheDataSource<String, AccessibilityOption> map,
      InMemoryCacheDataSource<String, AccessibilityOption> options) {
    return Preconditions.checkNotNullFromProvides(module.provideCacheRepository(map, options));
  }

  @Override
  public RxTieredCache<String, AccessibilityOption> get() {
    // Nothing is kept between calls: every call reads both providers again, database source first,
    // and then calls the module again.
    return provideOptions(module, mapProvider.get(), optionsProvider.get());
  }
}
