/*
 * Produces the String-keyed in-memory HelpTicketCounter map from a Clock, the first link of the
 * counter chain that HelpTicketCounterCacheFactory continues.
 */
package app.di;

import clock.Clock;
import com.cydaza.rider.domain.support.HelpTicketCounter;
import memorycache.InMemoryCacheDataSource;

public final class HelpTicketCounterMapFactory implements dagger.internal.Factory<InMemoryCacheDataSource<String, HelpTicketCounter>> {
    public final HelpTicketCounterModule module;
    /**
     * Clock resolved anew on each get() and passed straight to the module.
     */
    public final dagger.internal.Provider<Clock> clockProvider;

    public HelpTicketCounterMapFactory(HelpTicketCounterModule module, dagger.internal.Provider<Clock> clockProvider) {
        this.module = module;
        this.clockProvider = clockProvider;
    }

    /**
     * Returns whatever the module builds for the Clock obtained on this call; the factory stores
     * neither.
     */
    @Override
    public InMemoryCacheDataSource<String, HelpTicketCounter> get() {
        return provideHelpTicketCounterMap(this.module, this.clockProvider.get());
    }

    public static HelpTicketCounterMapFactory create(HelpTicketCounterModule helpTicketCounterModule, dagger.internal.Provider<Clock> clockProvider) {
        return new HelpTicketCounterMapFactory(helpTicketCounterModule, clockProvider);
    }

    /**
     * Calls provideHelpTicketCounterCache, which yields the map type here; a null return becomes
     * NullPointerException.
     */
    public static InMemoryCacheDataSource<String, HelpTicketCounter> provideHelpTicketCounterMap(HelpTicketCounterModule helpTicketCounterModule, Clock clock) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(helpTicketCounterModule.provideHelpTicketCounterCache(clock));
    }
}
