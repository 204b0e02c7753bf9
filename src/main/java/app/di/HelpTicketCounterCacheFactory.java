/*
 * Wraps the in-memory HelpTicketCounter map into an RxTieredCache through
 * provideHelpTicketCounterCacheRepository; its input is the type HelpTicketCounterMapFactory
 * yields, and its output is the type HelpTicketCounterRepositoryFactory consumes.
 */
package app.di;

import cache.RxTieredCache;
import com.cydaza.rider.domain.support.HelpTicketCounter;
import memorycache.InMemoryCacheDataSource;

public final class HelpTicketCounterCacheFactory implements dagger.internal.Factory<RxTieredCache<String, HelpTicketCounter>> {
    public final HelpTicketCounterModule module;
    /**
     * Supplies the String-keyed map that the module receives; looked up again on each get().
     */
    public final dagger.internal.Provider<InMemoryCacheDataSource<String, HelpTicketCounter>> mapProvider;

    public HelpTicketCounterCacheFactory(HelpTicketCounterModule module, dagger.internal.Provider<InMemoryCacheDataSource<String, HelpTicketCounter>> mapProvider) {
        this.module = module;
        this.mapProvider = mapProvider;
    }

    /**
     * One map lookup and one module call per invocation; no result is kept on the factory.
     */
    @Override
    public RxTieredCache<String, HelpTicketCounter> get() {
        return provideHelpTicketCounterCache(this.module, this.mapProvider.get());
    }

    public static HelpTicketCounterCacheFactory create(HelpTicketCounterModule helpTicketCounterModule, dagger.internal.Provider<InMemoryCacheDataSource<String, HelpTicketCounter>> mapProvider) {
        return new HelpTicketCounterCacheFactory(helpTicketCounterModule, mapProvider);
    }

    /**
     * The module's provideHelpTicketCounterCacheRepository builds the cache here, while
     * provideHelpTicketCounterCache builds the map in HelpTicketCounterMapFactory; a null result
     * raises NullPointerException.
     */
    public static RxTieredCache<String, HelpTicketCounter> provideHelpTicketCounterCache(HelpTicketCounterModule helpTicketCounterModule, InMemoryCacheDataSource<String, HelpTicketCounter> inMemoryCacheDataSource) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(helpTicketCounterModule.provideHelpTicketCounterCacheRepository(inMemoryCacheDataSource));
    }
}
