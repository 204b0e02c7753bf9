/*
 * This is the middle step of the metrics manager chain. It takes the MetricsProviderWrapper type
 * ItemRepositoryFactory supplies and returns the MetricsManager type ItemListFactory consumes.
 * RemoteSettings and SchedulersProvider come in through their own providers, and each get()
 * resolves all three and calls the module once.
 */
package app.di;

import metrics.MetricsProviderWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import metrics.MetricsManager;
import settings.RemoteSettings;
import app.threading.SchedulersProvider;

/**
 * Supplies MetricsManager from MetricsProviderWrapper, RemoteSettings and SchedulersProvider through
 * provideMetricsManager.
 */
public final class ItemStateFactory implements Factory<MetricsManager> {
    public final MetricsModule module;
    public final Provider<MetricsProviderWrapper> metricsProviderWrapperProvider;
    /**
     * Yields the RemoteSettings passed as the module's second argument.
     */
    public final Provider<RemoteSettings> settingsProvider;
    /**
     * ItemListFactory also asks for this same SchedulersProvider type. Whether both receive one
     * instance depends on the providers given, not on this class.
     */
    public final Provider<SchedulersProvider> schedulersProvider;

    public ItemStateFactory(MetricsModule module,
                            Provider<MetricsProviderWrapper> metricsProviderWrapperProvider,
                            Provider<RemoteSettings> settingsProvider,
                            Provider<SchedulersProvider> schedulersProvider) {
        this.module = module;
        this.metricsProviderWrapperProvider = metricsProviderWrapperProvider;
        this.settingsProvider = settingsProvider;
        this.schedulersProvider = schedulersProvider;
    }

    public static ItemStateFactory create(MetricsModule module,
                                          Provider<MetricsProviderWrapper> metricsProviderWrapperProvider,
                                          Provider<RemoteSettings> settingsProvider,
                                          Provider<SchedulersProvider> schedulersProvider) {
        return new ItemStateFactory(module,
                metricsProviderWrapperProvider,
                settingsProvider,
                schedulersProvider);
    }

    @Override
    public MetricsManager get() {
        // The module call takes its arguments in the order wrapper, settings, schedulers, and the
        // three provider lookups also run in that order.
        return provideItemState(module, metricsProviderWrapperProvider.get(), settingsProvider.get(), schedulersProvider.get());
    }

    public static MetricsManager provideItemState(MetricsModule module, MetricsProviderWrapper metricsProviderWrapper, RemoteSettings settings, SchedulersProvider schedulersProvider) {
        // A null module result is turned into a NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideMetricsManager(metricsProviderWrapper, settings, schedulersProvider));
    }
}
