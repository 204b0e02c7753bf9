/*
 * Dagger factory that builds a String-keyed RxTieredCache of VerificationRequestParams from two
 * sources, a SqlCacheRepository and an InMemoryCacheDataSource. get() resolves both and passes
 * them to ProfileVerificationEventModule.provideVerificationRequestParamsRepository through the
 * static proxy. The proxy null-checks the result.
 */
package app.di;

import cache.RxTieredCache;
import cache.SqlCacheRepository;
import com.cydaza.rider.domain.lannevik.event.VerificationRequestParams;
import com.cydaza.rider.injector.perUser.ProfileVerificationEventModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import memorycache.InMemoryCacheDataSource;

public final class VerificationEventsFactory implements Factory<RxTieredCache<String, VerificationRequestParams>> {
  public final ProfileVerificationEventModule module;
  public final Provider<SqlCacheRepository<String, VerificationRequestParams>> firstProvider;
  /**
   * Supplies the in-memory source; the proxy names this parameter persisted, but its type is
   * InMemoryCacheDataSource.
   */
  public final Provider<InMemoryCacheDataSource<String, VerificationRequestParams>> secondProvider;

  public VerificationEventsFactory(ProfileVerificationEventModule module,
      Provider<SqlCacheRepository<String, VerificationRequestParams>> firstProvider,
      Provider<InMemoryCacheDataSource<String, VerificationRequestParams>> secondProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public RxTieredCache<String, VerificationRequestParams> get() {
    // The SqlCacheRepository is resolved and passed first, the InMemoryCacheDataSource second;
    // because their types differ, swapping them would not compile.
    return proxyProvideVerificationRequestParamsRepository(module, firstProvider.get(), secondProvider.get());
  }

  public static VerificationEventsFactory create(ProfileVerificationEventModule module,
      Provider<SqlCacheRepository<String, VerificationRequestParams>> firstProvider,
      Provider<InMemoryCacheDataSource<String, VerificationRequestParams>> secondProvider) {
    // Thin wrapper over the constructor; providers are stored here and not resolved until get().
    return new VerificationEventsFactory(module, firstProvider, secondProvider);
  }

  public static RxTieredCache<String, VerificationRequestParams> proxyProvideVerificationRequestParamsRepository(
      ProfileVerificationEventModule instance,
      SqlCacheRepository<String, VerificationRequestParams> first,
      InMemoryCacheDataSource<String, VerificationRequestParams> persisted) {
    return Preconditions.checkNotNullFromProvides(instance.provideVerificationRequestParamsRepository(first, persisted));
  }
}
