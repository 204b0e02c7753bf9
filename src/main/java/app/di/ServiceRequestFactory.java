/*
 * Supplies a LoyaltyProgressUseCase by passing one LoyaltyService to
 * LoyaltyModule.provideLoyaltyFlags.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.loyalty2.LoyaltyProgressUseCase;
import loyalty4.LoyaltyService;

public final class ServiceRequestFactory implements dagger.internal.Factory<LoyaltyProgressUseCase> {
    public final LoyaltyModule module;
    public final Provider<LoyaltyService> requestSourceProvider;

    /**
     * Stores both references as given; a null is only noticed when get() dereferences it.
     */
    public ServiceRequestFactory(LoyaltyModule module,
                                 Provider<LoyaltyService> requestSourceProvider) {
        this.module = module;
        this.requestSourceProvider = requestSourceProvider;
    }

    public static ServiceRequestFactory create(LoyaltyModule module,
                                               Provider<LoyaltyService> requestSourceProvider) {
        return new ServiceRequestFactory(module,
                requestSourceProvider);
    }

    @Override
    public LoyaltyProgressUseCase get() {
        // The service is looked up on each call and the module is called again each time, since no
        // result is kept.
        return provideServiceRequest(module, requestSourceProvider.get());
    }

    public static LoyaltyProgressUseCase provideServiceRequest(LoyaltyModule module, LoyaltyService requestSource) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(module.provideLoyaltyFlags(requestSource));
    }
}
