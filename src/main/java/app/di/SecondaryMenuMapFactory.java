/*
 * Produces the String-keyed in-memory SecondaryMenu cache from a Clock through
 * CachesModule.provideSecondaryMenuCache, in the same shape as DiscountMapFactory and
 * UserProfileMapFactory.
 */
package app.di;

import clock.Clock;
import com.cydaza.rider.domain.menu.SecondaryMenu;
import memorycache.InMemoryCacheDataSource;

public final class SecondaryMenuMapFactory implements dagger.internal.Factory<InMemoryCacheDataSource<String, SecondaryMenu>> {
    public final CachesModule module;
    /**
     * Clock resolved on each get() and handed straight to the module.
     */
    public final dagger.internal.Provider<Clock> clockProvider;

    public SecondaryMenuMapFactory(CachesModule module, dagger.internal.Provider<Clock> clockProvider) {
        this.module = module;
        this.clockProvider = clockProvider;
    }

    /**
     * One lookup and one module call per invocation; nothing is stored.
     */
    @Override
    public InMemoryCacheDataSource<String, SecondaryMenu> get() {
        return provideSecondaryMenuMap(this.module, this.clockProvider.get());
    }

    public static SecondaryMenuMapFactory create(CachesModule cachesModule, dagger.internal.Provider<Clock> clockProvider) {
        return new SecondaryMenuMapFactory(cachesModule, clockProvider);
    }

    /**
     * A null cache from the module raises NullPointerException here.
     */
    public static InMemoryCacheDataSource<String, SecondaryMenu> provideSecondaryMenuMap(CachesModule cachesModule, Clock clock) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(cachesModule.provideSecondaryMenuCache(clock));
    }
}
