/*
 * Builds a MibeNixConfigurationApiDefinition on demand. get pulls an Environment2 and an ApiClient
 * from the stored providers and hands both, with the module, to the static provideMibeNixApi. That
 * method delegates to the module and rejects a null result.
 */
package app.di;

import com.cydaza.movo.data.configuration.MibeNixConfigurationApiDefinition;
import com.cydaza.rider.injector.perUser.MibeNixConfigurationModule;
import environment.Environment2;
import network.api.ApiClient;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Supplies the asset-sharing configuration API definition from an Environment2 and an ApiClient.
 * ProvideMibeNixServiceFactory wraps the result.
 */
public final class ProvideMibeNixApiFactory implements Factory<MibeNixConfigurationApiDefinition> {
    public final MibeNixConfigurationModule module;
    /**
     * Supplies the Environment2, which becomes the module method's first argument.
     */
    public final Provider<Environment2> retrofitProvider;
    /**
     * Supplies the ApiClient, which is passed second.
     */
    public final Provider<ApiClient> configProvider;

    public ProvideMibeNixApiFactory(MibeNixConfigurationModule module,
            Provider<Environment2> retrofitProvider,
            Provider<ApiClient> configProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
        this.configProvider = configProvider;
    }

    public static ProvideMibeNixApiFactory create(MibeNixConfigurationModule module,
            Provider<Environment2> retrofitProvider,
            Provider<ApiClient> configProvider) {
        return new ProvideMibeNixApiFactory(module, retrofitProvider, configProvider);
    }

    public static MibeNixConfigurationApiDefinition provideMibeNixApi(
            MibeNixConfigurationModule module, Environment2 retrofit, ApiClient config) {
        // Preconditions.checkNotNull throws a NullPointerException if the module returns null, so
        // callers of get never receive null.
        return Preconditions.checkNotNull(module.provideMibeNixApiDefinition(retrofit, config));
    }

    @Override public MibeNixConfigurationApiDefinition get() {
        return provideMibeNixApi(module, retrofitProvider.get(), configProvider.get());
    }
}
