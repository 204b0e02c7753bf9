/*
 * Supplies a String-keyed RxTieredCache of SecondaryMenu, built by MenuModule from an
 * InMemoryCacheDataSource with the same key and value types. get() resolves the in-memory source
 * and delegates to the static method, which makes the module call and null-checks the result.
 */
package app.di;

import com.cydaza.rider.domain.menu.SecondaryMenu;
import cache.RxTieredCache;
import memorycache.InMemoryCacheDataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SecondaryMenuMapProvider implements Factory<RxTieredCache<String, SecondaryMenu>> {
  public final MenuModule module;

  /**
   * The in-memory source handed to the module. Its generic types must match the cache this class
   * returns: String keys to SecondaryMenu values.
   */
  public final Provider<InMemoryCacheDataSource<String, SecondaryMenu>> inMemoryCacheDataSourceProvider;

  public SecondaryMenuMapProvider(
      MenuModule module,
      Provider<InMemoryCacheDataSource<String, SecondaryMenu>> inMemoryCacheDataSourceProvider) {
    this.module = module;
    this.inMemoryCacheDataSourceProvider = inMemoryCacheDataSourceProvider;
  }

  @Override
  public RxTieredCache<String, SecondaryMenu> get() {
    return provideSecondaryMenuRepository(module, inMemoryCacheDataSourceProvider.get());
  }

  public static SecondaryMenuMapProvider create(
      MenuModule module,
      Provider<InMemoryCacheDataSource<String, SecondaryMenu>> inMemoryCacheDataSourceProvider) {
    return new SecondaryMenuMapProvider(module, inMemoryCacheDataSourceProvider);
  }

  /**
   * Throws NullPointerException on a null module result.
   */
  public static RxTieredCache<String, SecondaryMenu> provideSecondaryMenuRepository(
      MenuModule instance, InMemoryCacheDataSource<String, SecondaryMenu> inMemoryCacheDataSource) {
    return Preconditions.checkNotNullFromProvides(instance.provideSecondaryMenuRepository(inMemoryCacheDataSource));
  }
}
