/*
 * Dagger bindings for route calculation: the calculator is marked reusable, so Dagger may cache
 * it, while each request for the route result provider builds a new ResultNavigation.
 */
package app.di.routes

import dagger.Module
import dagger.Provides
import dagger.Reusable
import routing.RouteResultProvider
import travel.tracking.DriverRouteCalculator
import travel.tracking.ResultNavigation

@Module
class RouteModule {

    @Reusable
    @Provides
    fun provideDriverRouteCalculator() = DriverRouteCalculator()

    @Provides
    fun provideRouteService(): RouteResultProvider = ResultNavigation()

    companion object {
        val version
            get() = VERSION
        private const val VERSION = 1
    }
}
