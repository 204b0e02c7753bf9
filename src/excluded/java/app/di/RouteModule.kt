package app.di

import app.config.Environment
import app.route.RouteApi
import app.route.RouteRepository
import app.route.data.RouteApiClient
import com.cydaza.rider.data.route.RouteApiDefinition
import dagger.Module
import dagger.Provides
import network.api.ApiClient
import network.api.ApiServiceFactory

@Module
internal class RouteModule {

    @Provides
    fun provideRouteApi(definition: RouteApiDefinition): RouteApi =
        RouteApiClient(definition)

    /**
     * Uses the unqualified ApiClient, which NetworkModule builds with retryOnFailure(true).
     */
    @Provides
    fun provideRouteApiDefinition(
        environment: Environment,
        client: ApiClient,
    ): RouteApiDefinition = ApiServiceFactory(
        baseUrl = environment.baseUrl(),
        client = client,
    ).createService(RouteApiDefinition::class)

    /**
     * Unscoped, so each injection gets a new RouteRepository and any state it holds is not shared.
     */
    @Provides
    fun provideRouteRepository(
        routeApi: RouteApi
    ): RouteRepository = RouteRepository(routeApi)
}
