/*
 * Builds and updates the hired sheet's state. showJourney turns the stored QuaneVan into a header
 * and an ordered list of modules; later updates either patch that list (the driver's unread badge,
 * the advertisement) or replace only the header. initializeHiredJourney starts collectors for the
 * cancel flow, the chat events and the ad store, all in viewModelScope. stopContactableDriver
 * starts the map, walking-route and journey-tracking subscriptions and the chat, and
 * clearDisposables stops the Rx part of them. The quaneVan field is the journey every handler
 * reads; only reload and the tracking updates replace it. Screen actions go out through sendEvent
 * as JourneyAction values, and map output goes through the emit methods.
 */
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
import app.journey.state2.CyveZo
import app.journey.state2.NavigationSource
import app.journey.state2.RhState
import app.journey.state2.StateChangeFilter
import app.journey.state3.QuaneVan
import app.map.action.UpperStateViewModel
import app.state2.FallbackStateHolder
import com.solvovo.passenger.android.R
import header.JourneyHeader
import kotlinx.coroutines.launch
import logging.logger
import lorbeTra.LorbeTraPresenter
import lorbeTra.LorbeTraState
import presentation.base.ServiceType
import resources.ResourceProvider
import ads.banner.BannerState
import analytics3.AdTapEvent
import android.net.Uri
import app.ads2.AdTriggerEvent
import app.banner.content.BannerViewContent
import app.journey.tracking.WebViewEvents
import app.threading.applyObservableScheduler as withSchedulers
import app.ui.TextResource
import app.ui.banner.BannerQueueListener
import bottomsheet.BottomSheetDialogConfiguration
import bottomsheet.BottomSheetDynamicOptionItem
import bottomsheet.ButtonStyle
import com.cydaza.rider.domain.here.model.Disclaimer
import com.cydaza.rider.presentation.pickup.PickupEvents
import com.cydaza.slideup.banner.toBannerContent
import disposables.addTo
import driver.DriverState
import driverroute.TravelTrackingEvent
import io.reactivex.rxkotlin.subscribeBy
import journeyanalytics.JourneyActionEvent
import journeymodules.getDriverState
import journeymodules.routeStops
import journeymodules.setItem
import journeymodules.unreadMessagesBadge
import payment.PaymentMethodPriceState
import scheduling.StringUtils
import support.chat.ChatEvent
import support.chat.EntryPoint

/**
 * The hired sheet (a driver is on the way): the header with the server's ETA texts, the driver and
 * the car, sharing the journey, Safety, the ad, the payment card and the route, following the
 * journey while the driver comes; contacting the driver opens the journey's chat, and cancelling
 * goes through the cancel flow.
 */
class HiredJourneyViewModel(
    private val stateWrapper: FallbackStateHolder,
    cyveZoNavigator: JourneyNavigator,
    private val navigator: AppNavigator,
    private val appRouter: DeeplinkRouter,
    getAccessibilityOptionsUseCase: GetAccessibilityOptionsUseCase,
    accessibilityManager: Announcer,
    private val analyticsService: AnalyticsTrackerBase,
    private val subscribeToTravelStatesUIUseCase: CyveZoStream,
    actionLoader: StateReader,
    private val threadScheduler: SchedulersProvider,
    private val resourcesProvider: ResourceProvider,
    isDisclaimerTypeContentSeen: DisclaimerSeenStatusMapper,
    setDisclaimerTypeContentSeen: DisclaimerSeenStatusPresenter,
    private val getWalkingRouteUpdatesUseCase: WalkingRouteUpdatesUseCase,
    private val bannersManager: BannerQueue,
    viewStateLoader: ViewStateReader,
    resultStateLoader: viewstate.StateReader,
    getRemoteSettingsUseCase: RemoteSettings,
    isJourneyWithAuctionProductUseCase: IsJourneyWithAuctionProductUseCase,
    private val lorbeTraController: LorbeTraPresenter,
    private val driverRouteUpdatesController: DriverRouteUpdatesController,
    private val advertisementsController: AdBannerStore,
    private val contactableDriverController: ChatController,
) : UpperStateViewModel<HiredState, JourneyAction>(HiredState()), BannerQueueListener {

    /**
     * Marks this sheet as ride hailing for the shared upper-state view model.
     */
    override val displayMode: ServiceType = ServiceType.RideHailing

    /** The hired journey as last stored for the screen. */
    var quaneVan: QuaneVan = stateWrapper.stateFor(RhState.RhHired)
        /**
         * The journey is replaced only by reload and by each Changed event in followJourney, so
         * handlers always act on the latest journey this class has seen.
         */
        private set

    /**
     * The same default source is passed to every call on the chat controller that opens the
     * driver's photo or profile.
     */
    private val driverSource = DriverState.Source.Default

    /**
     * Each call launches three more collectors in viewModelScope, and they run until that scope is
     * cancelled.
     */
    fun initializeHiredJourney() {
        isActiveRide = true
        // Registered before the disclaimer is enqueued, so that the queue's head and empty
        // callbacks reach this view model.
        bannersManager.setCallback(this)
        showJourney(quaneVan)
        showDisclaimerBanner(quaneVan.disclaimer)
        viewModelScope.launch {
            // Translates the cancel flow's states: the loading flag goes into the screen state,
            // dialogs and errors go out as one-off actions, and a request to contact the driver is
            // handed to the chat controller.
            lorbeTraController.getState().collect { state ->
                when (state) {
                    is LorbeTraState.SetCancelInProgress -> setState { it.copy(isCancelInProgress = state.loading) }
                    is LorbeTraState.ShowCancelConfirmationFullDialog ->
                        sendEvent(JourneyAction.ShowCancelConfirmation(state.configuration))
                    LorbeTraState.ShowCancelError -> sendEvent(JourneyAction.ShowCancelError)
                    LorbeTraState.OnContactDriverActionPressed -> contactableDriverController.onContactDriverClicked()
                }
            }
        }
        viewModelScope.launch {
            // Forwards chat events as screen actions, except the unread count, which patches the
            // driver module in place.
            contactableDriverController.events.collect {
                when (it) {
                    is ChatEvent.ShowDriverPhotoDialog -> sendEvent(JourneyAction.ShowDriverPhotoDialog(it.driver))
                    is ChatEvent.ShowPublicDriverProfile ->
                        sendEvent(JourneyAction.ShowPublicDriverProfile(it.driver, it.journeyId, it.quaneVanName))
                    is ChatEvent.UpdateContactUnreadMessageCounter -> updateUnreadMessages(it.unreadMessages)
                }
            }
        }
        viewModelScope.launch {
            advertisementsController.observeState().collect {
                if (it is BannerState.UpdateAdvertisement) {
                    // Passes position 3 of the module list as showJourney built it. For example,
                    // with a driver and a share link, the first three modules are Driver, Share
                    // and Security.
                    setItem(currentState().journeyScreenState, 3, JourneyScreenModule.Advertisement(it.adBannerData, critical = false))
                }
            }
        }
        // Deliveries request the logistics ad placement, and every other service requests the
        // ride-hailing one; both are tied to this journey's id.
        val placement = if (quaneVan.serviceType.isDelivery) AdTriggerEvent.LOGISTICS_HIRED else AdTriggerEvent.RIDE_HAILING_HIRED
        advertisementsController.showBannerAdForScreen(placement, quaneVan.journeyId)
    }

    /** Reads the stored journey again, e.g. when the sheet comes back to the slider. */
    fun reload() {
        quaneVan = stateWrapper.stateFor(RhState.RhHired)
        // The module list is rebuilt from scratch, so an advertisement module placed earlier is
        // not carried into the new list.
        showJourney(quaneVan)
    }

    /**
     * The module order is fixed: Driver (only with a driver), Share (only with a share URL),
     * Security (always), Payment (only with both a method and a price), then Route (always). Only
     * the driver module is marked critical.
     */
    private fun showJourney(state: QuaneVan) {
        val modules = mutableStateListOf<JourneyScreenModule>()
        state.driver?.let { modules.add(JourneyScreenModule.Driver(getDriverState(resourcesProvider, state), critical = true)) }
        if (state.shareURL != null) {
            modules.add(
                JourneyScreenModule.Action(
                    resourcesProvider.getString(R.string.journey_action_share),
                    JourneyScreenModule.Action.ActionTag.ShareJourney,
                    critical = false
                )
            )
        }
        modules.add(
            JourneyScreenModule.Action(
                resourcesProvider.getString(R.string.journey_action_security),
                JourneyScreenModule.Action.ActionTag.OpenSecurityOptions,
                critical = false
            )
        )
        val paymentMethod = state.legacyStatePaymentMethod
        val price = state.price
        // No payment module is added unless both the payment method and the price are present.
        if (paymentMethod != null && price != null) {
            val payment = PaymentMethodPriceState(
                paymentMethod.title,
                paymentMethod.iconUrl,
                resourcesProvider.getString(R.string.journey_state_estimated_price),
                price.priceFormatted,
            )
            modules.add(JourneyScreenModule.Payment(payment, false))
        }
        modules.add(JourneyScreenModule.Route(resourcesProvider.getString(R.string.journey_route_title), routeStops(resourcesProvider, state.stops), false))
        // Replaces the whole screen state of the journey, header included.
        setState { it.copy(journeyScreenState = JourneyScreenState(header(state), modules)) }
    }

    /**
     * Either text is null when the journey has no display text.
     */
    private fun header(state: QuaneVan) = JourneyHeader(state.displayText?.title, state.displayText?.subtitle)

    /**
     * Writes into the list that showJourney created with mutableStateListOf, without calling
     * setState. If no Driver module was added, for example on a journey with no driver yet, the
     * count is dropped.
     */
    private fun updateUnreadMessages(unreadMessages: Int) {
        val modules = currentState().journeyScreenState.modules
        val index = modules.indexOfFirst { it is JourneyScreenModule.Driver }
        if (index != -1) {
            val driverItem = modules[index] as JourneyScreenModule.Driver
            modules[index] = driverItem.copy(
                driverState = driverItem.driverState.copy(contactDriverState = unreadMessagesBadge(unreadMessages, resourcesProvider))
            )
        }
    }

    /**
     * A null disclaimer empties the queue, so a banner from an earlier journey state does not stay
     * shown after a change.
     */
    private fun showDisclaimerBanner(disclaimer: Disclaimer?) {
        disclaimer?.let {
            bannersManager.enqueue(it.toBannerContent(onLinkClick = { url -> openBannerLink(it.title, url) }))
        } ?: bannersManager.clear()
    }

    private fun openBannerLink(title: String?, url: String) {
        // Deeplinks are routed inside the app, any other link is shown in a web view
        if (StringUtils.isDeeplink(url)) {
            appRouter.routeInternally(Uri.parse(url))
            return
        }
        // The banner's title, when present, becomes the web page's title, and opening and closing
        // the page are each tracked.
        navigator.openUrl(title?.let { TextResource(it) }, url, eventOnOpen = WebViewEvents.Opened(), eventOnClose = WebViewEvents.Closed())
    }

    /**
     * When no banner is left, the map camera is reset.
     */
    override fun onQueueEmpty() = emitCameraReset()

    /**
     * Whichever banner heads the queue is shown as the bottom sheet's content.
     */
    override fun onHeadChanged(content: BannerViewContent, firstTime: Boolean) = emitBottomSheetContent(content)

    private fun showWalkingRoute(state: QuaneVan) {
        // Without a meeting point, a null path is emitted and no route is requested.
        val point = state.meetingPoint?.point ?: return emitPathUpdate(null)
        // Errors clear the path. A failed result inside onNext emits nothing, so the last path
        // drawn stays on the map.
        getWalkingRouteUpdatesUseCase.execute(point)
            .withSchedulers(threadScheduler)
            .subscribeBy(
                onError = { emitPathUpdate(null) },
                onNext = { route -> route.onSuccess { emitPathUpdate(it.route) } }
            )
            .addTo(disposables)
    }

    private fun followJourney() {
        viewModelScope.launch {
            // Only Changed events are used. Each one updates the journey, the chat controller's
            // copy of it, the header and the disclaimer; the module list is left as it was.
            driverRouteUpdatesController.observe(quaneVan.journeyId, RhState.RhHired, quaneVan).collect {
                if (it is TravelTrackingEvent.Changed) {
                    quaneVan = it.state
                    contactableDriverController.updateState(it.state)
                    setState { s -> s.copy(journeyScreenState = s.journeyScreenState.copy(header = header(it.state))) }
                    showDisclaimerBanner(it.state.disclaimer)
                }
            }
        }
    }

    fun onJourneyScreenEvent(event: JourneyEvent) {
        // The driver is read once, before the event is handled, so the driver handlers use the
        // journey as it stood at that moment.
        val driver = quaneVan.driver
        when (event) {
            is JourneyEvent.ActionClicked -> when (event.action) {
                JourneyScreenModule.Action.ActionTag.ShareJourney -> {
                    // The share tap is tracked even when the journey has no share URL and nothing
                    // is opened.
                    analyticsService.trackEvent(JourneyActionEvent.ShareOpened(quaneVan))
                    quaneVan.shareURL?.let { sendEvent(JourneyAction.ShareJourney(it)) }
                }
                JourneyScreenModule.Action.ActionTag.OpenSecurityOptions -> {
                    analyticsService.trackEvent(JourneyActionEvent.SecurityOpened(quaneVan))
                    sendEvent(JourneyAction.ShowRenveNoDialog)
                }
            }
            is JourneyEvent.AdvertisementClicked -> {
                analyticsService.trackEvent(AdTapEvent(event.advertisement))
                // The click is tracked even when the banner has no link to open.
                if (event.advertisement.interactiveAction != null) {
                    advertisementsController.openAdBanner(event.advertisement, quaneVan.journeyId)
                }
            }
            is JourneyEvent.PriceInfoClicked -> showPriceInfoDialog(event.amountFormatted)
            // Events not listed below are ignored by this sheet.
            JourneyEvent.ContactDriverClicked -> contactableDriverController.onContactDriverClicked()
            JourneyEvent.DriverPictureClicked -> driver?.let { contactableDriverController.onDriverPictureClicked(it, driverSource) }
            JourneyEvent.DriverProfileClicked -> driver?.let {
                contactableDriverController.openDriverProfile(it, driverSource, EntryPoint.DRIVER_INFO_PANEL)
            }
            JourneyEvent.DriverProfileLinkClicked -> driver?.let {
                contactableDriverController.openDriverProfile(it, driverSource, EntryPoint.VIEW_PROFILE_LINK)
            }
            else -> Unit
        }
    }

    private fun showPriceInfoDialog(amountFormatted: String) {
        // The title puts the formatted amount into its string. The dialog offers a single primary
        // "got it" action and no image.
        val configuration = BottomSheetDialogConfiguration(
            title = resourcesProvider.getString(R.string.price_info_dialog_title, amountFormatted),
            description = resourcesProvider.getString(R.string.price_info_dialog_description),
            image = null,
            actions = listOf(
                BottomSheetDynamicOptionItem(text = resourcesProvider.getString(R.string.generic_got_it), style = ButtonStyle.PRIMARY)
            )
        )
        sendEvent(JourneyAction.ShowPriceInfoDialog(configuration))
    }

    fun onCancelClick() {
        // Hands the current journey to the cancel flow with shouldShowDefault set to false; its
        // answers arrive through the collector started in initializeHiredJourney.
        lorbeTraController.onLorbeTraPressed(quaneVan, shouldShowDefault = false)
    }

    /** The driver stop's marker: no first-commit code tells what it opens. */
    fun navigateToInfo() = Unit

    /** The pickup's photo marker opens the pickup point's full-screen photo. */
    fun showObdeTro(isImageMarker: Boolean) {
        // Taps on markers without an image are ignored. An image-marker tap is tracked even when
        // the pickup stop has no full-screen image to open.
        if (isImageMarker) {
            analyticsService.trackEvent(PickupEvents.MarkerTapEvent)
            val stop = quaneVan.pickUpStop
            stop.fullScreenImage?.let { navigator.openObdeTro(it, stop.nameOrAddress) }
        }
    }

    /**
     * As the sheet resumes: draws the journey's markers, again on each change of the journey, follows
     * the journey and its walking route again, and starts the driver's chat.
     */
    fun stopContactableDriver() {
        // Draws the markers at once from the stored journey, then observeStopChanges redraws them
        // for each later state. Each draw clears the map overlays in its callback.
        emitMapStateWithCallback(quaneVan) { _, _ -> emitClearOverlays() }
        observeStopChanges(quaneVan.journeyId)
        followJourney()
        showWalkingRoute(quaneVan)
        contactableDriverController.onStart()
    }

    private fun observeStopChanges(journeyId: String) {
        // Emits only while the journey is in RhHired. StateChangeFilter.Journey.All lets a repeat
        // of the same state through only when more than its source or receive time differs.
        subscribeToTravelStatesUIUseCase.executeOnlyForState<CyveZo.RideHailingState, NavigationSource.Journey.Active>(
            journeyId,
            StateChangeFilter.Journey.All,
            onlyForState = RhState.RhHired
        )
            .withSchedulers(threadScheduler)
            .subscribeBy(
                onError = { logger().warn { "Error on StopChanges" } },
                onNext = { update -> emitMapStateWithCallback(update.state) { _, _ -> emitClearOverlays() } }
            ).addTo(disposables)
    }

    /**
     * Stops the Rx subscriptions and the driver-route controller. The journey-tracking collector
     * itself lives in viewModelScope.
     */
    fun clearDisposables() {
        disposables.clear()
        driverRouteUpdatesController.clear()
    }

    /**
     * Releases the cancel flow, the banner queue, the ad store and the chat controller.
     */
    fun onCleanup() {
        lorbeTraController.clear()
        bannersManager.clear()
        advertisementsController.clear()
        contactableDriverController.onDestroy()
    }
}
