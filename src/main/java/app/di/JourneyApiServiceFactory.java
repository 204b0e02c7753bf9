/*
 * Supplies ProgressRecording by passing a LoyaltyService to LoyaltyModule.provideLoyaltyRewards
 * and rejecting a null result.
 */
package app.di;

import app.loyalty2.ProgressRecording;
import loyalty4.LoyaltyService;

public final class JourneyApiServiceFactory implements dagger.internal.Factory<ProgressRecording> {
    public final LoyaltyModule module;
    /**
     * Yields the LoyaltyService on each get(); the only dependency besides the module.
     */
    public final dagger.internal.Provider<LoyaltyService> inputProvider;

    public JourneyApiServiceFactory(LoyaltyModule module, dagger.internal.Provider<LoyaltyService> inputProvider) {
        this.module = module;
        this.inputProvider = inputProvider;
    }

    /**
     * No caching here: each call repeats the lookup and the module call.
     */
    @Override
    public ProgressRecording get() {
        return provideJourneyApiService(this.module, this.inputProvider.get());
    }

    public static JourneyApiServiceFactory create(LoyaltyModule loyaltyModule, dagger.internal.Provider<LoyaltyService> inputProvider) {
        return new JourneyApiServiceFactory(loyaltyModule, inputProvider);
    }

    /**
     * Static route for callers that already hold a LoyaltyService; throws NullPointerException
     * when the module returns null.
     */
    public static ProgressRecording provideJourneyApiService(LoyaltyModule loyaltyModule, LoyaltyService loyaltyService) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(loyaltyModule.provideLoyaltyRewards(loyaltyService));
    }
}
