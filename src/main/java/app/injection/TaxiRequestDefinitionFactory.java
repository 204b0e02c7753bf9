/*
 * Dagger factory for the first step of the taxi chain these factories form. It gives an
 * Environment2 and an ApiClient to TaxiModule.provideTaxiRequestDefinition. The resulting
 * TaxiRequestDefinition becomes a TaxiApi and then a TaxiRepository through
 * TaxiRequestDataSourceFactory and TaxiRepositoryFactory.
 */
package app.injection;

import com.cydaza.rider.data.taxi.TaxiRequestDefinition;

import environment.Environment2;
import network.api.ApiClient;

public final class TaxiRequestDefinitionFactory implements dagger.internal.Factory<TaxiRequestDefinition> {
    public final dagger.internal.Provider<Environment2> environment;
    public final dagger.internal.Provider<ApiClient> apiClient;
    public final TaxiModule module;

    public TaxiRequestDefinitionFactory(TaxiModule module, dagger.internal.Provider<Environment2> environment, dagger.internal.Provider<ApiClient> apiClient) {
        this.module = module;
        this.environment = environment;
        this.apiClient = apiClient;
    }

    public static TaxiRequestDefinition provide(TaxiModule module, Environment2 environment, ApiClient apiClient) {
        // It takes the same inputs as HomeServicesApiDefinitionFactory but passes them to a
        // different module, and checkNotNullFromProvides rejects a null result here.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideTaxiRequestDefinition(environment, apiClient));
    }

    public static TaxiRequestDefinitionFactory create(TaxiModule module, dagger.internal.Provider<Environment2> environment, dagger.internal.Provider<ApiClient> apiClient) {
        return new TaxiRequestDefinitionFactory(module, environment, apiClient);
    }

    @Override
    public TaxiRequestDefinition get() {
        // Environment2 is resolved before ApiClient on each call, and the module is invoked again
        // every time.
        return provide(module, this.environment.get(), this.apiClient.get());
    }
}
