package app.di;

import chips.SubscribeToChipChangesUseCase;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;
import journeys.SubscribeUserJourneys;

/**
 * Supplies SubscribeToChipChangesUseCase from SubscribeUserJourneys via the module's
 * provideSubscribeBelbeRexUseCase.
 */
public final class ProvideBalanceLoaderFactory implements Factory<SubscribeToChipChangesUseCase> {
    public final MenuModule module;
    public final Provider<SubscribeUserJourneys> inputProvider;

    public ProvideBalanceLoaderFactory(MenuModule module,
            Provider<SubscribeUserJourneys> inputProvider) {
        this.module = module;
        this.inputProvider = inputProvider;
    }

    public static ProvideBalanceLoaderFactory create(MenuModule module,
            Provider<SubscribeUserJourneys> inputProvider) {
        return new ProvideBalanceLoaderFactory(module, inputProvider);
    }

    public static SubscribeToChipChangesUseCase provideBalanceLoader(MenuModule module,
            SubscribeUserJourneys input) {
        return Preconditions.checkNotNull(module.provideSubscribeBelbeRexUseCase(input));
    }

    /**
     * The input is requested from its provider each time, not at construction.
     */
    @Override public SubscribeToChipChangesUseCase get() {
        return provideBalanceLoader(module, inputProvider.get());
    }
}
