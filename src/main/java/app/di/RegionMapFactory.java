/*
 * Creates the String-keyed in-memory Region map from a Clock through
 * RegionModule.provideRegionCache; RegionCacheFactory takes this map type as input.
 */
package app.di;

import clock.Clock;
import com.cydaza.rider.domain.region.Region;
import memorycache.InMemoryCacheDataSource;

public final class RegionMapFactory implements dagger.internal.Factory<InMemoryCacheDataSource<String, Region>> {
    public final RegionModule module;
    /**
     * Clock resolved anew on each get() and forwarded untouched.
     */
    public final dagger.internal.Provider<Clock> clockProvider;

    public RegionMapFactory(RegionModule module, dagger.internal.Provider<Clock> clockProvider) {
        this.module = module;
        this.clockProvider = clockProvider;
    }

    /**
     * Resolves the Clock and asks the module once per call; no map instance is kept.
     */
    @Override
    public InMemoryCacheDataSource<String, Region> get() {
        return provideRegionMap(this.module, this.clockProvider.get());
    }

    public static RegionMapFactory create(RegionModule regionModule, dagger.internal.Provider<Clock> clockProvider) {
        return new RegionMapFactory(regionModule, clockProvider);
    }

    /**
     * Throws NullPointerException if provideRegionCache returns null.
     */
    public static InMemoryCacheDataSource<String, Region> provideRegionMap(RegionModule regionModule, Clock clock) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(regionModule.provideRegionCache(clock));
    }
}
