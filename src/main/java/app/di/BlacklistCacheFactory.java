/*
 * Builds the String-keyed in-memory cache of UserBlacklistInformation from a Clock through
 * UserBlacklistInformationModule.provideBlacklistInMemoryCache. Its output type is the input that
 * BlacklistInformationStoreFactory asks for.
 */
package app.di;

import clock.Clock;
import com.cydaza.rider.domain.user.UserBlacklistInformation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import memorycache.InMemoryCacheDataSource;

public final class BlacklistCacheFactory implements Factory<InMemoryCacheDataSource<String, UserBlacklistInformation>> {
    public final UserBlacklistInformationModule module;
    public final Provider<Clock> clockProvider;

    public BlacklistCacheFactory(UserBlacklistInformationModule module,
                                 Provider<Clock> clockProvider) {
        this.module = module;
        this.clockProvider = clockProvider;
    }

    public static BlacklistCacheFactory create(UserBlacklistInformationModule module,
                                               Provider<Clock> clockProvider) {
        return new BlacklistCacheFactory(module,
                clockProvider);
    }

    @Override
    public InMemoryCacheDataSource<String, UserBlacklistInformation> get() {
        // A Clock is fetched on every call, so each cache the module builds gets whatever the
        // clock provider hands out at that moment.
        return provideBlacklistCache(module, clockProvider.get());
    }

    public static InMemoryCacheDataSource<String, UserBlacklistInformation> provideBlacklistCache(UserBlacklistInformationModule module, Clock clock) {
        // A null from the module becomes a NullPointerException instead of a null cache.
        return Preconditions.checkNotNullFromProvides(module.provideBlacklistInMemoryCache(clock));
    }
}
