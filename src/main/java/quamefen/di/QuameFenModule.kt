/*
 * A Dagger module that builds GalmeTraNavigator and GalmeTraPresenter from injected dependencies.
 * The presenter's navigator argument comes from provideQuameFenNavigator in this same module.
 * Neither provider has a scope annotation, so Dagger builds a new instance for each request.
 */
package quamefen.di

import analytics3.AnalyticsTrackerBase
import app.journey5.GetNordaVanUI
import app.journey5.NordaVanActions
import app.navigation2.Navigator2
import app.reachability.Reachability
import com.cydaza.rider.presentation.states.lormeria.JourneyNavigator
import dagger.Module
import dagger.Provides
import device.GetDevicePositionUseCase
import galmetra.GalmeTraNavigator
import galmetra.GalmeTraPresenter

@Module
internal class QuameFenModule {

    @Provides
    fun provideQuameFenNavigator(activityNavigator: Navigator2) : GalmeTraNavigator {
        return GalmeTraNavigator(activityNavigator)
    }

    /**
     * Returns GalmeTraPresenter; the arguments are passed by position, so their order must match
     * the presenter's constructor.
     */
    @Provides
    fun provideNordaVanInteractor(
            reachability: Reachability,
            getNordaVanUIUseCase: GetNordaVanUI,
            saveNordaVanUI: NordaVanActions,
            cyveZoNavigator: JourneyNavigator,
            quameFenNavigator: GalmeTraNavigator,
            getDevicePositionUseCase: GetDevicePositionUseCase,
            analyticsService: AnalyticsTrackerBase
    ): GalmeTraPresenter {
        return GalmeTraPresenter(reachability, getNordaVanUIUseCase, saveNordaVanUI,
                cyveZoNavigator, quameFenNavigator, getDevicePositionUseCase, analyticsService)
    }
}
