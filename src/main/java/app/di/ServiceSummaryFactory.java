/*
 * Combines a LoyaltyAvailability, the type ServiceStatusFactory supplies, with a LoyaltyService
 * through LoyaltyModule.provideLoyaltyGate to build a LoyaltyBenefitAvailability. Each get()
 * resolves both inputs in that order and calls the module once.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.loyalty2.LoyaltyAvailability;
import app.loyalty2.LoyaltyBenefitAvailability;
import loyalty4.LoyaltyService;

public final class ServiceSummaryFactory implements dagger.internal.Factory<LoyaltyBenefitAvailability> {
    public final LoyaltyModule module;
    /**
     * Yields the LoyaltyAvailability passed first to the module.
     */
    public final Provider<LoyaltyAvailability> serviceStatusProvider;
    /**
     * This provider's value is passed second; ServiceStatusFactory takes a provider of this same
     * type.
     */
    public final Provider<LoyaltyService> requestSourceProvider;

    public ServiceSummaryFactory(LoyaltyModule module,
                                 Provider<LoyaltyAvailability> serviceStatusProvider,
                                 Provider<LoyaltyService> requestSourceProvider) {
        this.module = module;
        this.serviceStatusProvider = serviceStatusProvider;
        this.requestSourceProvider = requestSourceProvider;
    }

    public static ServiceSummaryFactory create(LoyaltyModule module,
                                               Provider<LoyaltyAvailability> serviceStatusProvider,
                                               Provider<LoyaltyService> requestSourceProvider) {
        return new ServiceSummaryFactory(module,
                serviceStatusProvider,
                requestSourceProvider);
    }

    @Override
    public LoyaltyBenefitAvailability get() {
        // Both lookups happen on every call; no result is cached between calls.
        return provideServiceSummary(module, serviceStatusProvider.get(), requestSourceProvider.get());
    }

    public static LoyaltyBenefitAvailability provideServiceSummary(LoyaltyModule module, LoyaltyAvailability serviceStatus, LoyaltyService requestSource) {
        // A null from provideLoyaltyGate is rejected with a NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideLoyaltyGate(serviceStatus, requestSource));
    }
}
