/*
 * Builds a TooltipStateSource from three inputs: a ShowToolTipUseCase, a
 * GetExperimentVariantUseCase and a UserRepository. get() looks up each of them from its provider
 * in that order and passes them to LoyaltyModule.provideTooltipVariant in the same order. No
 * factory here takes its output as an input.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import experiments.GetExperimentVariantUseCase;
import app.user.ShowToolTipUseCase;
import app.loyalty2.TooltipStateSource;
import user.UserRepository;

/**
 * Supplies TooltipStateSource through LoyaltyModule.provideTooltipVariant.
 */
public final class ReceiptRequestFactory implements Factory<TooltipStateSource> {
    public final LoyaltyModule module;
    public final Provider<ShowToolTipUseCase> showToolTipUseCaseProvider;
    public final Provider<GetExperimentVariantUseCase> getExperimentVariantUseCaseProvider;
    public final Provider<UserRepository> userRepositoryProvider;

    /**
     * Stores the module and the three providers without checks. A null here only fails once get()
     * or the static method dereferences it.
     */
    public ReceiptRequestFactory(LoyaltyModule module,
                                 Provider<ShowToolTipUseCase> showToolTipUseCaseProvider,
                                 Provider<GetExperimentVariantUseCase> getExperimentVariantUseCaseProvider,
                                 Provider<UserRepository> userRepositoryProvider) {
        this.module = module;
        this.showToolTipUseCaseProvider = showToolTipUseCaseProvider;
        this.getExperimentVariantUseCaseProvider = getExperimentVariantUseCaseProvider;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    public static ReceiptRequestFactory create(LoyaltyModule module,
                                               Provider<ShowToolTipUseCase> showToolTipUseCaseProvider,
                                               Provider<GetExperimentVariantUseCase> getExperimentVariantUseCaseProvider,
                                               Provider<UserRepository> userRepositoryProvider) {
        return new ReceiptRequestFactory(module,
                showToolTipUseCaseProvider,
                getExperimentVariantUseCaseProvider,
                userRepositoryProvider);
    }

    @Override
    public TooltipStateSource get() {
        // Each call makes three provider lookups, then one module call. If a lookup throws, no
        // TooltipStateSource is built.
        return provideReceiptRequest(module, showToolTipUseCaseProvider.get(), getExperimentVariantUseCaseProvider.get(), userRepositoryProvider.get());
    }

    public static TooltipStateSource provideReceiptRequest(LoyaltyModule module, ShowToolTipUseCase showToolTipUseCase, GetExperimentVariantUseCase getExperimentVariantUseCase, UserRepository userRepository) {
        // checkNotNullFromProvides throws NullPointerException on a null module result, so the
        // returned source is never null.
        return Preconditions.checkNotNullFromProvides(module.provideTooltipVariant(showToolTipUseCase, getExperimentVariantUseCase, userRepository));
    }
}
