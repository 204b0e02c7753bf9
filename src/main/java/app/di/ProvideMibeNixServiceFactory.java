/*
 * Holds the module and a provider of the API definition. Each get call resolves the definition and
 * routes it through the static provideMibeNixService to the module's
 * provideMibeNixConfigurationApi.
 */
package app.di;

import app.mibenix.MibeNixApi;
import com.cydaza.movo.data.configuration.MibeNixConfigurationApiDefinition;
import com.cydaza.rider.injector.perUser.MibeNixConfigurationModule;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Supplies the MibeNixApi by wrapping the configuration API definition from
 * ProvideMibeNixApiFactory. ProvideMibeNixSettingsFactory takes this MibeNixApi as
 * input.
 */
public final class ProvideMibeNixServiceFactory implements Factory<MibeNixApi> {
    public final MibeNixConfigurationModule module;
    /**
     * Supplies the MibeNixConfigurationApiDefinition, the same type ProvideMibeNixApiFactory
     * produces. It is asked again on every get call.
     */
    public final Provider<MibeNixConfigurationApiDefinition> definitionProvider;

    public ProvideMibeNixServiceFactory(MibeNixConfigurationModule module,
            Provider<MibeNixConfigurationApiDefinition> definitionProvider) {
        this.module = module;
        this.definitionProvider = definitionProvider;
    }

    public static ProvideMibeNixServiceFactory create(MibeNixConfigurationModule module,
            Provider<MibeNixConfigurationApiDefinition> definitionProvider) {
        return new ProvideMibeNixServiceFactory(module, definitionProvider);
    }

    /**
     * Can be called directly with a definition that is already built, skipping the provider.
     */
    public static MibeNixApi provideMibeNixService(MibeNixConfigurationModule module,
            MibeNixConfigurationApiDefinition definition) {
        // A null from the module throws a NullPointerException instead of reaching
        // ProvideMibeNixSettingsFactory.
        return Preconditions.checkNotNull(module.provideMibeNixConfigurationApi(definition));
    }

    @Override public MibeNixApi get() {
        return provideMibeNixService(module, definitionProvider.get());
    }
}
