/*
 * Combines the blacklist API source and the tiered blacklist cache into a UserBlacklistRepository
 * through provideUserBlacklistInformationRepository. Its two inputs are the types that
 * BlacklistInformationRepositoryFactory and BlacklistInformationStoreFactory supply, and no
 * factory here consumes its output.
 */
package app.di;

import cache.RxTieredCache;
import com.cydaza.rider.domain.user.UserBlacklistInformation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import user.UserBlacklistApi;
import user.UserBlacklistRepository;

public final class BlacklistPolicyFactory implements Factory<UserBlacklistRepository> {
    public final UserBlacklistInformationModule module;
    /**
     * Named repositoryProvider, but it yields the UserBlacklistApi, not the
     * UserBlacklistRepository this factory returns.
     */
    public final Provider<UserBlacklistApi> repositoryProvider;
    public final Provider<RxTieredCache<String, UserBlacklistInformation>> cacheProvider;

    public BlacklistPolicyFactory(UserBlacklistInformationModule module,
                                  Provider<UserBlacklistApi> repositoryProvider,
                                  Provider<RxTieredCache<String, UserBlacklistInformation>> cacheProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.cacheProvider = cacheProvider;
    }

    public static BlacklistPolicyFactory create(UserBlacklistInformationModule module,
                                                Provider<UserBlacklistApi> repositoryProvider,
                                                Provider<RxTieredCache<String, UserBlacklistInformation>> cacheProvider) {
        return new BlacklistPolicyFactory(module,
                repositoryProvider,
                cacheProvider);
    }

    @Override
    public UserBlacklistRepository get() {
        // Resolves the API first and the cache second, following Java's left-to-right argument
        // order, then makes one module call.
        return provideBlacklistPolicy(module, repositoryProvider.get(), cacheProvider.get());
    }

    public static UserBlacklistRepository provideBlacklistPolicy(UserBlacklistInformationModule module, UserBlacklistApi repository, RxTieredCache<String, UserBlacklistInformation> cache) {
        // A null result is turned into a NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideUserBlacklistInformationRepository(repository, cache));
    }
}
