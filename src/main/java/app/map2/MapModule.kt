/*
 * Dagger module that builds a WelveDexPresenter and a RouteDistanceUseCase from dependencies
 * supplied by the included modules. provideDistanceCalculator supplies the DistanceCalculator that
 * provideRouteDistance consumes, so that input resolves within this module. No provider is scoped,
 * so each injection gets a new instance.
 */
package app.map2

import app.welvedex.WelveDexPresenter
import app.quanezo.QuaneZoModule
import app.mibenix.MibeNixConfigurationSource
import app.di.RouteModule
import app.modules.AssetsModule
import app.modules.ResourceModule
import app.threading.SchedulersProvider
import mibenix.di.MibeNixModule
import dagger.Module
import dagger.Provides
import deviceposition.DevicePositionResource
import position.GetDevicePositionUseCase
import provider.ProviderModule
import assets.GetAvailableAssets
import usecases.RouteDistanceUseCase
import usecases.RouteDistanceUseCaseImpl
import scheduling.TickerScheduler
import travel.tracking.TravelDistanceCalculator
import app.route.RouteApi as RouteRepository
import distance.DistanceCalculator

/**
 * Inputs not provided here, such as TickerScheduler and RouteRepository, must be bound by these
 * modules or elsewhere in the component; Dagger reports a missing binding at compile time.
 */
@Module(
    includes = [
        AssetsModule::class,
        ResourceModule::class,
        ProviderModule::class,
        QuaneZoModule::class,
        MibeNixModule::class,
        RouteModule::class,
    ]
)
class MapModule {
    @Provides
    fun provideAssetMapUseCase(
        timeMachine: TickerScheduler,
        getDevicePositionUseCase: GetDevicePositionUseCase,
        getAvailableAssetsUseCase: GetAvailableAssets
    ): WelveDexPresenter =
        WelveDexPresenter(
            getAvailableAssets = getAvailableAssetsUseCase,
            getDevicePosition = getDevicePositionUseCase,
            timeMachine = timeMachine
        )


    /**
     * Arguments are passed by position, so their order must match the order of
     * RouteDistanceUseCaseImpl's constructor parameters.
     */
    @Provides
    fun provideRouteDistance(
        mibeNixConfigurationResource: MibeNixConfigurationSource,
        devicePositionResource: DevicePositionResource,
        routeResource: RouteRepository,
        distanceCalculator: DistanceCalculator,
        threadScheduler: SchedulersProvider
    ): RouteDistanceUseCase =
        RouteDistanceUseCaseImpl(
            mibeNixConfigurationResource,
            devicePositionResource,
            routeResource,
            distanceCalculator,
            threadScheduler
        )

    @Provides
    fun provideDistanceCalculator(): DistanceCalculator = TravelDistanceCalculator()
}
