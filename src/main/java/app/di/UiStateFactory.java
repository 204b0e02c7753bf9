/*
 * Supplies UiScheduler by passing a SchedulersProvider to UiModule.provideUiScheduler and
 * rejecting a null result.
 */
package app.di;

import app.threading.SchedulersProvider;
import ui.UiScheduler;

public final class UiStateFactory implements dagger.internal.Factory<UiScheduler> {
    public final UiModule module;
    /**
     * Yields the SchedulersProvider, the same type RouteServiceFactory consumes.
     */
    public final dagger.internal.Provider<SchedulersProvider> inputProvider;

    public UiStateFactory(UiModule module, dagger.internal.Provider<SchedulersProvider> inputProvider) {
        this.module = module;
        this.inputProvider = inputProvider;
    }

    /**
     * Resolves the provider and calls the module on every invocation; nothing is stored.
     */
    @Override
    public UiScheduler get() {
        return provideUiState(this.module, this.inputProvider.get());
    }

    public static UiStateFactory create(UiModule uiModule, dagger.internal.Provider<SchedulersProvider> inputProvider) {
        return new UiStateFactory(uiModule, inputProvider);
    }

    /**
     * Throws NullPointerException if provideUiScheduler returns null.
     */
    public static UiScheduler provideUiState(UiModule uiModule, SchedulersProvider schedulersProvider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(uiModule.provideUiScheduler(schedulersProvider));
    }
}
