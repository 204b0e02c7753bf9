/*
 * Produces the String-keyed in-memory Discount cache from CachesModule.provideDiscountCache, fed
 * with the Clock that the provider supplies.
 */
package app.di;

import clock.Clock;
import com.cydaza.rider.domain.discounts.Discount;
import memorycache.InMemoryCacheDataSource;

public final class DiscountMapFactory implements dagger.internal.Factory<InMemoryCacheDataSource<String, Discount>> {
    public final CachesModule module;
    /**
     * The Clock is resolved on each get() and handed unchanged to the module.
     */
    public final dagger.internal.Provider<Clock> clockProvider;

    public DiscountMapFactory(CachesModule module, dagger.internal.Provider<Clock> clockProvider) {
        this.module = module;
        this.clockProvider = clockProvider;
    }

    /**
     * Each call asks the module again; this class holds no instance of the cache.
     */
    @Override
    public InMemoryCacheDataSource<String, Discount> get() {
        return provideDiscountMap(this.module, this.clockProvider.get());
    }

    public static DiscountMapFactory create(CachesModule cachesModule, dagger.internal.Provider<Clock> clockProvider) {
        return new DiscountMapFactory(cachesModule, clockProvider);
    }

    /**
     * Throws NullPointerException if provideDiscountCache returns null.
     */
    public static InMemoryCacheDataSource<String, Discount> provideDiscountMap(CachesModule cachesModule, Clock clock) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(cachesModule.provideDiscountCache(clock));
    }
}
