/*
 * Builds the AppUserRepository from three sources: a ContextualStringSource of String, the
 * in-memory DomainUser cache and the SQL-backed DomainUser repository. get() reads keyProvider,
 * cacheProvider and repositoryProvider in that order. It hands them to
 * AppUserRepositoryModule.provideAppUserRepository through provideUserSession and returns the
 * result after e_2.e. The cache and SQL types match what UserCacheFactory and UserStoreFactory
 * build, so this call joins the memory layer and the database layer.
 */
package app.di.factories;

import com.cydaza.rider.domain.user.DomainUser;
import com.cydaza.rider.injector.application.AppUserRepositoryModule;
import cache.SqlCacheRepository;
import memory.InMemoryCacheDataSource;
import nd0.c_2;
import nd0.e_2;
import nd0.f;
import strings.ContextualStringSource;
import user.AppUserRepository;

public final class UserSessionFactory implements c_2<AppUserRepository> {
    public final AppUserRepositoryModule module;
    public final f<ContextualStringSource<String>> keyProvider;
    public final f<InMemoryCacheDataSource<String, DomainUser>> cacheProvider;
    public final f<SqlCacheRepository<String, DomainUser>> repositoryProvider;

    public UserSessionFactory(AppUserRepositoryModule module, f<ContextualStringSource<String>> keyProvider, f<InMemoryCacheDataSource<String, DomainUser>> cacheProvider, f<SqlCacheRepository<String, DomainUser>> repositoryProvider) {
        this.module = module;
        this.keyProvider = keyProvider;
        this.cacheProvider = cacheProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static UserSessionFactory create(AppUserRepositoryModule module, f<ContextualStringSource<String>> keyProvider, f<InMemoryCacheDataSource<String, DomainUser>> cacheProvider, f<SqlCacheRepository<String, DomainUser>> repositoryProvider) {
        return new UserSessionFactory(module, keyProvider, cacheProvider, repositoryProvider);
    }

    /**
     * Static form for callers that already hold all three parts. The instance fields are not
     * consulted.
     */
    public static AppUserRepository provideUserSession(AppUserRepositoryModule instance, ContextualStringSource<String> keyProvider, InMemoryCacheDataSource<String, DomainUser> cacheProvider, SqlCacheRepository<String, DomainUser> repositoryProvider) {
        return e_2.e(instance.provideAppUserRepository(keyProvider, cacheProvider, repositoryProvider));
    }

    @Override
    public AppUserRepository get() {
        return provideUserSession(module, keyProvider.get(), cacheProvider.get(), repositoryProvider.get());
    }
}
