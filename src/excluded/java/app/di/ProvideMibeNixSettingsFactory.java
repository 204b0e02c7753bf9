package app.di;

import app.mibenix.MibeNixApi;
import app.mibenix.MibeNixConfigurationSource;
import cache.RxTieredCache;
import com.cydaza.movo.domain.configuration.MibeNixConfiguration;
import com.cydaza.rider.injector.perUser.MibeNixConfigurationModule;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideMibeNixSettingsFactory implements Factory<MibeNixConfigurationSource> {
    /**
     * Combines the MibeNixApi from ProvideMibeNixServiceFactory with a String-keyed
     * tiered configuration cache into the configuration source.
     */
    public static MibeNixConfigurationSource provideMibeNixSettings(MibeNixConfigurationModule module,
            MibeNixApi api, RxTieredCache<String, MibeNixConfiguration> configMap) {
        return Preconditions.checkNotNull(module.provideMibeNixService(api, configMap));
    }
}
