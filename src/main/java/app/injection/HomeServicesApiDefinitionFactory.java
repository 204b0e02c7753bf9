/*
 * Dagger factory that builds the HomeServicesApiDefinition by giving an Environment2 and an
 * ApiClient to HomeServicesModule.provideHomeServicesApiDefinition. Its output is the definition
 * that HomeServicesDataSourceFactory passes to provideHomeServicesApi, so it sits ahead of that
 * factory in the home services API chain.
 */
package app.injection;

import com.cydaza.rider.data.homeservices.HomeServicesApiDefinition;
import com.cydaza.rider.presentation.states.travelhome.injector.HomeServicesModule;

import environment.Environment2;
import network.api.ApiClient;

public final class HomeServicesApiDefinitionFactory implements dagger.internal.Factory<HomeServicesApiDefinition> {
    public final dagger.internal.Provider<Environment2> environment;
    public final dagger.internal.Provider<ApiClient> apiClient;
    public final HomeServicesModule module;

    public HomeServicesApiDefinitionFactory(HomeServicesModule module, dagger.internal.Provider<Environment2> environment, dagger.internal.Provider<ApiClient> apiClient) {
        this.module = module;
        this.environment = environment;
        this.apiClient = apiClient;
    }

    public static HomeServicesApiDefinition provide(HomeServicesModule module, Environment2 environment, ApiClient apiClient) {
        // checkNotNullFromProvides throws a NullPointerException if the module method returns
        // null, so a null definition fails here rather than later where it is used.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideHomeServicesApiDefinition(environment, apiClient));
    }

    public static HomeServicesApiDefinitionFactory create(HomeServicesModule module, dagger.internal.Provider<Environment2> environment, dagger.internal.Provider<ApiClient> apiClient) {
        return new HomeServicesApiDefinitionFactory(module, environment, apiClient);
    }

    @Override
    public HomeServicesApiDefinition get() {
        // Each call resolves both providers and calls the module again.
        return provide(module, this.environment.get(), this.apiClient.get());
    }
}
