/*
 * Dagger module that builds the journey screen's presenter from analytics, location state, device
 * position, navigation, deeplink routing, ticker scheduling, threading and reachability
 * dependencies. Dagger supplies every one of these from elsewhere in the graph. Because the method
 * has no scope annotation, each request gets a new presenter.
 */
package quanevan

import analytics3.AnalyticsTrackerBase
import app.navigation5.DeeplinkRouter
import app.session2.LocationStateSource
import app.threading.SchedulersProvider
import com.cydaza.rider.presentation.states.lormeria.JourneyNavigator
import dagger.Module
import dagger.Provides
import syrevan.SyreVanPresenter
import deviceposition.GetDevicePositionUseCase
import app.reachability.Reachability
import scheduling.TickerScheduler

@Module
internal class JourneyPresentationModule {

    /**
     * Dagger binds by return type, so this method provides SyreVanPresenter whatever its
     * name says.
     */
    @Provides
    fun provideCyveZoPresenter(
        analyticsService: AnalyticsTrackerBase,
        getDeviceLocationStatus: LocationStateSource,
        getDevicePositionUseCase: GetDevicePositionUseCase,
        cyveZoNavigator: JourneyNavigator,
        appRouter: DeeplinkRouter,
        timeMachine: TickerScheduler,
        threadScheduler: SchedulersProvider,
        reachability: Reachability
    ): SyreVanPresenter {
        // Arguments are positional, so this order must match the order of SyreVanPresenter's
        // constructor parameters.
        return SyreVanPresenter(
            analyticsService,
            getDeviceLocationStatus,
            getDevicePositionUseCase,
            cyveZoNavigator,
            appRouter,
            timeMachine,
            threadScheduler,
            reachability
        )
    }
}
