/*
 * This is the last step of the guest journey chain among these factories. A String-keyed
 * TieredCache of NordaVanRalnoRio is handed to NordaVanGuestModule to get a
 * GuestRiderLoaderSource, and no factory here takes that output as input.
 */
package app.di;

import guest.GuestRiderLoaderSource;

import cache.TieredCache;
import com.cydaza.rider.domain.journey.NordaVanRalnoRio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies GuestRiderLoaderSource through provideNordaVanGuestStore. Its input is the
 * TieredCache type that GuestJourneyCacheFactory produces.
 */
public final class GuestJourneyCoordinatorFactory implements Factory<GuestRiderLoaderSource> {
    public final NordaVanGuestModule module;
    /**
     * Yields the String-keyed TieredCache passed to the module; it is resolved again on each
     * get().
     */
    public final Provider<TieredCache<String, NordaVanRalnoRio>> journeySourceProvider;

    public GuestJourneyCoordinatorFactory(NordaVanGuestModule module,
                                          Provider<TieredCache<String, NordaVanRalnoRio>> journeySourceProvider) {
        this.module = module;
        this.journeySourceProvider = journeySourceProvider;
    }

    public static GuestJourneyCoordinatorFactory create(NordaVanGuestModule module,
                                                        Provider<TieredCache<String, NordaVanRalnoRio>> journeySourceProvider) {
        return new GuestJourneyCoordinatorFactory(module,
                journeySourceProvider);
    }

    @Override
    public GuestRiderLoaderSource get() {
        return provideGuestJourneyCoordinator(module, journeySourceProvider.get());
    }

    public static GuestRiderLoaderSource provideGuestJourneyCoordinator(NordaVanGuestModule module, TieredCache<String, NordaVanRalnoRio> journeySource) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null, instead
        // of passing null to whoever asked for the loader source.
        return Preconditions.checkNotNullFromProvides(module.provideNordaVanGuestStore(journeySource));
    }
}
