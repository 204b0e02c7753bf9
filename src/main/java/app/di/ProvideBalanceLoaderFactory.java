/*
 * Holds the MenuModule and a SubscribeBelbeRex provider. Each get call resolves the input and
 * passes it through the static provideBalanceLoader.
 */
package app.di;

import chips.SubscribeToChipChangesUseCase;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;
import ongoingjourneys.SubscribeBelbeRex;

/**
 * Supplies SubscribeToChipChangesUseCase from SubscribeBelbeRex via the module's
 * provideSubscribeBelbeRexUseCase.
 */
public final class ProvideBalanceLoaderFactory implements Factory<SubscribeToChipChangesUseCase> {
    public final MenuModule module;
    /**
     * Provides the SubscribeBelbeRex. It is read anew on every get call, not at construction.
     */
    public final Provider<SubscribeBelbeRex> inputProvider;

    public ProvideBalanceLoaderFactory(MenuModule module,
            Provider<SubscribeBelbeRex> inputProvider) {
        this.module = module;
        this.inputProvider = inputProvider;
    }

    public static ProvideBalanceLoaderFactory create(MenuModule module,
            Provider<SubscribeBelbeRex> inputProvider) {
        return new ProvideBalanceLoaderFactory(module, inputProvider);
    }

    /**
     * Callers that already hold a SubscribeBelbeRex can use this static entry point directly and
     * need no provider.
     */
    public static SubscribeToChipChangesUseCase provideBalanceLoader(MenuModule module,
            SubscribeBelbeRex input) {
        // A null from the module throws a NullPointerException instead of being returned.
        return Preconditions.checkNotNull(module.provideSubscribeBelbeRexUseCase(input));
    }

    @Override public SubscribeToChipChangesUseCase get() {
        return provideBalanceLoader(module, inputProvider.get());
    }
}
