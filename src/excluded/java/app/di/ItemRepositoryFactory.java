package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import metrics.ItemRepository;
import metrics.ItemSource;

/**
 * Builds ItemRepository by passing a single ItemSource to
 * MetricsModule.provideMetricsProviderWrapper. Nothing is stored between calls.
 */
public final class ItemRepositoryFactory implements Factory<ItemRepository> {
    public final MetricsModule module;
    public final Provider<ItemSource> providerProvider;

    public ItemRepositoryFactory(MetricsModule module,
                                 Provider<ItemSource> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    public static ItemRepositoryFactory create(MetricsModule module,
                                               Provider<ItemSource> providerProvider) {
        return new ItemRepositoryFactory(module,
                providerProvider);
    }

    @Override
    public ItemRepository get() {
        return provideItemRepository(module, providerProvider.get());
    }

    public static ItemRepository provideItemRepository(MetricsModule module, ItemSource provider) {
        // A null result fails fast with NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideMetricsProviderWrapper(provider));
    }
}
