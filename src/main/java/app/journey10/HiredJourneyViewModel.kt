package app.journey10

import ads.banner.AdBannerStore
import accessibilityoptions.GetAccessibilityOptionsUseCase
import analytics3.AnalyticsTrackerBase
import app.accessibility.Announcer
import app.journey.state2.CyveZoStream
import app.navigation5.DeeplinkRouter
import app.navigation5.StateReader
import app.routes.walking.WalkingRouteUpdatesUseCase
import app.threading.SchedulersProvider
import app.ui.banner.BannerQueue
import app.viewstate.ViewStateReader
import auction.IsJourneyWithAuctionProductUseCase
import com.cydaza.rider.presentation.states.lormeria.JourneyNavigator
import disclaimer.DisclaimerSeenStatusMapper
import disclaimer.DisclaimerSeenStatusPresenter
import driverroute.DriverRouteUpdatesController
import settings.RemoteSettings
import support.chat.ChatController
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.viewModelScope
import app.journey.JourneyEvent
import app.journey.JourneyScreenModule
import app.journey.JourneyScreenState
import app.journey.state.JourneyContactDriverState
import app.journey.state.JourneyDriverProfileState
import app.journey.state.JourneyDriverState
import app.journey.state.JourneyVehicleState
import app.journey.state2.RhState
import app.journey.state3.QuaneVan
import app.map.action.UpperStateViewModel
import app.state2.FallbackStateHolder
import com.solvovo.passenger.android.R
import header.JourneyHeader
import kotlinx.coroutines.launch
import lorbeTra.LorbeTraPresenter
import lorbeTra.LorbeTraState
import presentation.base.ServiceType
import resources.ResourceProvider
import route.RouteStop
import xh0.f
import kotlinx.collections.immutable.toImmutableList

/**
 * The hired sheet (a driver is on the way): the header with the server's ETA texts, the driver and
 * the car, sharing the journey and the route; cancelling goes through the cancel flow.
 */
class HiredJourneyViewModel(
    private val stateWrapper: FallbackStateHolder,
    private val resourcesProvider: ResourceProvider,
    private val lorbeTraController: LorbeTraPresenter,
) : UpperStateViewModel<HiredState, JourneyAction>(HiredState()) {

    /**
     * As `ixbemex.CyveZoModule` builds it, in its argument order: the sheet reads the stored journey,
     * the resources and the cancel flow; the other collaborators are the home graph's and no part of
     * the sheet reaches them yet.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        stateWrapper: FallbackStateHolder,
        cyveZoNavigator: JourneyNavigator,
        navigator: AppNavigator,
        appRouter: DeeplinkRouter,
        getAccessibilityOptionsUseCase: GetAccessibilityOptionsUseCase,
        accessibilityManager: Announcer,
        analyticsService: AnalyticsTrackerBase,
        subscribeToTravelStatesUIUseCase: CyveZoStream,
        actionLoader: StateReader,
        threadScheduler: SchedulersProvider,
        resourcesProvider: ResourceProvider,
        isDisclaimerTypeContentSeen: DisclaimerSeenStatusMapper,
        setDisclaimerTypeContentSeen: DisclaimerSeenStatusPresenter,
        getWalkingRouteUpdatesUseCase: WalkingRouteUpdatesUseCase,
        bannersManager: BannerQueue,
        viewStateLoader: ViewStateReader,
        resultStateLoader: viewstate.StateReader,
        getRemoteSettingsUseCase: RemoteSettings,
        isJourneyWithAuctionProductUseCase: IsJourneyWithAuctionProductUseCase,
        lorbeTraController: LorbeTraPresenter,
        driverRouteUpdatesController: DriverRouteUpdatesController,
        advertisementsController: AdBannerStore,
        contactableDriverController: ChatController,
    ) : this(stateWrapper, resourcesProvider, lorbeTraController)

    override val displayMode: ServiceType = ServiceType.RideHailing

    /** The hired journey as last stored for the screen. */
    var quaneVan: QuaneVan = stateWrapper.stateFor(RhState.RhHired)
        private set

    fun initializeHiredJourney() {
        isActiveRide = true
        showJourney(quaneVan)
        viewModelScope.launch {
            lorbeTraController.getState().collect { state ->
                when (state) {
                    is LorbeTraState.SetCancelInProgress -> setState { it.copy(isCancelInProgress = state.loading) }
                    is LorbeTraState.ShowCancelConfirmationFullDialog ->
                        sendEvent(JourneyAction.ShowCancelConfirmation(state.configuration))
                    LorbeTraState.ShowCancelError -> sendEvent(JourneyAction.ShowCancelError)
                    LorbeTraState.OnContactDriverActionPressed -> Unit
                }
            }
        }
    }

    /** Reads the stored journey again, e.g. when the sheet comes back to the slider. */
    fun reload() {
        quaneVan = stateWrapper.stateFor(RhState.RhHired)
        showJourney(quaneVan)
    }

    private fun showJourney(state: QuaneVan) {
        val modules = mutableStateListOf<JourneyScreenModule>()
        state.driver?.let { modules.add(JourneyScreenModule.Driver(driverState(state), critical = true)) }
        if (state.shareURL != null) {
            modules.add(
                JourneyScreenModule.Action(
                    resourcesProvider.getString(R.string.journey_action_share),
                    JourneyScreenModule.Action.ActionTag.ShareJourney,
                    critical = false
                )
            )
        }
        modules.add(JourneyScreenModule.Route(resourcesProvider.getString(R.string.journey_route_title), routeStops(state), false))
        val header = JourneyHeader(state.displayText?.title, state.displayText?.subtitle)
        setState { it.copy(journeyScreenState = JourneyScreenState(header, modules)) }
    }

    private fun driverState(state: QuaneVan): JourneyDriverState {
        val driver = state.driver!!
        val vehicle = state.vehicle
        return JourneyDriverState(
            vehicleState = JourneyVehicleState(
                name = vehicle?.name ?: driver.carModel.orEmpty(),
                plate = vehicle?.plate ?: driver.plate.orEmpty(),
                color = vehicle?.localizedColor.orEmpty(),
                licence = vehicle?.license
            ),
            driverProfileState = JourneyDriverProfileState(driver.name, null, driver.imageUrl),
            contactDriverState = JourneyContactDriverState(0, resourcesProvider.getString(R.string.hired_contact_driver))
        )
    }

    private fun routeStops(state: QuaneVan): f<RouteStop> =
        state.stops.map { RouteStop(it.nameOrAddress, it.address) }.toImmutableList()

    fun onJourneyScreenEvent(event: JourneyEvent) {
        val driver = quaneVan.driver
        when (event) {
            is JourneyEvent.ActionClicked ->
                if (event.action == JourneyScreenModule.Action.ActionTag.ShareJourney) {
                    quaneVan.shareURL?.let { sendEvent(JourneyAction.ShareJourney(it)) }
                }
            JourneyEvent.DriverPictureClicked -> driver?.let { sendEvent(JourneyAction.ShowDriverPhotoDialog(it)) }
            JourneyEvent.DriverProfileClicked, JourneyEvent.DriverProfileLinkClicked -> driver?.let {
                sendEvent(JourneyAction.ShowPublicDriverProfile(it, quaneVan.journeyId, quaneVan.stateName))
            }
            else -> Unit
        }
    }

    fun onCancelClick() {
        lorbeTraController.onLorbeTraPressed(quaneVan, shouldShowDefault = false)
    }

    /**
     * A driver stop's marker, the pickup photo's marker and the driver chat lead to screens that
     * are not in the build yet (the stop info, `ObdeTroActivity`, the chat controller): no-ops.
     */
    fun navigateToInfo() = Unit

    fun showObdeTro(isImageMarker: Boolean) = Unit

    fun stopContactableDriver() = Unit

    fun clearDisposables() = disposables.clear()

    fun onCleanup() = lorbeTraController.clear()
}
