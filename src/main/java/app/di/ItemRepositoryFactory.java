/*
 * This is the first step of the metrics manager chain. Its MetricsProviderWrapper output is the
 * type ItemStateFactory takes, which in turn feeds ItemListFactory.
 */
package app.di;

import metrics.MetricsProviderWrapper;
import metrics.RiderMetricProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds MetricsProviderWrapper by passing a single RiderMetricProvider to
 * MetricsModule.provideMetricsProviderWrapper. Nothing is stored between calls.
 */
public final class ItemRepositoryFactory implements Factory<MetricsProviderWrapper> {
    public final MetricsModule module;
    /**
     * Yields the RiderMetricProvider passed to the module; it is resolved again on each get().
     */
    public final Provider<RiderMetricProvider> providerProvider;

    public ItemRepositoryFactory(MetricsModule module,
                                 Provider<RiderMetricProvider> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    public static ItemRepositoryFactory create(MetricsModule module,
                                               Provider<RiderMetricProvider> providerProvider) {
        return new ItemRepositoryFactory(module,
                providerProvider);
    }

    @Override
    public MetricsProviderWrapper get() {
        return provideItemRepository(module, providerProvider.get());
    }

    public static MetricsProviderWrapper provideItemRepository(MetricsModule module, RiderMetricProvider provider) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null, so a
        // MetricsProviderWrapper from here is never null.
        return Preconditions.checkNotNullFromProvides(module.provideMetricsProviderWrapper(provider));
    }
}
