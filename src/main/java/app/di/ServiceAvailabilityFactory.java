/*
 * Supplies a PartnerEnabledCheck by handing a LoyaltyService to LoyaltyModule.provideLoyaltyStore.
 * Each get() fetches the service again and calls the module anew.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.loyalty2.PartnerEnabledCheck;
import loyalty4.LoyaltyService;

public final class ServiceAvailabilityFactory implements dagger.internal.Factory<PartnerEnabledCheck> {
    public final LoyaltyModule module;
    /**
     * Yields the LoyaltyService; ServiceRequestFactory, ServiceStatusFactory and
     * ServiceSummaryFactory each take a provider of the same type.
     */
    public final Provider<LoyaltyService> requestSourceProvider;

    public ServiceAvailabilityFactory(LoyaltyModule module,
                                      Provider<LoyaltyService> requestSourceProvider) {
        this.module = module;
        this.requestSourceProvider = requestSourceProvider;
    }

    public static ServiceAvailabilityFactory create(LoyaltyModule module,
                                                    Provider<LoyaltyService> requestSourceProvider) {
        return new ServiceAvailabilityFactory(module,
                requestSourceProvider);
    }

    @Override
    public PartnerEnabledCheck get() {
        return provideServiceAvailability(module, requestSourceProvider.get());
    }

    public static PartnerEnabledCheck provideServiceAvailability(LoyaltyModule module, LoyaltyService requestSource) {
        // A null module result becomes a NullPointerException rather than a null
        // PartnerEnabledCheck.
        return Preconditions.checkNotNullFromProvides(module.provideLoyaltyStore(requestSource));
    }
}
