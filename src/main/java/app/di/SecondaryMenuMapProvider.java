package app.di;

import com.cydaza.rider.domain.menu.SecondaryMenu;
import cache.RxTieredCache;
import memorycache.InMemoryCacheDataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Wraps an in-memory data source for SecondaryMenu into an RxTieredCache keyed by String.
 */
public final class SecondaryMenuMapProvider implements Factory<RxTieredCache<String, SecondaryMenu>> {
  public final MenuModule module;

  /**
   * Supplies a data source instance, not a factory.
   */
  public final Provider<InMemoryCacheDataSource<String, SecondaryMenu>> factoryProvider;

  public SecondaryMenuMapProvider(
      MenuModule module,
      Provider<InMemoryCacheDataSource<String, SecondaryMenu>> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  /**
   * The data source is resolved on every call. No cache instance is held here.
   */
  @Override
  public RxTieredCache<String, SecondaryMenu> get() {
    return provideSecondaryMenuRepository(module, factoryProvider.get());
  }

  public static SecondaryMenuMapProvider create(
      MenuModule module,
      Provider<InMemoryCacheDataSource<String, SecondaryMenu>> factoryProvider) {
    return new SecondaryMenuMapProvider(module, factoryProvider);
  }

  public static RxTieredCache<String, SecondaryMenu> provideSecondaryMenuRepository(
      MenuModule instance, InMemoryCacheDataSource<String, SecondaryMenu> factory) {
    return Preconditions.checkNotNullFromProvides(instance.provideSecondaryMenuRepository(factory));
  }
}
