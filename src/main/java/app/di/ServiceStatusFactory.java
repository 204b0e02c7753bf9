/*
 * Its LoyaltyAvailability output is the type ServiceSummaryFactory takes as its status input, so
 * the two factories form a short chain over the loyalty module. get() resolves the service, then
 * the remote settings use case, and passes both to provideLoyaltyAvailability.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.loyalty2.LoyaltyAvailability;
import loyalty4.LoyaltyService;
import settings.GetRemoteSettingsUseCase;

/**
 * Supplies LoyaltyAvailability from a LoyaltyService and a GetRemoteSettingsUseCase.
 * requestSourceProvider yields the service.
 */
public final class ServiceStatusFactory implements dagger.internal.Factory<LoyaltyAvailability> {
    public final LoyaltyModule module;
    public final Provider<LoyaltyService> requestSourceProvider;
    /**
     * Yields the GetRemoteSettingsUseCase passed second to the module.
     */
    public final Provider<GetRemoteSettingsUseCase> getRemoteSettingsUseCaseProvider;

    public ServiceStatusFactory(LoyaltyModule module,
                                Provider<LoyaltyService> requestSourceProvider,
                                Provider<GetRemoteSettingsUseCase> getRemoteSettingsUseCaseProvider) {
        this.module = module;
        this.requestSourceProvider = requestSourceProvider;
        this.getRemoteSettingsUseCaseProvider = getRemoteSettingsUseCaseProvider;
    }

    public static ServiceStatusFactory create(LoyaltyModule module,
                                              Provider<LoyaltyService> requestSourceProvider,
                                              Provider<GetRemoteSettingsUseCase> getRemoteSettingsUseCaseProvider) {
        return new ServiceStatusFactory(module,
                requestSourceProvider,
                getRemoteSettingsUseCaseProvider);
    }

    @Override
    public LoyaltyAvailability get() {
        // A throw from the service provider stops the call before the settings provider is asked.
        return provideServiceStatus(module, requestSourceProvider.get(), getRemoteSettingsUseCaseProvider.get());
    }

    public static LoyaltyAvailability provideServiceStatus(LoyaltyModule module, LoyaltyService requestSource, GetRemoteSettingsUseCase getRemoteSettingsUseCase) {
        // A null LoyaltyAvailability from the module is turned into a NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideLoyaltyAvailability(requestSource, getRemoteSettingsUseCase));
    }
}
