package app.injection;

import com.cydaza.rider.data.taxi.TaxiRequestDefinition;

import environment.Environment2;
import network.api.ApiClient;

/**
 * Builds the TaxiRequestDefinition from the Environment2 and ApiClient providers.
 */
public final class TaxiRequestDefinitionFactory implements dagger.internal.Factory<TaxiRequestDefinition> {
    public final dagger.internal.Provider<Environment2> settings;
    public final dagger.internal.Provider<ApiClient> clock;
    public final TaxiModule module;

    public TaxiRequestDefinitionFactory(TaxiModule module, dagger.internal.Provider<Environment2> settings, dagger.internal.Provider<ApiClient> clock) {
        this.module = module;
        this.settings = settings;
        this.clock = clock;
    }

    public static TaxiRequestDefinition provide(TaxiModule module, Environment2 settings, ApiClient clock) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideTaxiRequestDefinition(settings, clock));
    }

    public static TaxiRequestDefinitionFactory create(TaxiModule module, dagger.internal.Provider<Environment2> settings, dagger.internal.Provider<ApiClient> clock) {
        return new TaxiRequestDefinitionFactory(module, settings, clock);
    }

    @Override
    public TaxiRequestDefinition get() {
        // The field named clock holds the ApiClient. It fills the second parameter of
        // provideTaxiRequestDefinition.
        return provide(module, this.settings.get(), this.clock.get());
    }
}
