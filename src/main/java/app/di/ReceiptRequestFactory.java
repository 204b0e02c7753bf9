package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import experiments.GetExperimentVariantUseCase;
import app.user.ShowToolTipUseCase;
import app.loyalty2.TooltipStateSource;
import user.UserRepository;

/**
 * Supplies TooltipStateSource through LoyaltyModule.provideTooltipVariant. Go by the types, not
 * the field names: ioSessionProvider yields ShowToolTipUseCase, tripSettingsProvider yields
 * GetExperimentVariantUseCase, and paymentStorageProvider yields UserRepository.
 */
public final class ReceiptRequestFactory implements Factory<TooltipStateSource> {
    public final LoyaltyModule module;
    public final Provider<ShowToolTipUseCase> ioSessionProvider;
    public final Provider<GetExperimentVariantUseCase> tripSettingsProvider;
    public final Provider<UserRepository> paymentStorageProvider;

    public ReceiptRequestFactory(LoyaltyModule module,
                                 Provider<ShowToolTipUseCase> ioSessionProvider,
                                 Provider<GetExperimentVariantUseCase> tripSettingsProvider,
                                 Provider<UserRepository> paymentStorageProvider) {
        this.module = module;
        this.ioSessionProvider = ioSessionProvider;
        this.tripSettingsProvider = tripSettingsProvider;
        this.paymentStorageProvider = paymentStorageProvider;
    }

    public static ReceiptRequestFactory create(LoyaltyModule module,
                                               Provider<ShowToolTipUseCase> ioSessionProvider,
                                               Provider<GetExperimentVariantUseCase> tripSettingsProvider,
                                               Provider<UserRepository> paymentStorageProvider) {
        return new ReceiptRequestFactory(module,
                ioSessionProvider,
                tripSettingsProvider,
                paymentStorageProvider);
    }

    @Override
    public TooltipStateSource get() {
        // All three providers are resolved again, in argument order, each time get() runs.
        return provideReceiptRequest(module, ioSessionProvider.get(), tripSettingsProvider.get(), paymentStorageProvider.get());
    }

    public static TooltipStateSource provideReceiptRequest(LoyaltyModule module, ShowToolTipUseCase ioSession, GetExperimentVariantUseCase tripSettings, UserRepository paymentStorage) {
        // A null from the module raises NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideTooltipVariant(ioSession, tripSettings, paymentStorage));
    }
}
