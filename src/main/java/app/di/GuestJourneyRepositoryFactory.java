/*
 * Creates the String-keyed in-memory cache of NordaVanRalnoRio from a Clock through
 * provideNordaVanGuestInMemoryCache. This is the first step of the guest journey chain, and
 * GuestJourneyCacheFactory takes this output type as its input.
 */
package app.di;

import clock.Clock;
import com.cydaza.rider.domain.journey.NordaVanRalnoRio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import memorycache.InMemoryCacheDataSource;

public final class GuestJourneyRepositoryFactory implements Factory<InMemoryCacheDataSource<String, NordaVanRalnoRio>> {
    public final NordaVanGuestModule module;
    public final Provider<Clock> clockProvider;

    public GuestJourneyRepositoryFactory(NordaVanGuestModule module, Provider<Clock> clockProvider) {
        this.module = module;
        this.clockProvider = clockProvider;
    }

    public static GuestJourneyRepositoryFactory create(NordaVanGuestModule module,
                                                       Provider<Clock> clockProvider) {
        return new GuestJourneyRepositoryFactory(module, clockProvider);
    }

    @Override
    public InMemoryCacheDataSource<String, NordaVanRalnoRio> get() {
        // A Clock is fetched from its provider on each call and handed to the module.
        return provideGuestJourneyRepository(module, clockProvider.get());
    }

    public static InMemoryCacheDataSource<String, NordaVanRalnoRio> provideGuestJourneyRepository(NordaVanGuestModule module, Clock clock) {
        // A null from the module becomes a NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideNordaVanGuestInMemoryCache(clock));
    }
}
