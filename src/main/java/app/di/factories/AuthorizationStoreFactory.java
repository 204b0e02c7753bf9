/*
 * Joins the two authorization cache tiers into one RxTieredCache through
 * AppAuthorizationRepositoryModule.provideAuthorizationRepository. The tiers are an
 * InMemoryCacheDataSource and a SqlCacheRepository, both keyed by String with
 * OAuthAuthorizationForUser values. get() resolves the memory tier first, then the database tier,
 * and passes both to provide. The result type is the authorization input that
 * AppAuthorizationResourceFactory takes.
 */
package app.di.factories;

import cache.RxTieredCache;
import cache.SqlCacheRepository;
import com.cydaza.rider.domain.authorization.OAuthAuthorizationForUser;
import com.cydaza.rider.injector.application.AppAuthorizationRepositoryModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import memorycache.InMemoryCacheDataSource;

public final class AuthorizationStoreFactory
    implements Factory<RxTieredCache<String, OAuthAuthorizationForUser>> {
  public final AppAuthorizationRepositoryModule module;

  /**
   * This is the memory tier, the same type that AuthorizationCacheFactory produces.
   */
  public final Provider<InMemoryCacheDataSource<String, OAuthAuthorizationForUser>>
      cacheProvider;

  /**
   * This is the database tier, the same type that AuthorizationRepositoryFactory produces.
   */
  public final Provider<SqlCacheRepository<String, OAuthAuthorizationForUser>>
      repositoryProvider;

  public AuthorizationStoreFactory(
      AppAuthorizationRepositoryModule module,
      Provider<InMemoryCacheDataSource<String, OAuthAuthorizationForUser>> cacheProvider,
      Provider<SqlCacheRepository<String, OAuthAuthorizationForUser>> repositoryProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RxTieredCache<String, OAuthAuthorizationForUser> get() {
    return provide(module, cacheProvider.get(), repositoryProvider.get());
  }

  public static AuthorizationStoreFactory create(
      AppAuthorizationRepositoryModule module,
      Provider<InMemoryCacheDataSource<String, OAuthAuthorizationForUser>> cacheProvider,
      Provider<SqlCacheRepository<String, OAuthAuthorizationForUser>> repositoryProvider) {
    return new AuthorizationStoreFactory(module, cacheProvider, repositoryProvider);
  }

  public static RxTieredCache<String, OAuthAuthorizationForUser> provide(
      AppAuthorizationRepositoryModule instance,
      InMemoryCacheDataSource<String, OAuthAuthorizationForUser> cache,
      SqlCacheRepository<String, OAuthAuthorizationForUser> repository) {
    // The cache goes before the repository in the module call; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthorizationRepository(cache, repository));
  }
}
