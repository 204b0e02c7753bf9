/*
 * Produces the MibeNixConfigurationSource by asking the module's provideMibeNixService to combine
 * a MibeNixApi with a tiered cache keyed by String. It takes javax.inject.Provider rather than
 * dagger.internal.Provider, and its fields are private, so the providers can be set only through
 * the constructor or create.
 */
package app.di;

import app.mibenix.MibeNixApi;
import app.mibenix.MibeNixConfigurationSource;
import cache.RxTieredCache;
import com.cydaza.movo.domain.configuration.MibeNixConfiguration;
import com.cydaza.rider.injector.perUser.MibeNixConfigurationModule;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProvideMibeNixSettingsFactory implements Factory<MibeNixConfigurationSource> {
    private final MibeNixConfigurationModule module;

    /**
     * Supplies the MibeNixApi and is read again on every get call.
     */
    private final Provider<MibeNixApi> apiProvider;

    /**
     * Supplies the RxTieredCache of MibeNixConfiguration values, keyed by String.
     */
    private final Provider<RxTieredCache<String, MibeNixConfiguration>> configMapProvider;

    public ProvideMibeNixSettingsFactory(MibeNixConfigurationModule module, Provider<MibeNixApi> apiProvider,
            Provider<RxTieredCache<String, MibeNixConfiguration>> configMapProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.configMapProvider = configMapProvider;
    }

    @Override
    public MibeNixConfigurationSource get() {
        // Each call asks both providers again, the api first and the cache second, following
        // Java's left-to-right argument order.
        return provideMibeNixSettings(module, apiProvider.get(), configMapProvider.get());
    }

    public static ProvideMibeNixSettingsFactory create(MibeNixConfigurationModule module,
            Provider<MibeNixApi> apiProvider,
            Provider<RxTieredCache<String, MibeNixConfiguration>> configMapProvider) {
        return new ProvideMibeNixSettingsFactory(module, apiProvider, configMapProvider);
    }

    /**
     * Combines the MibeNixApi from ProvideMibeNixServiceFactory with a String-keyed
     * tiered configuration cache into the configuration source.
     */
    public static MibeNixConfigurationSource provideMibeNixSettings(MibeNixConfigurationModule module,
            MibeNixApi api, RxTieredCache<String, MibeNixConfiguration> configMap) {
        // A null from the module becomes a NullPointerException here rather than reaching callers.
        return Preconditions.checkNotNull(module.provideMibeNixService(api, configMap));
    }
}
