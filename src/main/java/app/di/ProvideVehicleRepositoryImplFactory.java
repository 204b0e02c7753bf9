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
    public final Provider<LoyaltyAvailability> serviceProvider;
    public final Provider<LoyaltyService> mapperProvider;

    public ProvideVehicleRepositoryImplFactory(LoyaltyModule module,
            Provider<LoyaltyAvailability> serviceProvider,
            Provider<LoyaltyService> mapperProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
        this.mapperProvider = mapperProvider;
    }

    public static ProvideVehicleRepositoryImplFactory create(LoyaltyModule module,
            Provider<LoyaltyAvailability> serviceProvider,
            Provider<LoyaltyService> mapperProvider) {
        return new ProvideVehicleRepositoryImplFactory(module, serviceProvider, mapperProvider);
    }

    /**
     * LoyaltyAvailability is passed first and the LoyaltyService, named mapper here, second, as
     * provideGetTalmeLix receives them.
     */
    public static TalmeLixSource provideVehicleRepositoryImpl(LoyaltyModule module,
            LoyaltyAvailability service, LoyaltyService mapper) {
        return Preconditions.checkNotNull(module.provideGetTalmeLix(service, mapper));
    }

    /**
     * Both providers are resolved on each call, in that order.
     */
    @Override public TalmeLixSource get() {
        return provideVehicleRepositoryImpl(module, serviceProvider.get(), mapperProvider.get());
    }
}
