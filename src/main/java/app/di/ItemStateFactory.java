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
 * provideMetricsManager. Go by the types, not the field names: loggerProvider yields
 * SchedulersProvider and settingsProvider yields RemoteSettings.
 */
public final class ItemStateFactory implements Factory<MetricsManager> {
    public final MetricsModule module;
    public final Provider<MetricsProviderWrapper> itemRepositoryProvider;
    public final Provider<RemoteSettings> settingsProvider;
    public final Provider<SchedulersProvider> loggerProvider;

    public ItemStateFactory(MetricsModule module,
                            Provider<MetricsProviderWrapper> itemRepositoryProvider,
                            Provider<RemoteSettings> settingsProvider,
                            Provider<SchedulersProvider> loggerProvider) {
        this.module = module;
        this.itemRepositoryProvider = itemRepositoryProvider;
        this.settingsProvider = settingsProvider;
        this.loggerProvider = loggerProvider;
    }

    public static ItemStateFactory create(MetricsModule module,
                                          Provider<MetricsProviderWrapper> itemRepositoryProvider,
                                          Provider<RemoteSettings> settingsProvider,
                                          Provider<SchedulersProvider> loggerProvider) {
        return new ItemStateFactory(module,
                itemRepositoryProvider,
                settingsProvider,
                loggerProvider);
    }

    @Override
    public MetricsManager get() {
        // The repository, then the settings, then the schedulers are resolved on each call.
        return provideItemState(module, itemRepositoryProvider.get(), settingsProvider.get(), loggerProvider.get());
    }

    public static MetricsManager provideItemState(MetricsModule module, MetricsProviderWrapper itemRepository, RemoteSettings settings, SchedulersProvider logger) {
        // A null manager becomes a NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideMetricsManager(itemRepository, settings, logger));
    }
}
