/*
 * Produces a HomeServicesApi. It gets a HomeServicesApiDefinition through the definition field,
 * passes it to HomeServicesModule.provideHomeServicesApi, and runs the module's return value
 * through nd0.e_2.e.
 */
package app.injection;

import com.cydaza.rider.data.homeservices.HomeServicesApiDefinition;
import com.cydaza.rider.presentation.states.travelhome.injector.HomeServicesModule;

import homeservice.HomeServicesApi;

public final class HomeServicesDataSourceFactory implements nd0.c_2<HomeServicesApi> {
    public final nd0.f<HomeServicesApiDefinition> definition;
    public final HomeServicesModule module;

    public HomeServicesDataSourceFactory(HomeServicesModule module, nd0.f<HomeServicesApiDefinition> definition) {
        this.module = module;
        this.definition = definition;
    }

    public static HomeServicesApi provide(HomeServicesModule module, HomeServicesApiDefinition definition) {
        return nd0.e_2.e(module.provideHomeServicesApi(definition));
    }

    public static HomeServicesDataSourceFactory create(HomeServicesModule module, nd0.f<HomeServicesApiDefinition> definition) {
        return new HomeServicesDataSourceFactory(module, definition);
    }

    @Override
    public HomeServicesApi get() {
        // Nothing is cached here: each call fetches the definition and calls the module again, and
        // going through the static provide keeps this path the same as provide.
        return provide(module, this.definition.get());
    }
}
