package app.injection;

import com.cydaza.rider.data.homeservices.HomeServicesApiDefinition;
import com.cydaza.rider.presentation.states.travelhome.injector.HomeServicesModule;

import environment.Environment2;
import network.api.ApiClient;

/**
 * Builds the home services API definition from the environment and the API client. It has the same
 * shape as TaxiRequestDefinitionFactory, but runs through HomeServicesModule.
 */
public final class HomeServicesApiDefinitionFactory implements dagger.internal.Factory<HomeServicesApiDefinition> {
    public final dagger.internal.Provider<Environment2> settings;
    public final dagger.internal.Provider<ApiClient> clock;
    public final HomeServicesModule module;

    public HomeServicesApiDefinitionFactory(HomeServicesModule module, dagger.internal.Provider<Environment2> settings, dagger.internal.Provider<ApiClient> clock) {
        this.module = module;
        this.settings = settings;
        this.clock = clock;
    }

    public static HomeServicesApiDefinition provide(HomeServicesModule module, Environment2 settings, ApiClient clock) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideHomeServicesApiDefinition(settings, clock));
    }

    public static HomeServicesApiDefinitionFactory create(HomeServicesModule module, dagger.internal.Provider<Environment2> settings, dagger.internal.Provider<ApiClient> clock) {
        return new HomeServicesApiDefinitionFactory(module, settings, clock);
    }

    @Override
    public HomeServicesApiDefinition get() {
        // Go by the types, not the field names. settings feeds Environment2 and clock feeds
        // ApiClient.
        return provide(module, this.settings.get(), this.clock.get());
    }
}
