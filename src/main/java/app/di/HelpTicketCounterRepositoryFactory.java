/*
 * Joins a TicketCounterProvider with the RxTieredCache of counters into a
 * HelpTicketCounterRepository via HelpTicketCounterModule.provideHelpTicketCounter. Its two inputs
 * are the types HelpTicketCounterServiceFactory and HelpTicketCounterCacheFactory produce, so when
 * fed by those factories, building it pulls the whole counter chain up from an ApiClient and a
 * Clock.
 */
package app.di;

import app.support.TicketCounterProvider;
import app.support.route.HelpTicketCounterRepository;
import cache.RxTieredCache;
import com.cydaza.rider.domain.support.HelpTicketCounter;

public final class HelpTicketCounterRepositoryFactory implements dagger.internal.Factory<HelpTicketCounterRepository> {
    public final HelpTicketCounterModule module;
    /**
     * Yields the TicketCounterProvider; resolved before cacheProvider on each get().
     */
    public final dagger.internal.Provider<TicketCounterProvider> serviceProvider;
    public final dagger.internal.Provider<RxTieredCache<String, HelpTicketCounter>> cacheProvider;

    public HelpTicketCounterRepositoryFactory(HelpTicketCounterModule module, dagger.internal.Provider<TicketCounterProvider> serviceProvider, dagger.internal.Provider<RxTieredCache<String, HelpTicketCounter>> cacheProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
        this.cacheProvider = cacheProvider;
    }

    /**
     * Two lookups and one module call per invocation; nothing is memoized.
     */
    @Override
    public HelpTicketCounterRepository get() {
        return provideHelpTicketCounterRepository(this.module, this.serviceProvider.get(), this.cacheProvider.get());
    }

    public static HelpTicketCounterRepositoryFactory create(HelpTicketCounterModule helpTicketCounterModule, dagger.internal.Provider<TicketCounterProvider> serviceProvider, dagger.internal.Provider<RxTieredCache<String, HelpTicketCounter>> cacheProvider) {
        return new HelpTicketCounterRepositoryFactory(helpTicketCounterModule, serviceProvider, cacheProvider);
    }

    /**
     * Service comes first and cache second, matching provideHelpTicketCounter; a null from the
     * module raises NullPointerException.
     */
    public static HelpTicketCounterRepository provideHelpTicketCounterRepository(HelpTicketCounterModule helpTicketCounterModule, TicketCounterProvider ticketCounterProvider, RxTieredCache<String, HelpTicketCounter> rxTieredCache) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(helpTicketCounterModule.provideHelpTicketCounter(ticketCounterProvider, rxTieredCache));
    }
}
