/*
 * Builds the in-memory DomainUser cache keyed by String from a VersionExpirationPolicy and a
 * Clock. get() reads keyProvider, then clockProvider, and calls
 * AppUserRepositoryModule.provideAppUserMemorySource through the static provideUserCache,
 * returning the result after e_2.e.
 */
package app.di.factories;

import clock.Clock;
import com.cydaza.rider.domain.user.DomainUser;
import com.cydaza.rider.injector.application.AppUserRepositoryModule;
import cache.VersionExpirationPolicy;
import memory.InMemoryCacheDataSource;
import nd0.c_2;
import nd0.e_2;
import nd0.f;

public final class UserCacheFactory implements c_2<InMemoryCacheDataSource<String, DomainUser>> {
    public final AppUserRepositoryModule module;
    /**
     * keyProvider supplies the VersionExpirationPolicy, not a key. It is the module's first
     * argument.
     */
    public final f<VersionExpirationPolicy> keyProvider;
    public final f<Clock> clockProvider;

    public UserCacheFactory(AppUserRepositoryModule module, f<VersionExpirationPolicy> keyProvider, f<Clock> clockProvider) {
        this.module = module;
        this.keyProvider = keyProvider;
        this.clockProvider = clockProvider;
    }

    public static UserCacheFactory create(AppUserRepositoryModule module, f<VersionExpirationPolicy> keyProvider, f<Clock> clockProvider) {
        return new UserCacheFactory(module, keyProvider, clockProvider);
    }

    /**
     * Usable without an instance when the policy and the clock are already at hand. The fields are
     * not read.
     */
    public static InMemoryCacheDataSource<String, DomainUser> provideUserCache(AppUserRepositoryModule instance, VersionExpirationPolicy keyProvider, Clock clockProvider) {
        return e_2.e(instance.provideAppUserMemorySource(keyProvider, clockProvider));
    }

    @Override
    public InMemoryCacheDataSource<String, DomainUser> get() {
        return provideUserCache(module, keyProvider.get(), clockProvider.get());
    }
}
