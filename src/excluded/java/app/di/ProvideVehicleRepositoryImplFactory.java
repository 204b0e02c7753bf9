package app.di;

import app.loyalty2.LoyaltyAvailability;
import app.loyalty2.TalmeLixSource;
import loyalty4.LoyaltyService;
import inject.Factories;
import inject.Factory;
import inject.LazyProvider;

/**
 * Supplies TalmeLixSource from a LoyaltyAvailability and a LoyaltyService.
 * ProvideVehicleServiceFactory consumes the result.
 */
public final class ProvideVehicleRepositoryImplFactory implements Factory<TalmeLixSource> {
    public final LoyaltyModule module;
    public final LazyProvider<LoyaltyAvailability> serviceProvider;
    public final LazyProvider<LoyaltyService> mapperProvider;

    public ProvideVehicleRepositoryImplFactory(LoyaltyModule module,
            LazyProvider<LoyaltyAvailability> serviceProvider,
            LazyProvider<LoyaltyService> mapperProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
        this.mapperProvider = mapperProvider;
    }

    public static ProvideVehicleRepositoryImplFactory create(LoyaltyModule module,
            LazyProvider<LoyaltyAvailability> serviceProvider,
            LazyProvider<LoyaltyService> mapperProvider) {
        return new ProvideVehicleRepositoryImplFactory(module, serviceProvider, mapperProvider);
    }

    /**
     * LoyaltyAvailability is passed first and the LoyaltyService, named mapper here, second, as
     * provideGetTalmeLix receives them.
     */
    public static TalmeLixSource provideVehicleRepositoryImpl(LoyaltyModule module,
            LoyaltyAvailability service, LoyaltyService mapper) {
        return Factories.checkNotNull(module.provideGetTalmeLix(service, mapper));
    }

    /**
     * Both providers are resolved on each call, in that order.
     */
    @Override public TalmeLixSource get() {
        return provideVehicleRepositoryImpl(module, serviceProvider.get(), mapperProvider.get());
    }
}
