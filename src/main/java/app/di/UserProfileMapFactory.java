/*
 * Produces the String-keyed in-memory DomainUserProfile cache from a Clock through
 * CachesModule.provideUserProfileCache, in the same shape as the Discount and SecondaryMenu map
 * factories.
 */
package app.di;

import clock.Clock;
import com.cydaza.rider.domain.profile.DomainUserProfile;
import memorycache.InMemoryCacheDataSource;

public final class UserProfileMapFactory implements dagger.internal.Factory<InMemoryCacheDataSource<String, DomainUserProfile>> {
    public final CachesModule module;
    /**
     * Clock resolved on each get() and passed straight to the module.
     */
    public final dagger.internal.Provider<Clock> clockProvider;

    public UserProfileMapFactory(CachesModule module, dagger.internal.Provider<Clock> clockProvider) {
        this.module = module;
        this.clockProvider = clockProvider;
    }

    /**
     * One lookup and one module call per invocation; no instance is retained.
     */
    @Override
    public InMemoryCacheDataSource<String, DomainUserProfile> get() {
        return provideUserProfileMap(this.module, this.clockProvider.get());
    }

    public static UserProfileMapFactory create(CachesModule cachesModule, dagger.internal.Provider<Clock> clockProvider) {
        return new UserProfileMapFactory(cachesModule, clockProvider);
    }

    /**
     * Throws NullPointerException if provideUserProfileCache returns null.
     */
    public static InMemoryCacheDataSource<String, DomainUserProfile> provideUserProfileMap(CachesModule cachesModule, Clock clock) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(cachesModule.provideUserProfileCache(clock));
    }
}
