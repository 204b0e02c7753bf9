/*
 * Builds route access from the unqualified ApiClient and the environment's base URL. RouteApi and
 * RouteRepository are each served by a RouteRepository built on that definition.
 */
package app.di

import config.Environment
import app.route.RouteApi
import app.route.RouteRepository
import app.route.RouteRepository as RouteApiClient
import com.cydaza.rider.data.route.RouteApiDefinition
import dagger.Module
import dagger.Provides
import network.api.ApiClient
import network.api.ApiServiceFactory

@Module
internal class RouteModule {

    /**
     * RouteApiClient is an alias of RouteRepository, so this binding and provideRouteRepository
     * create separate instances of the same class.
     */
    @Provides
    fun provideRouteApi(definition: RouteApiDefinition): RouteApi =
        RouteApiClient(definition)

    @Provides
    fun provideRouteApiDefinition(
        environment: Environment,
        client: ApiClient,
    ): RouteApiDefinition = ApiServiceFactory(
        url = environment.baseUrl(),
        cydazaApiClient = client,
    ).createService(RouteApiDefinition::class)

    @Provides
    fun provideRouteRepository(
        definition: RouteApiDefinition
    ): RouteRepository = RouteRepository(definition)
}
