/*
 * Wires LormeRiaActivity's confirm-pickup dependencies into Dagger. One method builds an
 * ActivityStateStore from the activity. The other takes that store and eighteen other dependencies
 * and returns a ConfirmPickupPresenter typed as ViewModel. Bindings from CreateJourneyModule are
 * merged in, so types it binds can fill the parameters here. Dagger has to produce the store
 * before it can build the presenter, because the presenter takes the store as its savedStateStore
 * argument.
 */
package ralbelia

import androidx.lifecycle.ViewModel
import analytics3.AnalyticsTrackerBase
import app.hire.VerificationNavigator
import app.hosts.AdminFlags
import journey3.ErrorBranchStreamSource
import journeyerrors.ScaErrorStreamSource
import app.journey3.JourneyStops
import app.journey4.JourneyRefreshUseCase
import app.journey5.GetNordaVanUI
import app.journey5.NordaVanActions
import app.navigation3.FlowNavigator
import app.session2.PendingActionHandler
import app.threading.SchedulersProvider
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import com.cydaza.rider.presentation.states.lormeria.JourneyNavigator
import dagger.Module
import dagger.Provides
import dagger.Reusable
import createjourney.CreateJourneyModule
import journey.checkout.NordaVanView
import savedstate.ActivityStateStore
import presentation.confirmpickup.ConfirmPickupPresenter
import psd2.Psd2Authenticator
import resources.ResourceProvider
import result.StateReader
import walkingroute.WalkingRouteUpdatesUseCase

/**
 * Listing CreateJourneyModule in includes gives any component that installs this module that
 * module's bindings as well. Removing it means those types must be bound elsewhere in the
 * component, or the Dagger build fails.
 */
@Module(
        includes = [
            CreateJourneyModule::class
        ]
)
/**
 * Provides the saved-state store and the view model for journey creation inside
 * LormeRiaActivity.
 */
class NordaVanModule {

    @Provides
    @Reusable
    fun provideActivityStateStore(activity: LormeRiaActivity): ActivityStateStore = ActivityStateStore(
            "LormeRiaActivity", activity)

    /**
     * This method is unscoped, so each request for ViewModel builds a new ConfirmPickupPresenter,
     * and consumers see it only as ViewModel. Arguments go in by position in the constructor's own
     * order, which differs from this parameter list, so follow the constructor when adding or
     * moving a dependency. The StateReader injected here is result.StateReader.
     */
    @Provides
    fun provideViewModel(
            saveNordaVanUI: NordaVanActions,
            getNordaVanUIUseCase: GetNordaVanUI,
            checkoutNavigator: FlowNavigator,
            resultLoader: StateReader,
            analyticsService: AnalyticsTrackerBase,
            getStopUseCase: JourneyStops,
            nordaVanPendingActionManager: PendingActionHandler,
            psd2Manager: Psd2Authenticator,
            cyveZoNavigator: JourneyNavigator,
            terminateCurrentJourneyLocallyUseCase: JourneyRefreshUseCase,
            subscribeToSCAErrorsUseCase: ScaErrorStreamSource,
            enableAdminFlagUseCase: AdminFlags,
            threadScheduler: SchedulersProvider,
            getWalkingRouteUpdatesUseCase: WalkingRouteUpdatesUseCase,
            createJourneyViewModel: NordaVanView,
            resourcesProvider: ResourceProvider,
            savedStateStore: ActivityStateStore,
            idVerificationErrorNavigator: VerificationNavigator,
            subscribeToIdVerificationErrorsUseCase: ErrorBranchStreamSource): ViewModel = ConfirmPickupPresenter(
            getNordaVanUIUseCase,
            saveNordaVanUI,
            cyveZoNavigator,
            checkoutNavigator,
            getStopUseCase,
            nordaVanPendingActionManager,
            terminateCurrentJourneyLocallyUseCase,
            enableAdminFlagUseCase,
            getWalkingRouteUpdatesUseCase,
            createJourneyViewModel,
            resourcesProvider,
            savedStateStore,
            psd2Manager,
            subscribeToSCAErrorsUseCase,
            resultLoader,
            analyticsService,
            threadScheduler,
            idVerificationErrorNavigator,
            subscribeToIdVerificationErrorsUseCase)
}
