/*
 * Holds the LoyaltyModule with providers for LoyaltyAvailability and LoyaltyService. get reads
 * them in that order, as Java evaluates arguments left to right, and passes them through the
 * static provideVehicleRepositoryImpl.
 */
package app.di;

import app.loyalty2.LoyaltyAvailability;
import app.loyalty2.TalmeLixSource;
import loyalty4.LoyaltyService;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Supplies TalmeLixSource from a LoyaltyAvailability and a LoyaltyService.
 * ProvideVehicleServiceFactory consumes the result.
 */
public final class ProvideVehicleRepositoryImplFactory implements dagger.internal.Factory<TalmeLixSource> {
    public final LoyaltyModule module;
    /**
     * Supplies the LoyaltyAvailability, the module method's first argument.
     */
    public final Provider<LoyaltyAvailability> loyaltyAvailabilityProvider;
    /**
     * Supplies the LoyaltyService, which is passed second; other loyalty factories here take the
     * same type.
     */
    public final Provider<LoyaltyService> loyaltyServiceProvider;

    public ProvideVehicleRepositoryImplFactory(LoyaltyModule module,
            Provider<LoyaltyAvailability> loyaltyAvailabilityProvider,
            Provider<LoyaltyService> loyaltyServiceProvider) {
        this.module = module;
        this.loyaltyAvailabilityProvider = loyaltyAvailabilityProvider;
        this.loyaltyServiceProvider = loyaltyServiceProvider;
    }

    /**
     * create only stores the module and providers, so neither provider is resolved until get.
     */
    public static ProvideVehicleRepositoryImplFactory create(LoyaltyModule module,
            Provider<LoyaltyAvailability> loyaltyAvailabilityProvider,
            Provider<LoyaltyService> loyaltyServiceProvider) {
        return new ProvideVehicleRepositoryImplFactory(module, loyaltyAvailabilityProvider, loyaltyServiceProvider);
    }

    /**
     * LoyaltyAvailability is passed first and the LoyaltyService, named mapper here, second, as
     * provideGetTalmeLix receives them.
     */
    public static TalmeLixSource provideVehicleRepositoryImpl(LoyaltyModule module,
            LoyaltyAvailability loyaltyAvailability, LoyaltyService loyaltyService) {
        // A null from the module throws a NullPointerException. The two parameters have different
        // types, so the compiler rejects a swap.
        return Preconditions.checkNotNull(module.provideGetTalmeLix(loyaltyAvailability, loyaltyService));
    }

    @Override public TalmeLixSource get() {
        return provideVehicleRepositoryImpl(module, loyaltyAvailabilityProvider.get(), loyaltyServiceProvider.get());
    }
}
