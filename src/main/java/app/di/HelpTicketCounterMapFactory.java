package app.di;

import clock.Clock;
import com.cydaza.rider.domain.support.HelpTicketCounter;
import memorycache.InMemoryCacheDataSource;

/**
 * First step of the help ticket chain: a String-keyed in-memory cache whose output
 * HelpTicketCounterCacheFactory consumes.
 */
public final class HelpTicketCounterMapFactory implements dagger.internal.Factory<InMemoryCacheDataSource<String, HelpTicketCounter>> {
    public final HelpTicketCounterModule module;
    /**
     * Despite the name, this yields the Clock handed to the cache.
     */
    public final dagger.internal.Provider<Clock> cacheProvider;

    public HelpTicketCounterMapFactory(HelpTicketCounterModule module, dagger.internal.Provider<Clock> cacheProvider) {
        this.module = module;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public InMemoryCacheDataSource<String, HelpTicketCounter> get() {
        return provideHelpTicketCounterMap(this.module, this.cacheProvider.get());
    }

    public static HelpTicketCounterMapFactory create(HelpTicketCounterModule helpTicketCounterModule, dagger.internal.Provider<Clock> cacheProvider) {
        return new HelpTicketCounterMapFactory(helpTicketCounterModule, cacheProvider);
    }

    public static InMemoryCacheDataSource<String, HelpTicketCounter> provideHelpTicketCounterMap(HelpTicketCounterModule helpTicketCounterModule, Clock clock) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(helpTicketCounterModule.provideHelpTicketCounterCache(clock));
    }
}
