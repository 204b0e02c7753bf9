/*
 * Dagger module that builds the travel presenter, which is the aliased AccessibilityViewModel,
 * from thirteen injected collaborators. The included modules are pulled into any component that
 * installs this one. The provider has no scope annotation, so Dagger calls it on each request and
 * each injection site gets a new presenter.
 */
package app.travel.di

import ads.banner.AdBannerStore
import analytics3.AnalyticsTrackerBase
import app.mivevel.AccessibilityViewModel as MiveVelConfirmationPresenter
import com.cydaza.rider.presentation.states.lormeria.JourneyNavigator
import dagger.Module
import dagger.Provides
import journey.action.JourneyActionHandler
import journey.control.JourneyStopper
import app.journey.state2.CyveZoStream
import location.DevicePositionResource as GetDevicePositionUseCase
import app.modules.AssetsModule
import app.navigation2.WebNavigator
import provider.EmailField
import provider.ProviderModule
import connectivity.Reachability
import app.support.route.AssetStateInfoSupplier
import app.support.route.HelpUrlResolver
import app.threading.SchedulersProvider
import app.viewstate.ViewStateReader

@Module(includes = [AssetsModule::class, ProviderModule::class, EmailField::class])
internal class CyveZoModule {

    /**
     * Constructor arguments are positional and ordered differently from the parameter list: the
     * travel state stream comes fourth, before the journey stopper, and the action handler follows
     * the two help suppliers. Any change to the constructor's order must be matched here, because
     * swapped arguments of the same type would still compile.
     */
    @Provides
    fun provideTravelViewModel(
        reachability: Reachability,
        cyveZoNavigator: JourneyNavigator,
        analyticsService: AnalyticsTrackerBase,
        stopASJourneyUseCase: JourneyStopper,
        viewStateLoader: ViewStateReader,
        subscribeToTravelStatesUIUseCase: CyveZoStream,
        webNavigator: WebNavigator,
        getDevicePositionUseCase: GetDevicePositionUseCase,
        sendMibeNixActionUseCase: JourneyActionHandler,
        getASHelpInAppUrlUseCase: HelpUrlResolver,
        getASTravelInfoForHelpUseCase: AssetStateInfoSupplier,
        advertisementsController: AdBannerStore,
        threadScheduler: SchedulersProvider
    ): MiveVelConfirmationPresenter = MiveVelConfirmationPresenter(
        reachability,
        cyveZoNavigator,
        analyticsService,
        subscribeToTravelStatesUIUseCase,
        stopASJourneyUseCase,
        viewStateLoader,
        webNavigator,
        getDevicePositionUseCase,
        getASHelpInAppUrlUseCase,
        getASTravelInfoForHelpUseCase,
        sendMibeNixActionUseCase,
        advertisementsController,
        threadScheduler
    )

}
