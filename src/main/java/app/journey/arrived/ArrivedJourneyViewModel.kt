/*
 * Drives the ride-hailing screen shown once the driver has reached the pickup: a list of journey
 * modules, a header that counts waiting time or shows a reservation time, the walking path to the
 * pickup, disclaimer banners and an advertisement slot. quaneVan holds the current journey state,
 * and every module builder, header method and click handler reads it. onInit builds the default
 * modules and starts the collectors for ads, LorbeTra and driver contact events. onStart fills the
 * header, banner, route and map, and onResumed starts journey updates, which replace quaneVan and
 * refresh the header and banner. Three disposal groups keep the header ticker, the walking route
 * and everything else apart, so each can be cleared on its own.
 */
package app.journey.arrived

import android.net.Uri
import androidx.lifecycle.viewModelScope
import ads.banner.AdBannerStore
import ads.banner.BannerState as AdState
import app.ads2.AdTriggerEvent as AdPlacement
import app.accessibility.Announcer
import accessibilityoptions.GetAccessibilityOptionsUseCase
import accessibilityoptions.isVoiceNotificationEnabled
import advertising.Advertisement
import advertising.AdvertisementState
import analytics3.AdTapEvent as AdvertisementClickedEvent
import analytics3.AnalyticsTrackerBase
import app.banner.content.BannerViewContent
import resources.ResourceProvider
import resources.formatWaitingTime
import disposal.DisposeBag
import disposal.addTo
import app.journey.JourneyEvent
import app.journey.JourneyScreenModule as JourneyItem
import journeyactions.ActionEvents as JourneyAction
import journeyactions.ActionObserver
import app.journey.creation.resolveGuestName
import header.JourneyHeader
import journeymodules.setItem
import journeymodules.getDriverState as buildDriverState
import journeymodules.routeStops as buildRouteStops
import journeymodules.unreadMessagesBadge
import app.journey.metadata.ArrivedMetadata
import app.journey.state2.RhState
import app.journey.state3.QuaneVan
import app.map.MapPoint
import app.journey.tracking.ArrivedEvents
import app.journey.tracking.BannerEvents
import driver.DriverState as DriverContactTracking
import journeyanalytics.JourneyActionEvent as JourneyActionEvents
import app.journey.tracking.WebViewEvents
import logging.logger
import app.navigation5.DeeplinkRouter
import app.navigation5.StateReader
import app.panic.PanicActionHandler
import app.panic.PanicAction as PanicActionResult
import payment.PaymentMethodPriceState as PaymentSummaryState
import app.routes.walking.WalkingRouteUpdatesUseCase
import io.reactivex.rxkotlin.subscribeBy
import settings.RemoteSettings as GetRemoteSettingsUseCase
import settings.RemoteSettingKey
import app.state2.FallbackStateHolder
import app.ui.TextResource as TextWrapper
import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler as withSchedulers
import app.ui.banner.BannerQueue
import app.ui.banner.BannerQueueListener
import bottomsheet.BottomSheetDynamicOptionItem as BottomSheetButtonItem
import bottomsheet.BottomSheetDialogConfiguration
import bottomsheet.ButtonStyle
import lorbeTra.LorbeTraPresenter
import lorbeTra.LorbeTraState as LorbeTraResult
import clock.Clock
import com.cydaza.rider.domain.here.model.Disclaimer
import com.cydaza.rider.domain.state.Driver
import com.cydaza.rider.domain.state.LegacyStatePaymentMethod
import com.cydaza.rider.domain.state.Price
import com.cydaza.rider.domain.state.Stop
import com.cydaza.rider.presentation.pickup.PickupEvents
import com.cydaza.slideup.banner.BannerStyle
import com.cydaza.slideup.banner.toBannerContent
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.solvovo.passenger.android.R
import journey.ui.JourneyEvent as ArrivedEffect
import journey.ui.ArrivedState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import presentation.base.ServiceType
import scheduling.TickerScheduler
import scheduling.StringUtils
import scheduling.format
import support.chat.ChatController
import support.chat.ChatEvent as ContactEvent
import support.chat.EntryPoint
import driverroute.DriverRouteUpdatesController
import driverroute.TravelTrackingEvent as JourneyEventResult
import java.io.IOException
import java.io.StringReader
import java.util.concurrent.TimeUnit
import kotlin.math.min

/**
 * stateWrapper is used only to seed quaneVan with the RhState.RhArrived state. The class registers
 * itself with bannersManager in onInit, which calls onHeadChanged with each banner shown.
 */
class ArrivedJourneyViewModel(
    stateWrapper: FallbackStateHolder,
    private val navigator: PickupNavigator,
    private val appRouter: DeeplinkRouter,
    private val actionLoader: StateReader,
    private val analyticsService: AnalyticsTrackerBase,
    private val threadScheduler: SchedulersProvider,
    private val resourcesProvider: ResourceProvider,
    private val getAccessibilityOptionsUseCase: GetAccessibilityOptionsUseCase,
    private val accessibilityManager: Announcer,
    private val timeProvider: Clock,
    private val timeMachine: TickerScheduler,
    private val getWalkingRouteUpdatesUseCase: WalkingRouteUpdatesUseCase,
    private val bannersManager: BannerQueue,
    private val getRemoteSettingsUseCase: GetRemoteSettingsUseCase,
    private val lorbeTraController: LorbeTraPresenter,
    private val advertisementsController: AdBannerStore,
    private val contactableDriverController: ChatController,
    private val driverRouteUpdatesController: DriverRouteUpdatesController,
    private val contactEmergencyController: PanicActionHandler
) : BaseViewModel(ArrivedState()), BannerQueueListener {

    /**
     * Holds the last banner from an AdvertisementState.Ad and is set to null by a Fallback state.
     * It is sent with the Viewed event in onStart, so it is still null if no ad has arrived by
     * then.
     */
    private var advertisement: Advertisement? = null

    /**
     * Effects are the base class's events stream, fed by every sendEffect call in this class.
     */
    override val effects: Flow<ArrivedEffect> =
        events

    /**
     * Replaced on each Changed journey event, so handlers that run later see the newest state, not
     * the one the screen opened with.
     */
    internal var quaneVan: QuaneVan = stateWrapper.stateFor(RhState.RhArrived)

    override val displayMode: ServiceType = ServiceType.RideHailing

    /**
     * Passed as the contact source on both driver-picture and driver-profile calls.
     */
    private val driverEntryPoint = DriverContactTracking.Source.Default

    /**
     * Holds only the per-second arrived ticker. startArrivedTimer clears it before subscribing, so
     * at most one ticker updates the header at a time.
     */
    private val arrivedTimer = DisposeBag()
    /**
     * Holds only the walking-route subscription. It is cleared on every setQuaneVan call and
     * in onStop.
     */
    private val routeTimer = DisposeBag()

    /**
     * Read once, on first use in showArrivalState. Later changes to the remote setting do not
     * affect this instance.
     */
    val screenLoaded: Boolean by lazy {
        getRemoteSettingsUseCase.isEnabled(RemoteSettingKey.DIRTY_STATE)
    }

    companion object

    /**
     * Sends for the current journeyId. Each emitted result opens the SMS app or shows the
     * authorities info. Errors are only logged, and the subscription lives in disposeBag.
     */
    fun contactEmergencies() {
        contactEmergencyController.sendSms(quaneVan.journeyId)
            .subscribeBy(onError = ::handleContactEmergencyError, onNext = ::handleContactEmergencyResult)
            .addTo(disposeBag)
    }

    private fun handleContactEmergencyResult(event: PanicActionResult) {
        when (event) {
            is PanicActionResult.OpenSmsApp -> openSms(event)
            is PanicActionResult.ShowContactAuthoritiesInfo -> showContactAuthorities(event)
        }
    }

    private fun handleContactEmergencyError(throwable: Throwable) {
        logger().d { "Error contacting emergencies" }
    }

    private fun openSms(event: PanicActionResult.OpenSmsApp) {
        navigator.sendSms(event.phoneNumber, event.body)
    }

    private fun showContactAuthorities(event: PanicActionResult.ShowContactAuthoritiesInfo) {
        sendEffect(ArrivedEffect.ShowContactAuthoritiesInfo(event.phoneNumber))
    }

    /**
     * With a disclaimer, its banner is queued and link taps go to onDisclaimerUrlClick. A null
     * disclaimer empties the whole banner queue, so a Changed state without a disclaimer removes
     * any banner shown before.
     */
    private fun showDisclaimerBanner(disclaimer: Disclaimer?) {
        disclaimer?.let {
            bannersManager.enqueue(it.toBannerContent(onLinkClick = { url -> onDisclaimerUrlClick(it, url) }))
        } ?: bannersManager.clear()
    }

    /**
     * Disclaimer links are always tracked with the FEATURED style. A missing type becomes an empty
     * string.
     */
    private fun onDisclaimerUrlClick(disclaimer: Disclaimer, url: String) {
        trackAndOpenBanner(disclaimer.title, url, BannerStyle.FEATURED, disclaimer.type.orEmpty())
    }

    /**
     * The tap is tracked before any navigation, so it is recorded whether the link is a deeplink
     * or a web page.
     */
    private fun trackAndOpenBanner(title: String?, url: String, style: BannerStyle, type: String) {
        analyticsService.trackEvent(BannerEvents.Tapped(BannerEvents.Stage.ARRIVED, style.value, type))
        // Deeplinks are routed inside the app, any other link is shown in a web view
        if (StringUtils.isDeeplink(url)) {
            openDeeplink(url)
            return
        }
        openUrl(title, url)
    }

    private fun openDeeplink(url: String) {
        appRouter.routeInternally(Uri.parse(url))
    }

    /**
     * The driver-waiting text is announced only when voice notification is enabled in the loaded
     * options. A failed load is only logged.
     */
    private fun loadAccessibilityOptions() {
        getAccessibilityOptionsUseCase.execute()
            .subscribeBy(
                onError = ::accessibilityOptionsErrorMessage,
                onSuccess = { options ->
                    if (isVoiceNotificationEnabled(options)) {
                        val text = resourcesProvider.getString(R.string.voiceNotification_DriverIsWaiting)
                        accessibilityManager.announce(text)
                    }
                }
            )
            .addTo(disposeBag)
    }

    private fun accessibilityOptionsErrorMessage(error: Throwable) {
        logger().d { "Error loading AccessibilityOptions" }
    }

    /**
     * The title is wrapped only when present. A null title reaches the navigator as null.
     */
    private fun openUrl(title: String?, url: String) {
        navigator.openUrl(
            title?.let { TextWrapper(it) },
            url,
            eventOnOpen = WebViewEvents.Opened(),
            eventOnClose = WebViewEvents.Closed()
        )
    }

    /**
     * Only a change to true counts. The marker tap is tracked even when the pickup stop has no
     * full-screen image, but navigation happens only when there is one.
     */
    override fun onObdeTroMarkerChanged(isObdeTroMarker: Boolean) {
        if (isObdeTroMarker) {
            analyticsService.trackEvent(PickupEvents.MarkerTapEvent)
            val stop = quaneVan.pickUpStop
            val fullScreenImage = stop.fullScreenImage
            if (fullScreenImage != null) {
                navigator.openObdeTro(fullScreenImage, stop.nameOrAddress)
            }
        }
    }

    /**
     * Only records that a banner was shown. Display itself goes through emitBottomSheetContent in
     * onHeadChanged.
     */
    private fun setBannerInfo(title: String?, style: BannerStyle, type: String) {
        analyticsService.trackEvent(
            BannerEvents.Shown(title, BannerEvents.Stage.ARRIVED, style.value, type)
        )
    }

    // The journey metadata is a plain map; it is read back through Gson as the arrived metadata
    private fun parseArrivedMetadata(state: QuaneVan): ArrivedMetadata? {
        val metadata = state.stateOob ?: return null
        // A new Gson instance is built on every call. The method runs from setQuaneVan,
        // showReservationHeader and showArrivedTime.
        val gson = Gson()
        // The metadata is written to JSON and read back with the ArrivedMetadata adapter. Values
        // that fail with IllegalArgumentException, JsonParseException or IOException give null,
        // the same as having no metadata.
        return try {
            val reader = JsonReader(StringReader(gson.toJson(metadata)))
            gson.getAdapter(TypeToken.get(ArrivedMetadata::class.java)).read(reader)
        } catch (e: IllegalArgumentException) {
            null
        } catch (e: JsonParseException) {
            null
        } catch (e: IOException) {
            null
        }
    }

    /**
     * Despite its name, this does not assign quaneVan. It only restarts the walking-route feed for
     * the given state. Example: no meeting point and metadata without walkingRouteEnabled gives a
     * null point, so the path is cleared. With walkingRouteEnabled true, the pickup stop's point
     * is used instead.
     */
    fun setQuaneVan(state: QuaneVan) {
        val walkingRouteEnabled = parseArrivedMetadata(state)?.walkingRouteEnabled
        // Clearing first drops the feed from an earlier call, so only one route stream updates the
        // path at a time.
        routeTimer.clear()
        // Without a route point, the pickup point is only used when the walking route is enabled
        val point = state.meetingPoint?.point
            ?: state.pickUpStop.point.takeIf { walkingRouteEnabled == true }
        if (point != null) {
            getWalkingRouteUpdatesUseCase.execute(point)
                .withSchedulers(threadScheduler)
                .subscribeBy(
                    onError = ::onRouteError,
                    onNext = { route -> route.onSuccess { emitPathUpdate(it.route) } }
                )
                .addTo(routeTimer)
        } else {
            emitPathUpdate(null)
        }
    }

    /**
     * A stream error clears the path instead of leaving a stale route drawn.
     */
    private fun onRouteError(error: Throwable) {
        emitPathUpdate(null)
    }

    fun openSecurityOptions() {
        analyticsService.trackEvent(JourneyActionEvents.SecurityOpened(quaneVan))
        sendEffect(ArrivedEffect.ShowRenveNoDialog)
    }

    fun addShareItem(index: Int) {
        setItem(currentState().journeyScreenState, index,
            JourneyItem.Action(
                resourcesProvider.getString(R.string.journey_action_share),
                JourneyItem.Action.ActionTag.ShareJourney,
                true
            )
        )
    }

    /**
     * The share is tracked even when the journey has no shareURL. The share effect is sent only
     * when one exists.
     */
    fun shareJourney() {
        analyticsService.trackEvent(JourneyActionEvents.ShareOpened(quaneVan))
        quaneVan.shareURL?.let {
            sendEffect(ArrivedEffect.ShareJourney(it))
        }
    }

    /**
     * Builds a bottom sheet with the formatted amount in the title, no image and a single primary
     * "got it" button.
     */
    private fun showPriceInfoDialog(amountFormatted: String) {
        val title = resourcesProvider.getString(R.string.price_info_dialog_title, amountFormatted)
        val description = resourcesProvider.getString(R.string.price_info_dialog_description)
        val buttons = listOf(
            BottomSheetButtonItem(
                text = resourcesProvider.getString(R.string.generic_got_it),
                style = ButtonStyle.PRIMARY
            )
        )
        val bottomSheetConfig = BottomSheetDialogConfiguration(
            title = title,
            description = description,
            image = null,
            actions = buttons
        )
        sendEffect(ArrivedEffect.ShowPriceInfoDialog(bottomSheetConfig))
    }

    fun observeContactEvents(): Flow<ContactEvent> = contactableDriverController.events

    /**
     * Collects in viewModelScope and is started once from onInit, so it runs for the ViewModel's
     * lifetime, not per onStart.
     */
    fun startObservingDriver() {
        viewModelScope.launch {
            observeContactEvents().collect {
                when (it) {
                    is ContactEvent.ShowDriverPhotoDialog -> {
                        sendEffect(ArrivedEffect.ShowDriverPhotoDialog(it.driver))
                    }

                    is ContactEvent.ShowPublicDriverProfile -> {
                        sendEffect(
                            ArrivedEffect.ShowPublicDriverProfile(it.driver, it.journeyId, it.quaneVanName)
                        )
                    }

                    is ContactEvent.UpdateContactUnreadMessageCounter -> {
                        updateUnreadMessages(it.unreadMessages)
                    }
                }
            }
        }
    }

    fun observeAdvertisements(): Flow<AdState> = advertisementsController.observeState()

    /**
     * Ad states become an Ad or a Fallback. Any other state maps to null, which
     * onAdvertisementState ignores, so the current ad module stays as it is.
     */
    private fun startObservingAdvertisements() {
        viewModelScope.launch {
            observeAdvertisements().collect {
                when (it) {
                    is AdState.UpdateAdvertisement -> {
                        onAdvertisementState(AdvertisementState.Ad(it.adBannerData))
                    }

                    is AdState.AdmobBannerView -> {
                        onAdvertisementState(
                            AdvertisementState.Fallback(it.adUnitId, it.segmentationValues)
                        )
                    }

                    else -> {
                        onAdvertisementState(null)
                    }
                }
            }
        }
    }

    /**
     * Cancel progress is written into state, dialogs and errors go out as effects, and the
     * contact-driver action clears the driver contact controller through closeJourney.
     */
    private fun startObservingLorbeTra() {
        viewModelScope.launch {
            lorbeTraController.getState().collect {
                when (it) {
                    is LorbeTraResult.SetCancelInProgress -> {
                        updateState(currentState().copy(isCancelInProgress = it.loading))
                    }

                    is LorbeTraResult.ShowCancelConfirmationFullDialog -> {
                        sendEffect(ArrivedEffect.ShowCancelConfirmation(it.configuration))
                    }

                    LorbeTraResult.OnContactDriverActionPressed -> {
                        closeJourney()
                    }

                    LorbeTraResult.ShowCancelError -> {
                        sendEffect(ArrivedEffect.ShowCancelError)
                    }
                }
            }
        }
    }

    /**
     * Finds the first Driver module. If there is none, nothing happens. Only the contact badge of
     * its driver state is replaced, and the new item is written into the current modules list in
     * place rather than through updateState.
     */
    fun updateUnreadMessages(unreadMessages: Int) {
        val screenState = currentState().journeyScreenState
        val index = screenState.modules.indexOfFirst { it is JourneyItem.Driver }
        if (index != -1) {
            val oldItem = screenState.modules[index] as JourneyItem.Driver
            val newItem = oldItem.copy(
                driverState = oldItem.driverState.copy(
                    contactDriverState = unreadMessagesBadge(unreadMessages, resourcesProvider)
                )
            )
            screenState.modules[index] = newItem
        }
    }

    /**
     * A null state returns early and keeps the stored advertisement. A Fallback state sets it to
     * null, and then the `?: return` exits before any module is touched. An Ad state replaces the
     * existing Advertisement module, or else inserts one at index 3, the slot initDefaultItems
     * leaves free between security at 2 and payment at 4.
     */
    fun onAdvertisementState(advertisementState: AdvertisementState?) {
        if (advertisementState == null) {
            return
        }
        advertisement = if (advertisementState is AdvertisementState.Ad) advertisementState.value else null

        val screenState = currentState().journeyScreenState
        val index = screenState.modules.indexOfFirst { item -> item is JourneyItem.Advertisement }
        if (index != -1) {
            val oldItem = screenState.modules[index] as JourneyItem.Advertisement
            screenState.modules[index] = oldItem.copy(advertisement = advertisement ?: return)
            return
        }
        setItem(currentState().journeyScreenState, 3,
            JourneyItem.Advertisement(advertisement ?: return, hideDivider = false, critical = false)
        )
    }

    /**
     * Every click is tracked, but the banner is opened only when it has an interactive action.
     */
    private fun onAdvertisementClicked(bannerData: Advertisement) {
        analyticsService.trackEvent(AdvertisementClickedEvent(bannerData))
        if (bannerData.interactiveAction != null) {
            advertisementsController.openAdBanner(bannerData, quaneVan.journeyId)
        }
    }

    /**
     * Started on every onResumed. onStop clears the controller. A Changed event updates quaneVan,
     * the contact controller, the header and the disclaimer banner, but not the walking route,
     * since setQuaneVan is not called here. Failures are logged and Finished is ignored.
     */
    fun startObservingJourneyStatus(journeyId: String) {
        viewModelScope.launch {
            driverRouteUpdatesController.observe(
                journeyId,
                RhState.RhArrived,
                quaneVan
            ).collect {
                when (it) {
                    is JourneyEventResult.Changed -> {
                        quaneVan = it.state
                        contactableDriverController.updateState(it.state)
                        showArrivalState(it.state)
                        showDisclaimerBanner(it.state.disclaimer)
                    }

                    is JourneyEventResult.Failed -> {
                        logger().e(it.error) { "Error following the arrived journey" }
                    }

                    is JourneyEventResult.Finished -> Unit
                }
            }
        }
    }

    fun closeJourney() {
        contactableDriverController.clear()
    }

    /**
     * The header shows the start value plus the tick count. For example, elapsedSeconds 30 with
     * tick 5 displays 35 seconds of waiting.
     */
    private fun onCountdownTick(elapsedSeconds: Int, waitingTimeText: String?, tick: Long) {
        showArrivedHeader(elapsedSeconds + tick.toInt(), waitingTimeText)
    }

    private fun onCountdownError(error: Throwable) {
        logger().e(error) { "Error in the countDown of reservation time" }
    }

    /**
     * When the reservation countdown ends, the header switches to the counting arrived timer for
     * the current quaneVan.
     */
    private fun onCountdownFinished(tick: Long) {
        showArrivedTime(quaneVan)
    }

    /**
     * The title joins the arrived header label and the formatted waiting time with a colon. The
     * subtitle and guest name come from the caller and quaneVan.
     */
    fun showArrivedHeader(
        elapsedSeconds: Int,
        waitingTimeText: String?,
    ) {
        val waitingTime = resourcesProvider.formatWaitingTime(elapsedSeconds)
        val stateTitle = resourcesProvider.getString(R.string.journey_arrived_header_title)
        updateHeader(
            JourneyHeader(
                "$stateTitle: $waitingTime",
                waitingTimeText,
                quaneVan.resolveGuestName(resourcesProvider)
            )
        )
    }

    /**
     * Only the header is replaced. The modules in journeyScreenState are kept through copy.
     */
    fun updateHeader(header: JourneyHeader) {
        updateState(
            currentState().copy(
                journeyScreenState = currentState().journeyScreenState.copy(header = header)
            )
        )
    }

    fun addCarbonNeutralItem(index: Int) {
        val description = resourcesProvider.getString(R.string.carbon_neutral_description)
        setItem(currentState().journeyScreenState, index, JourneyItem.CarbonNeutral(description, false))
    }

    /**
     * Starts from a fresh ArrivedState, so modules from an earlier init are dropped. Index 3 is
     * left for the advertisement. The payment item is skipped when payment or price is missing.
     */
    private fun initDefaultItems() {
        updateState(ArrivedState())
        addDriverItem(0)
        addShareItem(1)
        addSecurityItem(2)
        addPaymentItem(4)
        addRouteItem(5)
        addCarbonNeutralItem(6)
    }

    /**
     * The driver module is the only one built with critical set to true. The others pass false.
     */
    fun addDriverItem(index: Int) {
        val driverItem = JourneyItem.Driver(
            driverState = buildDriverState(resourcesProvider, quaneVan),
            critical = true
        )
        setItem(currentState().journeyScreenState, index, driverItem)
    }

    /**
     * Both the payment method and the price must be present. If either is null, no payment module
     * is added.
     */
    fun addPaymentItem(index: Int) {
        val paymentState: LegacyStatePaymentMethod? = quaneVan.legacyStatePaymentMethod
        val priceState: Price? = quaneVan.price

        if (paymentState == null || priceState == null) {
            return
        }

        val paymentItem = JourneyItem.Payment(
            PaymentSummaryState(
                paymentState.title,
                paymentState.iconUrl,
                resourcesProvider.getString(R.string.journey_state_estimated_price),
                priceState.priceFormatted,
            ),
            false
        )
        setItem(currentState().journeyScreenState, index, paymentItem)
    }

    fun addRouteItem(index: Int) {
        val routeItem = JourneyItem.Route(
            resourcesProvider.getString(R.string.journey_route_title),
            buildRouteStops(resourcesProvider, quaneVan.stops),
            false
        )
        setItem(currentState().journeyScreenState, index, routeItem)
    }

    fun addSecurityItem(index: Int) {
        setItem(currentState().journeyScreenState, index,
            JourneyItem.Action(
                resourcesProvider.getString(R.string.journey_action_security),
                JourneyItem.Action.ActionTag.OpenSecurityOptions,
                false
            )
        )
    }

    /**
     * Checks run in order. A stale local state with the setting on shows only the guest name. A
     * reserved journey whose start is not before its creation shows the reservation header. For
     * example, a start at 10:15 and creation at 10:00 qualifies. Everything else shows the
     * counting arrived timer.
     */
    fun showArrivalState(state: QuaneVan) {
        if (screenLoaded && state.isLocalAndStale) {
            showReservationTime()
            return
        }
        if (state.isReserved && state.startAt.time >= state.createdAt.time) {
            showReservationHeader(state)
            return
        }
        showArrivedTime(state)
    }

    /**
     * No title or subtitle is set and no timer is started. The header carries only the guest name.
     */
    fun showReservationTime() {
        updateHeader(JourneyHeader(title = null, subtitle = null, personName = quaneVan.resolveGuestName(resourcesProvider)))
    }

    /**
     * The countdown length is the milliseconds from now to startAt divided by 1000 and truncated.
     * For example, 90,500 ms ahead gives 90 seconds. The countdown is added to disposeBag, not
     * arrivedTimer.
     */
    fun showReservationHeader(state: QuaneVan) {
        val title =
            "${resourcesProvider.getString(R.string.arrived_title_reservation_time)}: ${state.startAt.format("HH:mm")}"
        val subtitle = parseArrivedMetadata(state)?.waitingTimeText
        val personName = quaneVan.resolveGuestName(resourcesProvider)
        updateHeader(JourneyHeader(title, subtitle, personName))
        startCountdown(((state.startAt.time - timeProvider.getDate().time) / 1000).toInt())
    }

    /**
     * For reservations the elapsed time is capped. For example, 400 seconds since the last event
     * and 300 from creation to start gives 300.
     */
    fun showArrivedTime(state: QuaneVan) {
        val waitingTimeText = parseArrivedMetadata(state)?.waitingTimeText
        if (state.isReserved) {
            startArrivedTimer(min(state.secondsSinceLastEvent(timeProvider), state.secondsFromCreatedToStart), waitingTimeText)
        } else {
            startArrivedTimer(state.secondsSinceLastEvent(timeProvider), waitingTimeText)
        }
    }

    /**
     * The header is shown right away with the start value, and then the previous ticker is cleared
     * so its late ticks cannot overwrite the new count.
     */
    fun startArrivedTimer(elapsedSeconds: Int, waitingTimeText: String?) {
        showArrivedHeader(elapsedSeconds, waitingTimeText)
        arrivedTimer.clear()
        timeMachine.interval2(1L, 1L, TimeUnit.SECONDS)
            .subscribeBy(
                onError = ::onArrivedTimerError,
                onNext = { onCountdownTick(elapsedSeconds, waitingTimeText, it) }
            )
            .addTo(arrivedTimer)
    }

    /**
     * Only one value is expected. It hands over to onCountdownFinished, which starts the arrived
     * timer.
     */
    fun startCountdown(seconds: Int) {
        timeMachine.timer2(seconds.toLong(), TimeUnit.SECONDS)
            .withSchedulers(threadScheduler)
            .subscribeBy(onError = ::onCountdownError, onNext = ::onCountdownFinished)
            .addTo(disposeBag)
    }

    private fun onArrivedTimerError(error: Throwable) {
        logger().e(error) {
            "Error trying to show the arrived timer"
        }
    }

    fun handleActionClicked(action: JourneyItem.Action.ActionTag) {
        when (action) {
            JourneyItem.Action.ActionTag.ShareJourney -> {
                shareJourney()
            }
            JourneyItem.Action.ActionTag.OpenSecurityOptions -> {
                openSecurityOptions()
            }
        }
    }

    /**
     * Forwards a driver picture click with the default contact source. No call is placed here.
     */
    fun callDriver(driver: Driver) {
        contactableDriverController.onDriverPictureClicked(driver, driverEntryPoint)
    }

    /**
     * The driver contact source is always the default one. The entryPoint argument tells the info
     * panel apart from the profile link.
     */
    fun openDriverProfile(driver: Driver, entryPoint: EntryPoint) {
        contactableDriverController.openDriverProfile(driver, driverEntryPoint, entryPoint)
    }

    /**
     * The effect's flag is true when the pickup stop has no meeting point.
     */
    fun showMeetingPointInfo(pickup: Stop) {
        sendEffect(ArrivedEffect.MeetingPointInfo(pickup.meetingPoint == null))
    }

    /**
     * Order matters: the view is tracked with whatever ad is stored so far, and then the header,
     * banner, walking route and map are shown for the current quaneVan. After that, pending
     * deeplink actions for the journey are handled, the voice announcement is loaded and the
     * meeting-point info is sent.
     */
    override fun onStart() {
        super.onStart()

        analyticsService.trackEvent(ArrivedEvents.Viewed(quaneVan.journeyId, advertisement))

        showArrivalState(quaneVan)
        showDisclaimerBanner(quaneVan.disclaimer)
        setQuaneVan(quaneVan)
        // The map state is emitted with a callback that does nothing.
        emitMapStateWithCallback(quaneVan) { _, _ -> }
        ActionObserver.observe(actionLoader, quaneVan.journeyId) { action ->
            when (action) {
                is JourneyAction.ContactDriver -> contactableDriverController.initializeChat(quaneVan)
                is JourneyAction.ShareJourney -> shareJourney()
                is JourneyAction.ContactEmergency -> contactEmergencies()
            }
        }
        loadAccessibilityOptions()
        showMeetingPointInfo(quaneVan.pickUpStop)
    }

    /**
     * The default modules are built before the ad collector starts, so an arriving ad lands in
     * slot 3 of that list. Delivery services request the logistics placement, and all others
     * request the ride-hailing one.
     */
    override fun onInit() {
        bannersManager.setCallback(this)
        initDefaultItems()
        startObservingAdvertisements()
        val placement = when (quaneVan.serviceType.isDelivery) {
            true -> AdPlacement.LOGISTICS_ARRIVED
            false -> AdPlacement.RIDE_HAILING_ARRIVED
        }
        advertisementsController.showBannerAdForScreen(placement, quaneVan.journeyId)
        startObservingLorbeTra()
        startObservingDriver()
    }

    override fun onResumed() {
        startObservingJourneyStatus(quaneVan.journeyId)
        contactableDriverController.onStart()
    }

    /**
     * Driver-related clicks do nothing when quaneVan has no driver. Driver panel clicks and
     * unlisted events are ignored.
     */
    override fun onEvent(event: JourneyEvent) {
        when (event) {
            is JourneyEvent.ActionClicked -> {
                handleActionClicked(event.action)
            }

            is JourneyEvent.AdvertisementClicked -> {
                onAdvertisementClicked(event.advertisement)
            }

            is JourneyEvent.PriceInfoClicked -> {
                showPriceInfoDialog(event.amountFormatted)
            }

            is JourneyEvent.ContactDriverClicked -> {
                contactableDriverController.onContactDriverClicked()
            }

            is JourneyEvent.DriverPanelClicked -> Unit

            is JourneyEvent.DriverPictureClicked -> {
                quaneVan.driver?.let { callDriver(it) }
            }

            is JourneyEvent.DriverProfileClicked -> {
                quaneVan.driver?.let { openDriverProfile(it, EntryPoint.DRIVER_INFO_PANEL) }
            }

            is JourneyEvent.DriverProfileLinkClicked -> {
                quaneVan.driver?.let { openDriverProfile(it, EntryPoint.VIEW_PROFILE_LINK) }
            }

            else -> Unit
        }
    }

    /**
     * Stops the walking route and the journey updates. The arrived ticker and the disposeBag
     * subscriptions are not cleared here.
     */
    override fun onStop() {
        routeTimer.clear()
        driverRouteUpdatesController.clear()
    }

    override fun onDestroy() {
        bannersManager.clear()
        lorbeTraController.clear()
        advertisementsController.clear()
        contactableDriverController.onDestroy()
    }

    /**
     * The shown event is tracked only the first time a banner becomes the head. The content is
     * emitted on every call.
     */
    override fun onHeadChanged(content: BannerViewContent, firstTime: Boolean) {
        if (firstTime) {
            setBannerInfo(
                content.title?.let { resourcesProvider.resolveText(it) },
                content.style,
                content.type.value
            )
        }
        emitBottomSheetContent(content)
    }

    /**
     * The LorbeTra action is pressed for the current quaneVan, always with false as the flag.
     */
    override fun onConfirm() {
        lorbeTraController.onLorbeTraPressed(quaneVan, false)
    }

    /**
     * Centers the map on the pickup stop's point, not on the meeting point.
     */
    override fun onLocate() {
        centerInMapPoint(MapPoint(quaneVan.pickUpStop.point))
    }
}
