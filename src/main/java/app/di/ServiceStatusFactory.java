package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.loyalty2.LoyaltyAvailability;
import loyalty4.LoyaltyService;
import settings.GetRemoteSettingsUseCase;

/**
 * Supplies LoyaltyAvailability from a LoyaltyService and a GetRemoteSettingsUseCase.
 * requestSourceProvider yields the service and locationSourceProvider yields the remote settings
 * use case.
 */
public final class ServiceStatusFactory implements dagger.internal.Factory<LoyaltyAvailability> {
    public final LoyaltyModule module;
    public final Provider<LoyaltyService> requestSourceProvider;
    public final Provider<GetRemoteSettingsUseCase> locationSourceProvider;

    public ServiceStatusFactory(LoyaltyModule module,
                                Provider<LoyaltyService> requestSourceProvider,
                                Provider<GetRemoteSettingsUseCase> locationSourceProvider) {
        this.module = module;
        this.requestSourceProvider = requestSourceProvider;
        this.locationSourceProvider = locationSourceProvider;
    }

    public static ServiceStatusFactory create(LoyaltyModule module,
                                              Provider<LoyaltyService> requestSourceProvider,
                                              Provider<GetRemoteSettingsUseCase> locationSourceProvider) {
        return new ServiceStatusFactory(module,
                requestSourceProvider,
                locationSourceProvider);
    }

    @Override
    public LoyaltyAvailability get() {
        // The service is resolved before the settings use case on every call.
        return provideServiceStatus(module, requestSourceProvider.get(), locationSourceProvider.get());
    }

    public static LoyaltyAvailability provideServiceStatus(LoyaltyModule module, LoyaltyService requestSource, GetRemoteSettingsUseCase locationSource) {
        // A null from provideLoyaltyAvailability raises NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideLoyaltyAvailability(requestSource, locationSource));
    }
}
