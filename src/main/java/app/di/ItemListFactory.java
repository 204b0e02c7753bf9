/*
 * This is the last step of the metrics manager chain here. The MetricsManager type and a
 * SchedulersProvider go to MetricsModule.provideMetricsRepository, which returns a
 * MetricsRepository. The factory keeps no result, so each get() resolves both inputs and calls the
 * module again.
 */
package app.di;

import metrics.MetricsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import metrics.MetricsManager;
import app.threading.SchedulersProvider;

/**
 * Builds MetricsRepository from MetricsManager, the type ItemStateFactory produces, and SchedulersProvider.
 * itemStateProvider yields the manager and schedulersProvider yields the schedulers.
 */
public final class ItemListFactory implements Factory<MetricsRepository> {
    public final MetricsModule module;
    public final Provider<MetricsManager> itemStateProvider;
    public final Provider<SchedulersProvider> schedulersProvider;

    /**
     * Stores the module and both providers unchecked.
     */
    public ItemListFactory(MetricsModule module,
                           Provider<MetricsManager> itemStateProvider,
                           Provider<SchedulersProvider> schedulersProvider) {
        this.module = module;
        this.itemStateProvider = itemStateProvider;
        this.schedulersProvider = schedulersProvider;
    }

    public static ItemListFactory create(MetricsModule module,
                                         Provider<MetricsManager> itemStateProvider,
                                         Provider<SchedulersProvider> schedulersProvider) {
        return new ItemListFactory(module,
                itemStateProvider,
                schedulersProvider);
    }

    @Override
    public MetricsRepository get() {
        // The manager is resolved before the schedulers, by Java's left-to-right argument order. A
        // throw from either lookup stops the call before the module is reached.
        return provideItemList(module, itemStateProvider.get(), schedulersProvider.get());
    }

    public static MetricsRepository provideItemList(MetricsModule module, MetricsManager itemState, SchedulersProvider schedulersProvider) {
        // A null result from the module is reported as a NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideMetricsRepository(itemState, schedulersProvider));
    }
}
