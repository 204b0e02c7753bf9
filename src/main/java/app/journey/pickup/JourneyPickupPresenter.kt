/*
 * Drives the ride-hailing pickup screen: it holds the current journey state in quaneVan and builds
 * an ordered list of cards in the view state's module list. Those cards are security, share,
 * advertisement, tips, payment, driver, route and carbon neutral, and the presenter keeps them,
 * the header and the analytics in step with journey, stop, tip, banner and chat updates.
 * onScreenStart rebuilds the cards and starts the banner and chat collectors. onResumed starts the
 * journey, stop, tip, deep-link action and accessibility observers, all keyed on the held journey
 * id. User input arrives through onEvent and bottom-sheet callbacks and leaves as view actions
 * through sendEvent, remote tip calls or controller calls.
 */
package app.journey.pickup

import accessibilityoptions.GetAccessibilityOptionsUseCase
import accessibilityoptions.isVoiceNotificationEnabled as isScreenReaderOn
import com.cydaza.rider.domain.accessibility.model.AccessibilityOption
import app.navigation5.StateReader
import app.ads2.AdTriggerEvent as AdvertisementScreen
import ads.banner.AdBannerStore
import ads.banner.BannerState
import advertising.Advertisement
import advertising.AdvertisementState
import analytics3.AdTapEvent
import analytics3.AnalyticsTrackerBase
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.viewModelScope
import app.accessibility.Announcer
import app.map.action.UpperStateViewModel
import bottomsheet.BottomSheetDialogConfiguration
import bottomsheet.BottomSheetDynamicOptionItem
import bottomsheet.ButtonStyle
import com.cydaza.rider.domain.state.Driver
import com.cydaza.rider.domain.state.Stop
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.solvovo.passenger.android.R
import support.chat.ChatController
import support.chat.ChatEvent
import support.chat.EntryPoint as ProfileEntryPoint
import driverroute.DriverRouteUpdatesController
import driverroute.TravelTrackingEvent
import app.panic.PanicAction
import app.panic.PanicActionHandler
import whisper.WhisperType as FeedbackType
import app.journey.creation.resolveGuestName
import io.reactivex.rxkotlin.subscribeBy
import java.io.IOException
import java.io.StringReader
import journeyactions.ActionEvents as JourneyAction
import journeyactions.ActionObserver
import driver.DriverState
import journeyanalytics.JourneyActionEvent
import journeyanalytics.PickupAnalytics
import journeyanalytics.PickupContentEvent
import header.JourneyHeader
import journeymodules.getDriverState
import journeymodules.routeStops
import journeymodules.setItem
import journeymodules.unreadMessagesBadge
import app.journey.JourneyEvent as JourneyScreenEvent
import app.journey.JourneyScreenModule as OptionItem
import app.journey.state3.QuaneVan as OutcomeState
import app.journey.state2.CyveZo
import app.journey.state2.RhState
import app.journey.state2.StateChangeFilter
import presentation.base.ServiceType
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import logging.logger
import payment.PaymentMethodPriceState as PaymentState
import pickupformat.formatTime
import pickupformat.pickupDistanceFormatted
import pickupformat.pickupDistanceMeters
import pickupmodel.PickupEvent as ViewAction
import app.journey10.HiredState as ViewState
import settings.GetRemoteSettingsUseCase
import settings.RemoteSettingKey
import resources.ResourceProvider
import disposables.addTo
import app.threading.SchedulersProvider
import app.threading.applyCompletableScheduler as applyCompletableSchedulers
import app.threading.applyObservableScheduler as applyObservableSchedulers
import statemetadata.PickupMetadata
import app.state2.FallbackStateHolder
import clock.Clock
import tips.ClearTipGateway
import tips.SendTipGateway
import tips.TipConfiguration
import app.tips.TipsEvent
import tips.Tip
import tips.TipState
import app.journey.state2.NavigationSource
import app.journey.state2.CyveZoStream
import app.ui.TextResource
import app.ui.ImageSource.UrlSource as urlImageSource
import kotlinx.collections.immutable.toImmutableMap

/**
 * View model for the pickup sheet, starting from an empty ViewState. Most card updates look up a
 * module by its type and overwrite that element of the current modules list directly, rather than
 * building a new state through setState.
 */
@StabilityInferred(parameters = 0)
class JourneyPickupPresenter(
    stateWrapper: FallbackStateHolder,
    private val actionLoader: StateReader,
    private val analyticsService: AnalyticsTrackerBase,
    private val getAccessibilityOptionsUseCase: GetAccessibilityOptionsUseCase,
    private val accessibilityManager: Announcer,
    private val subscribeToTravelStatesUIUseCase: CyveZoStream,
    private val resourcesProvider: ResourceProvider,
    private val getRemoteSettingsUseCase: GetRemoteSettingsUseCase,
    private val setTipUseCase: SendTipGateway,
    private val removeTipUseCase: ClearTipGateway,
    private val advertisementsController: AdBannerStore,
    private val contactableDriverController: ChatController,
    private val driverRouteUpdatesController: DriverRouteUpdatesController,
    private val navigator: SmsNavigator,
    private val timeProvider: Clock,
    private val threadScheduler: SchedulersProvider,
    private val contactEmergencyController: PanicActionHandler,
) : UpperStateViewModel<ViewState, ViewAction>(ViewState()) {

    /**
     * Type of the last pickup content event sent. It starts as null, so the first tracked content
     * always passes the check in trackContentChange.
     */
    private var lastContentType: PickupAnalytics.ContentType? = null
    /**
     * Route availability recorded with lastContentType. It is null until the first content event
     * is sent.
     */
    private var lastHasRouteStops: Boolean? = null
    /**
     * Last banner of the Ad kind received. It is attached to every pickup content analytics event
     * and is cleared when a Fallback banner arrives.
     */
    private var advertisement: Advertisement? = null
    /**
     * quaneVan starts as the pickup state and is later replaced by journey-change and
     * tips-change updates. Stop changes do not replace it.
     */
    private val pickupState: OutcomeState = stateWrapper.stateFor(RhState.RhPickup)
    /**
     * quaneVan is read by almost every method here (journey id, driver, stops, metadata).
     * Reassigning it changes what later taps, dialogs and analytics use.
     */
    private var quaneVan: OutcomeState = pickupState
    override val displayMode: ServiceType = ServiceType.RideHailing
    /**
     * Same style value passed to every chat-controller call that opens the driver picture, the
     * profile or the chat.
     */
    private val driverInfoStyle = DriverState.Source.Default
    /**
     * Kotlin lazy reads the remote setting on first access only and reuses that result for the
     * life of the presenter.
     */
    private val dirtyStateLazy = lazy { readDirtyState() }
    /**
     * Set on the first resume so that the stop and tip subscriptions are not added again on later
     * resumes.
     */
    private var journeyObserversStarted = false

    /**
     * Fetches the accessibility options once per call, and onResumed calls it on every resume.
     * Errors are dropped and never reach the user.
     */
    private fun observeAccessibilityOptions() {
        getAccessibilityOptionsUseCase.execute()
            .subscribeBy(
                onError = ::ignoreError,
                onSuccess = ::announceNextStop
            ).addTo(disposables)
    }

    private fun tipsChangesErrorMessage(): String = "Error on Tips Changes"

    /**
     * Swallows the error so the single-value subscription does not fail loudly; nothing is logged.
     */
    private fun ignoreError(throwable: Throwable) = Unit

    private fun announceNextStop(options: List<AccessibilityOption>) {
        // The announcement is spoken only when the options list has the voice-notification option
        // turned on; otherwise nothing happens.
        if (isScreenReaderOn(options)) {
            accessibilityManager.announce(
                resourcesProvider.getString(R.string.voiceNotification_NextStop)
            )
        }
    }

    // Sends the event only when the content type or the route availability changed since the last one
    private fun trackContentChange(type: PickupAnalytics.ContentType, block: () -> Unit) {
        // Example: ARRIVAL_TIME is sent while there are no route stops. A second ARRIVAL_TIME with
        // still no route stops is dropped, but if a stop gains a route the same type is sent
        // again. hasRouteStops is evaluated again here against the current quaneVan.
        if (type == lastContentType && hasRouteStops() == lastHasRouteStops) return
        // The last-sent pair is recorded before block runs, so the recording holds even if the
        // analytics call throws.
        lastContentType = type
        lastHasRouteStops = hasRouteStops()
        block()
    }

    private fun readDirtyState(): Boolean = getRemoteSettingsUseCase.getBoolean(RemoteSettingKey.DIRTY_STATE)

    private fun isDirtyState(): Boolean = dirtyStateLazy.value

    private fun trackArrivalTime(contentValue: String, contentDisplayed: String) {
        // Arrival-time events pass the same de-duplication as every other content type, so
        // repeated ETA updates send one event until the type or route availability changes.
        trackContentChange(PickupAnalytics.ContentType.ARRIVAL_TIME) {
            sendArrivalTimeEvent(contentDisplayed, contentValue)
        }
    }

    private fun hasRouteStops(): Boolean {
        // Returns true when at least one stop has a non-null, non-empty route. An empty stops list
        // gives false.
        return quaneVan.stops.any { stop ->
            val route = stop.route
            route != null && route.isNotEmpty()
        }
    }

    private fun trackDistanceContent(contentValue: String, contentDisplayed: String) {
        // Distance events are de-duplicated by type, not by value, so a changing distance does not
        // resend while the content type stays DISTANCE.
        trackContentChange(PickupAnalytics.ContentType.DISTANCE) {
            sendDistanceEvent(contentDisplayed, contentValue)
        }
    }

    private fun collectAdvertisements() {
        // The collector runs in viewModelScope until the view model is cleared. Each call to
        // onScreenStart launches one more.
        viewModelScope.launch {
            advertisementStates().collect { bannerState ->
                if (bannerState is BannerState.UpdateAdvertisement) {
                    // An Ad banner carries data that updateAdvertisement puts into the
                    // advertisement card.
                    updateAdvertisement(AdvertisementState.Ad(bannerState.adBannerData))
                } else if (bannerState is BannerState.AdmobBannerView) {
                    // An AdMob banner becomes a Fallback state. updateAdvertisement clears the
                    // stored ad for it but leaves the card list untouched.
                    updateAdvertisement(
                        AdvertisementState.Fallback(bannerState.adUnitId, bannerState.segmentationValues.toImmutableMap())
                    )
                } else {
                    // Any other banner state passes null, which updateAdvertisement ignores
                    // entirely, so the stored ad and the card stay as they were.
                    updateAdvertisement(null)
                }
            }
        }
    }

    private fun collectDriverUpdates() {
        viewModelScope.launch {
            // Chat events are turned into view actions, or into a badge update on the driver card.
            driverEvents().collect { event ->
                when (event) {
                    is ChatEvent.ShowDriverPhotoDialog -> sendEvent(ViewAction.DriverClick(event.driver))
                    is ChatEvent.ShowPublicDriverProfile -> sendEvent(
                        ViewAction.DriverChat(event.driver, event.journeyId, event.quaneVanName)
                    )
                    is ChatEvent.UpdateContactUnreadMessageCounter -> updateUnreadMessages(event.unreadMessages)
                }
            }
        }
    }

    /**
     * The when is exhaustive over both action tags, so adding a tag requires a branch here.
     */
    private fun handleAction(action: OptionItem.Action.ActionTag) = when (action) {
        OptionItem.Action.ActionTag.ShareJourney -> openShareJourney()
        OptionItem.Action.ActionTag.OpenSecurityOptions -> openSecurityOptions()
    }

    /**
     * Runs when the user taps the ad card: it opens the banner for the current journey and tracks
     * the tap. An impression is sent only for ads that carry a segment name.
     */
    private fun onAdvertisementShown(advertisement: Advertisement) {
        advertisementsController.openAdBanner(advertisement, quaneVan.journeyId)
        analyticsService.trackEvent(AdTapEvent(advertisement))
        if (advertisement.segmentName != null) {
            advertisementsController.trackImpression(advertisement, quaneVan.journeyId)
        }
    }

    private fun trackLoading() {
        trackContentChange(PickupAnalytics.ContentType.LOADING) {
            sendLoadingEvent()
        }
    }

    private fun onAdvertisementLoaded() {
        // Marks the existing ad card as showing its divider once the banner has loaded. It does
        // nothing if no ad card is present.
        val currentState = state.journeyScreenState
        val items = currentState.modules
        val adIndex = items.indexOfFirst { it is OptionItem.Advertisement }

        if (adIndex != -1) {
            val adItem = items[adIndex] as OptionItem.Advertisement
            items[adIndex] = adItem.copy(hideDivider = false)
        }
    }

    private fun updateAdvertisement(advertisementState: AdvertisementState?) {
        // A null state returns at once, so neither the stored ad nor the modules change.
        if (advertisementState == null) return
        val isAd = advertisementState is AdvertisementState.Ad
        // Fallback states set the field to null, which makes both branches below return before
        // touching the modules.
        advertisement = if (isAd) advertisementState.value else null

        val currentState = state.journeyScreenState
        val items = currentState.modules
        val adIndex = items.indexOfFirst { it is OptionItem.Advertisement }

        if (adIndex != -1) {
            val adItem = items[adIndex] as OptionItem.Advertisement
            // The existing ad card keeps its other fields and only its advertisement is swapped.
            items[adIndex] = adItem.copy(advertisement = advertisement ?: return)
        } else {
            // With no ad card yet, the ad is placed at slot 2, the position showInitialCards
            // leaves for it.
            setItem(
                state.journeyScreenState,
                2,
                OptionItem.Advertisement(advertisement ?: return, critical = false)
            )
        }
    }

    private fun dismissAdvertisementCard() {
        // Wired to the contact-driver tap in onEvent and only forwards it to the chat controller.
        contactableDriverController.onContactDriverClicked()
    }

    private fun updateUnreadMessages(unreadMessages: Int) {
        val currentState = state.journeyScreenState
        val items = currentState.modules
        // Only the first driver card is updated. If none exists the unread count is dropped.
        val driverIndex = items.indexOfFirst { it is OptionItem.Driver }

        if (driverIndex != -1) {
            val driverItem = items[driverIndex] as OptionItem.Driver
            // Replaces just the contact part of the driver card with a badge built from the count,
            // keeping the rest of the driver state.
            val updatedState = driverItem.driverState.copy(
                contactDriverState = unreadMessagesBadge(unreadMessages, resourcesProvider)
            )
            items[driverIndex] = driverItem.copy(driverState = updatedState)
        }
    }

    private fun handleEvent(driver: Driver) {
        // Driver picture taps are handled by the chat controller, which answers through the events
        // stream collected in collectDriverUpdates.
        contactableDriverController.onDriverPictureClicked(driver, driverInfoStyle)
    }

    private fun showPickupEta(eta: Int) {
        val time = formatTime(eta, timeProvider, "hh:mm aa")
        // The header title is the localized pickup title, a space, then the formatted time.
        val headerTitle = resourcesProvider.getString(R.string.journey_pickup_header_title) + " " + time
        // The guest name is resolved from the current state so the header can show who is being
        // picked up.
        val guestName = quaneVan.resolveGuestName(resourcesProvider)

        setState(
            state.copy(
                journeyScreenState = state.journeyScreenState.copy(
                    header = JourneyHeader(title = headerTitle, subtitle = null, personName = guestName)
                )
            )
        )
        // Analytics gets the raw ETA value and the formatted time, in that order, as value and
        // displayed text.
        trackArrivalTime(eta.toString(), time)
    }

    private fun showPickupEtaUnknown() {
        val guestName = quaneVan.resolveGuestName(resourcesProvider)
        // The header keeps only the guest name; the title is null because no reliable ETA is
        // available.
        setState(
            state.copy(
                journeyScreenState = state.journeyScreenState.copy(
                    header = JourneyHeader(title = null, subtitle = null, personName = guestName)
                )
            )
        )
        // Counts as LOADING content in analytics, de-duplicated like the other types.
        trackLoading()
    }

    fun onScreenStart() {
        // Runs first: it resets the view state and rebuilds the cards before any banner or chat
        // event can modify them.
        showInitialCards()
        collectDriverUpdates()
        collectAdvertisements()
        val delivery = quaneVan.serviceType.isDelivery
        // Delivery journeys request the logistics pickup banner; all others request the
        // ride-hailing pickup banner.
        val screen = when (delivery) {
            true -> AdvertisementScreen.LOGISTICS_PICKUP
            false -> AdvertisementScreen.RIDE_HAILING_PICKUP
        }
        advertisementsController.showBannerAdForScreen(screen, quaneVan.journeyId)
    }

    /**
     * This stops contact updates and clears the ads. Subscriptions added to disposables in
     * onStart are not touched here.
     */
    fun onScreenStop() {
        // Ends contact updates; refreshDriverContact restarts them through onStart.
        contactableDriverController.onStop()
        advertisementsController.clear()
    }

    private fun showPriceInfoDialog(amountFormatted: String) {
        // The title embeds the formatted amount from the tap event.
        val title = resourcesProvider.getString(R.string.price_info_dialog_title, amountFormatted)
        val description = resourcesProvider.getString(R.string.price_info_dialog_description)
        // The single button has no click handler, so tapping it only dismisses the sheet.
        val action = BottomSheetDynamicOptionItem(
            text = resourcesProvider.getString(R.string.generic_got_it),
            style = ButtonStyle.PRIMARY
        )
        val dialog = BottomSheetDialogConfiguration(
            title = title,
            description = description,
            image = null,
            actions = listOf(action)
        )

        // Sent as a ConfigurationSheet action, while the tip dialogs use ConfigurationClick.
        sendEvent(ViewAction.ConfigurationSheet(dialog))
    }

    private fun openSecurityOptions() {
        // The security-opened event is tracked before the help action is sent.
        analyticsService.trackEvent(JourneyActionEvent.SecurityOpened(quaneVan))
        sendEvent(ViewAction.Help)
    }

    private fun openShareJourney() {
        // The share-opened event is tracked even when there is no URL and nothing is shown.
        analyticsService.trackEvent(JourneyActionEvent.ShareOpened(quaneVan))
        val url = quaneVan.shareURL
        if (url != null) {
            sendEvent(ViewAction.ShareJourney(url))
        }
    }

    private fun showShareAction(index: Int) {
        // Share and security actions are the only cards built here with critical set to true; the
        // others use false.
        val item = OptionItem.Action(
            name = resourcesProvider.getString(R.string.journey_action_share),
            actionTag = OptionItem.Action.ActionTag.ShareJourney,
            critical = true
        )
        setItem(state.journeyScreenState, index, item)
    }

    private fun showSecurityAction(index: Int) {
        val item = OptionItem.Action(
            name = resourcesProvider.getString(R.string.journey_action_security),
            actionTag = OptionItem.Action.ActionTag.OpenSecurityOptions,
            critical = true
        )
        setItem(state.journeyScreenState, index, item)
    }

    private fun showInitialCards() {
        // Resetting to an empty ViewState first makes the slot indices below start from an empty
        // module list.
        setState(ViewState())
        showSecurityAction(0)
        showShareAction(1)
        // Slot 2 is filled by the advertisement once it arrives; updateState() places the tips at slot 3
        updateState()
        // Payment is placed at slot 4 only when showPaymentMethod finds both a payment method and
        // a price.
        showPaymentMethod(4)
        showDriverInfo(5)
        showRouteCard(6)
        showCarbonNeutral(7)
    }

    private fun showPaymentMethod(index: Int) {
        // Without a payment method or a price, no payment card is added.
        if (quaneVan.legacyStatePaymentMethod == null || quaneVan.price == null) return

        val paymentItem = OptionItem.Payment(
            paymentState = PaymentState(
                paymentMethodName = quaneVan.legacyStatePaymentMethod?.title,
                paymentMethodIconUrl = quaneVan.legacyStatePaymentMethod?.iconUrl,
                totalText = resourcesProvider.getString(R.string.journey_state_estimated_price),
                totalPrice = quaneVan.price?.priceFormatted
            ),
            critical = false
        )
        // The card shows the method's title and icon with the estimated-price label and the
        // formatted price.
        setItem(state.journeyScreenState, index, paymentItem)
    }

    private fun showRouteCard(index: Int) {
        // The route card starts from the passenger stops of the held state. updateRouteStops later
        // replaces its stops from the stop stream.
        val cardItem = OptionItem.Route(
            header = resourcesProvider.getString(R.string.journey_route_title),
            stops = routeStops(resourcesProvider, quaneVan.passengerStops),
            critical = false
        )
        setItem(state.journeyScreenState, index, cardItem)
    }

    private fun showCarbonNeutral(index: Int) {
        val description = resourcesProvider.getString(R.string.carbon_neutral_description)
        // The carbon-neutral card is built with critical set to false.
        setItem(state.journeyScreenState, index, OptionItem.CarbonNeutral(description, false))
    }

    private fun selectTipById(itemId: Int, item: Tip): Tip {
        // Only the chip whose value equals itemId is selected. Every chip leaves loading and is
        // enabled again; for example, selecting 5 among 3, 5 and 10 leaves only chip 5 selected.
        return if (itemId == item.value) {
            item.copy(isSelected = true, isLoading = false, isEnabled = true)
        } else {
            item.copy(isSelected = false, isLoading = false, isEnabled = true)
        }
    }

    private fun showDriverInfo(index: Int) {
        // The driver state is derived from the held journey state when the card is built.
        val driverItem = OptionItem.Driver(
            driverState = getDriverState(resourcesProvider, quaneVan),
            critical = false
        )
        setItem(state.journeyScreenState, index, driverItem)
    }

    private fun contactEmergencies() {
        // The emergency request is keyed on the current journey id. Each emitted action is handled
        // as it arrives and errors are only logged.
        contactEmergencyController.sendSms(quaneVan.journeyId)
            .subscribeBy(
                onError = ::onEmergencyError,
                onNext = ::handleContactEvent
            ).addTo(disposables)
    }

    /**
     * An SMS action opens the messaging app through the navigator. An authorities-info action asks
     * the view to dial the given number.
     */
    private fun handleContactEvent(event: PanicAction) = when (event) {
        is PanicAction.OpenSmsApp -> handleNavigationEvent(event)
        is PanicAction.ShowContactAuthoritiesInfo -> sendEvent(ViewAction.PhoneClick(event.phoneNumber))
    }

    private fun handleNavigationEvent(event: PanicAction.OpenSmsApp) {
        navigator.sendSms(event.phoneNumber, event.body)
    }

    private fun onEmergencyError(throwable: Throwable) {
        logger().warn { emergencyErrorMessage() }
    }

    private fun emergencyErrorMessage(): String = "Error contacting emergencies"

    private fun observeJourneyChanges(journeyId: String) {
        viewModelScope.launch {
            // The current quaneVan is passed as the starting state for tracking updates of this
            // journey in the pickup state.
            driverRouteUpdatesController.observe(
                journeyId,
                RhState.RhPickup,
                quaneVan
            ).collect { event ->
                when (event) {
                    is TravelTrackingEvent.Changed -> {
                        // quaneVan is assigned first, so the chat controller and the header
                        // both see the new state.
                        quaneVan = event.state
                        // The chat controller receives the same new state that was just stored.
                        contactableDriverController.updateState(event.state)
                        // Redraws the header from the new state, which also runs the content
                        // analytics.
                        renderPickupHeader(quaneVan)
                    }
                    is TravelTrackingEvent.Failed -> logger().warning(event.error) { "Error on JourneyChanges" }
                    // The host's journey stream opens the next state's sheet.
                    is TravelTrackingEvent.Finished -> Unit
                }
            }
        }
    }

    private fun observeStopChanges(journeyId: String) {
        // Subscribes to pickup-state updates of this journey. These updates refresh the map and
        // the route card but do not change quaneVan.
        subscribeToTravelStatesUIUseCase.executeOnlyForState<CyveZo.RideHailingState, NavigationSource.Journey.Active>(
            journeyId,
            StateChangeFilter.Journey.All,
            onlyForState = RhState.RhPickup
        )
            .applyObservableSchedulers(threadScheduler)
            .subscribeBy(
                onError = { logger().warn { "Error on StopChanges" } },
                onNext = { update ->
                    refreshWithState(update.state)
                    updateRouteStops(update.state.passengerStops)
                }
            ).addTo(disposables)
    }

    fun observeTipsChanges(journeyId: String) {
        // Subscribes to the same pickup-state stream as the stop observer through a second
        // subscription. Here each update replaces quaneVan and re-reads the tips metadata.
        subscribeToTravelStatesUIUseCase.executeOnlyForState<CyveZo.RideHailingState, NavigationSource.Journey.Active>(
            journeyId,
            StateChangeFilter.Journey.All,
            onlyForState = RhState.RhPickup
        )
            .applyObservableSchedulers(threadScheduler)
            .subscribeBy(
                onError = { logger().warn { tipsChangesErrorMessage() } },
                onNext = { update ->
                    quaneVan = update.state
                    updateState()
                }
            ).addTo(disposables)
    }

    private fun advertisementStates(): Flow<BannerState> = advertisementsController.observeState()

    private fun driverEvents(): Flow<ChatEvent> = contactableDriverController.events

    private fun renderPickupHeader(state: OutcomeState) {
        // Checks run in order: no driver leads to the empty analytics event only; stale local data
        // shows an unknown ETA; a known pickup ETA shows the time; otherwise the distance is
        // shown. For example, a driver with fresh data and a null ETA shows the distance.
        if (state.driver != null) {
            if (state.isLocalAndStale) {
                showPickupEtaUnknown()
                return
            }
            if (state.pickUpStop.eta != null) {
                // The not-null assertion relies on the null check just above reading the same
                // property of the same state.
                showPickupEta(state.pickUpStop.eta!!)
                return
            }
            showPickupDistance(pickupDistanceFormatted(state), pickupDistanceMeters(state))
            return
        }
        // The header is left as it was; only EMPTY content is tracked.
        trackEmpty()
    }

    private fun refreshWithState(state: OutcomeState) {
        // Emits the map state for the given state and clears overlays once the emit callback runs.
        emitMapStateWithCallback(state) { _, _ -> emitClearOverlays() }
    }

    private fun showPublicProfile(driver: Driver, entryPoint: ProfileEntryPoint) {
        // The entry point records where the profile was opened from: the info panel, the profile
        // link or an app link.
        contactableDriverController.openDriverProfile(driver, driverInfoStyle, entryPoint)
    }

    private fun sendArrivalTimeEvent(contentDisplayed: String, contentValue: String) {
        // The event carries the journey id, route availability, displayed and raw content, service
        // type, stop count and the last ad, if any.
        analyticsService.trackEvent(
            PickupContentEvent.ArrivalTime(
                quaneVan.journeyId,
                hasRouteStops(),
                contentDisplayed,
                contentValue,
                quaneVan.serviceType.value,
                quaneVan.stops.size,
                advertisement
            )
        )
    }

    private fun sendDistanceEvent(contentDisplayed: String, contentValue: String) {
        analyticsService.trackEvent(
            PickupContentEvent.DistanceTracked(
                quaneVan.journeyId,
                hasRouteStops(),
                contentDisplayed,
                contentValue,
                quaneVan.serviceType.value,
                quaneVan.stops.size,
                advertisement
            )
        )
    }

    private fun sendEmptyEvent() {
        // Empty and loading events carry the same fields as the others except the displayed and
        // raw content.
        analyticsService.trackEvent(
            PickupContentEvent.EmptyState(
                quaneVan.journeyId,
                hasRouteStops(),
                quaneVan.serviceType.value,
                quaneVan.stops.size,
                advertisement
            )
        )
    }

    private fun sendLoadingEvent() {
        analyticsService.trackEvent(
            PickupContentEvent.LoadingState(
                quaneVan.journeyId,
                hasRouteStops(),
                quaneVan.serviceType.value,
                quaneVan.stops.size,
                advertisement
            )
        )
    }

    fun trackEmpty() {
        trackContentChange(PickupAnalytics.ContentType.EMPTY) {
            sendEmptyEvent()
        }
    }

    fun trackTipAdded(tipAmount: Int) {
        // The amount is sent as a string and tagged with the journey as the source.
        analyticsService.trackEvent(
            TipsEvent.JourneyTipSubmittedEvent(quaneVan.journeyId, tipAmount.toString(), TipsEvent.FeedbackSource.JOURNEY)
        )
    }

    fun trackTipsShown() {
        // showTips calls this only when it inserts a new tips card, not when it refreshes an
        // existing one.
        analyticsService.trackEvent(TipsEvent.JourneyTipViewedEvent(quaneVan.journeyId, TipsEvent.FeedbackSource.JOURNEY))
    }

    fun showPickupDistance(distanceFormatted: TextResource?, meters: Double?) {
        // With no formatted distance the title is null and the header shows only the guest name.
        val title = if (distanceFormatted != null) {
            val distance = resourcesProvider.resolveText(distanceFormatted)
            // The title is the localized distance label, a colon and a space, then the resolved
            // distance text.
            resourcesProvider.getString(R.string.view_journey_infobox_pickup_title_distance) + ": " + distance
        } else {
            null
        }
        val guestName = quaneVan.resolveGuestName(resourcesProvider)
        setState(
            state.copy(
                journeyScreenState = state.journeyScreenState.copy(
                    header = JourneyHeader(title = title, subtitle = null, personName = guestName)
                )
            )
        )
        // A null meters value becomes the text "null" through Kotlin's toString on a nullable, and
        // a null title is tracked as an empty string.
        trackDistanceContent(meters.toString(), title ?: "")
    }

    fun onEvent(event: JourneyScreenEvent) {
        // Driver-related taps are ignored when the held state has no driver. Any event not listed
        // falls through to Unit.
        when (event) {
            is JourneyScreenEvent.ActionClicked -> handleAction(event.action)
            is JourneyScreenEvent.AdvertisementClicked -> onAdvertisementShown(event.advertisement)
            is JourneyScreenEvent.AdvertisementLoadSuccess -> onAdvertisementLoaded()
            is JourneyScreenEvent.PriceInfoClicked -> showPriceInfoDialog(event.amountFormatted)
            is JourneyScreenEvent.ContactDriverClicked -> dismissAdvertisementCard()
            is JourneyScreenEvent.DriverPictureClicked -> quaneVan.driver?.let { handleEvent(it) }
            is JourneyScreenEvent.DriverProfileClicked ->
                quaneVan.driver?.let { showPublicProfile(it, ProfileEntryPoint.DRIVER_INFO_PANEL) }
            is JourneyScreenEvent.DriverProfileLinkClicked ->
                quaneVan.driver?.let { showPublicProfile(it, ProfileEntryPoint.VIEW_PROFILE_LINK) }
            is JourneyScreenEvent.OnTipClick -> runTipAction(event.isTipConsolidated) { showAddTipDialog(event.tip) }
            is JourneyScreenEvent.OnRemoveTipClick -> runTipAction(event.isTipConsolidated) { showRemoveTipDialog(event.tip) }
            else -> Unit
        }
    }

    fun updateRouteStops(stops: List<Stop>) {
        val currentState = state.journeyScreenState
        val items = currentState.modules
        // Only the first route card is updated. Without one, the new stops are dropped.
        val routeIndex = items.indexOfFirst { it is OptionItem.Route }

        if (routeIndex != -1) {
            val routeItem = items[routeIndex] as OptionItem.Route
            items[routeIndex] = routeItem.copy(stops = routeStops(resourcesProvider, stops))
        }
    }

    fun updateTipItems(updateAction: (Tip) -> Tip) {
        // Without a tips card, currentTips is null; the empty list then reaches replaceTips, which
        // finds no card and changes nothing.
        val updatedTips = currentTips()?.map(updateAction)
        replaceTips((updatedTips ?: emptyList()).toImmutableList())
    }

    fun releaseControllers() {
        // Clears the route-update and chat controllers; the disposables of this presenter are not
        // touched here.
        driverRouteUpdatesController.clear()
        contactableDriverController.clear()
    }

    fun replaceTips(updatedTips: ImmutableList<Tip>) {
        val currentState = state.journeyScreenState
        val items = currentState.modules
        val tipsIndex = items.indexOfFirst { it is OptionItem.Tips }

        if (tipsIndex != -1) {
            val tipsItem = items[tipsIndex] as OptionItem.Tips
            // Only the chip list is replaced; the card's title, description and consolidated flag
            // stay.
            items[tipsIndex] = tipsItem.copy(tipState = tipsItem.tipState.copy(tips = updatedTips))
        }
    }

    fun refreshDriverContact() {
        contactableDriverController.onStart()
    }

    fun onCloseClicked() {
        emitCameraReset()
    }

    fun showAddTipDialog(tip: Tip) {
        // The title uses the driver's name and the tip amount when a name is known. Otherwise it
        // uses the alternative string with the amount only.
        val title = quaneVan.driver?.name?.let {
            resourcesProvider.getString(R.string.tip_add_dialog_title, it, tip.valueFormatted)
        } ?: resourcesProvider.getString(R.string.tip_add_dialog_title_alt, tip.valueFormatted)
        val subtitle = quaneVan.driver?.name?.let {
            resourcesProvider.getString(R.string.tip_add_dialog_subtitle, it)
        } ?: resourcesProvider.getString(R.string.tip_add_dialog_subtitle_alt)
        // An image is shown only when the driver has an image URL; otherwise the placeholder
        // drawable is used.
        val image = quaneVan.driver?.imageUrl?.let { urlImageSource(it) }
        val options = listOf(
            BottomSheetDynamicOptionItem(
                text = resourcesProvider.getString(R.string.give_tip_title),
                style = ButtonStyle.PRIMARY,
                onClicked = { addTip(tip) }
            )
        )
        val dialog = BottomSheetDialogConfiguration(
            title = title,
            description = subtitle,
            image = image,
            placeHolder = R.drawable.ic_driver_info_box_avatar_placeholder,
            actions = options,
            roundedImage = true
        )
        sendEvent(ViewAction.ConfigurationClick(dialog))
    }

    fun showRemoveTipDialog(tip: Tip) {
        val title = quaneVan.driver?.name?.let {
            // Here the formatting arguments come in the order amount, then name.
            resourcesProvider.getString(R.string.tip_remove_dialog_title, tip.valueFormatted, it)
        } ?: resourcesProvider.getString(R.string.tip_remove_dialog_title_alt, tip.valueFormatted)
        val subtitle = resourcesProvider.getString(R.string.tip_remove_dialog_subtitle)
        val image = quaneVan.driver?.imageUrl?.let { urlImageSource(it) }
        val options = listOf(
            BottomSheetDynamicOptionItem(
                text = resourcesProvider.getString(R.string.keep_tip_title),
                style = ButtonStyle.PRIMARY
            ),
            BottomSheetDynamicOptionItem(
                text = resourcesProvider.getString(R.string.remove_tip_title),
                style = ButtonStyle.DESTRUCTIVE,
                onClicked = { removeTip(tip) }
            )
        )
        val dialog = BottomSheetDialogConfiguration(
            title = title,
            description = subtitle,
            image = image,
            placeHolder = R.drawable.ic_driver_info_box_avatar_placeholder,
            actions = options,
            roundedImage = true
        )
        sendEvent(ViewAction.ConfigurationClick(dialog))
    }

    fun addTip(tip: Tip) {
        // Tracking runs before the request, so a submission event is sent even if the request
        // fails.
        trackTipAdded(tip.value)
        // Marks the chosen chip as loading and disables all chips while the request runs.
        setTipLoading(tip.value, true)
        setTipUseCase.sendTip(quaneVan.journeyId, tip.value)
            .applyCompletableSchedulers(threadScheduler)
            .subscribeBy(
                onError = {
                    logger().error(it) { "Error setting tip" }
                    sendEvent(ViewAction.Message(R.string.tip_whisper_feedback_error_add, FeedbackType.ERROR))
                    setTipLoading(tip.value, false)
                },
                onComplete = {
                    sendEvent(ViewAction.Message(R.string.tip_whisper_feedback_success_add, FeedbackType.SUCCESS))
                    selectTip(tip.value)
                }
            ).addTo(disposables)
    }

    fun removeTip(tip: Tip) {
        // The request clears the journey's tip by journey id only; tip.value is used just for the
        // loading flag.
        setTipLoading(tip.value, true)
        removeTipUseCase.clearTip(quaneVan.journeyId)
            .applyCompletableSchedulers(threadScheduler)
            .subscribeBy(
                onError = {
                    logger().error(it) { "Error removing tip" }
                    sendEvent(ViewAction.Message(R.string.tip_whisper_feedback_error_remove, FeedbackType.ERROR))
                    setTipLoading(tip.value, false)
                },
                onComplete = {
                    sendEvent(ViewAction.Message(R.string.tip_whisper_feedback_success_remove, FeedbackType.SUCCESS))
                    resetTips()
                }
            ).addTo(disposables)
    }

    fun runTipAction(isConsolidated: Boolean, action: () -> Unit) {
        // Once the tip is consolidated the dialog is not shown; the out-of-time message is sent
        // instead.
        if (isConsolidated) {
            showTipOutOfTime()
            return
        }
        action()
    }

    fun resetTips() {
        updateTipItems { it.copy(isSelected = false, isLoading = false, isEnabled = true) }
    }

    // Reads the tips configuration from the journey metadata map
    fun updateState() {
        // Converts the metadata map to JSON with Gson, then reads it back as PickupMetadata. An
        // IllegalArgumentException, JsonParseException or IOException while reading gives null
        // metadata, and showTips then removes the tips card.
        val metadataMap = quaneVan.stateOob
        // A null metadata map gives null metadata, which removes any tips card.
        val metadata: PickupMetadata? = if (metadataMap != null) {
            val gson = Gson()
            try {
                val reader = JsonReader(StringReader(gson.toJson(metadataMap)))
                // Builds a PickupMetadata from the JSON through Gson's reflective adapter.
                gson.getAdapter(TypeToken.get(PickupMetadata::class.java)).read(reader)
            } catch (e: IllegalArgumentException) {
                null
            } catch (e: JsonParseException) {
                null
            } catch (e: IOException) {
                null
            }
        } else {
            null
        }
        // Passes the nested tips configuration, or null when any level along the way is missing.
        showTips(metadata?.tips?.configuration)
    }

    fun setTipLoading(value: Int, isLoading: Boolean) {
        // For example, with value 5 and loading true, chip 5 becomes loading and disabled while
        // the other chips become disabled and keep their own loading flag. With loading false
        // every chip is enabled again.
        updateTipItems { tip ->
            if (tip.value == value) {
                tip.copy(isLoading = isLoading, isEnabled = !isLoading)
            } else {
                tip.copy(isEnabled = !isLoading)
            }
        }
    }

    override fun onResumed() {
        super.onResumed()
        // Redraws the map from the held state on every resume and clears overlays afterwards.
        emitMapStateWithCallback(quaneVan) { _, _ -> emitClearOverlays() }
        // The unknown-ETA header is shown only when the held data is local and stale and the
        // remote dirty-state setting is on.
        if (quaneVan.isLocalAndStale && isDirtyState()) {
            showPickupEtaUnknown()
        }
        // All three observers key on the journey id of the state held at start. Journey changes
        // are observed again on every resume, as a pause clears the route-updates controller; the
        // stop and tip observers last until the view model is cleared, so they start once.
        observeJourneyChanges(quaneVan.journeyId)
        if (!journeyObserversStarted) {
            journeyObserversStarted = true
            observeStopChanges(quaneVan.journeyId)
            observeTipsChanges(quaneVan.journeyId)
        }
        // Deep-link actions are mapped here: contact-driver opens chat only when a driver is
        // present, while share and emergency actions reuse the same paths as the in-screen taps.
        ActionObserver.observe(actionLoader, quaneVan.journeyId) { action ->
            if (action is JourneyAction.ContactDriver) {
                quaneVan.driver?.let { contactableDriverController.openChat(it, driverInfoStyle, ProfileEntryPoint.APP_LINK) }
            } else if (action is JourneyAction.ShareJourney) {
                openShareJourney()
            } else if (action is JourneyAction.ContactEmergency) {
                contactEmergencies()
            }
        }
        // The accessibility check runs on every resume, so the next-stop announcement can repeat
        // each time the screen returns.
        observeAccessibilityOptions()
    }

    fun selectTip(value: Int) {
        // Applies selectTipById to every chip.
        updateTipItems { selectTipById(value, it) }
    }

    fun showTips(tipsConfig: TipConfiguration?) {
        if (tipsConfig != null) {
            // Selection comes from the configuration, while loading and enabled are carried over
            // from the chip with the same value on the current card. New values default to not
            // loading and enabled, so a request in flight stays visible across refreshes.
            val tipsState = TipState(
                tipsConfig.title,
                tipsConfig.description,
                tipsConfig.tips.map { chip ->
                    Tip(
                        chip.value,
                        chip.valueFormatted,
                        chip.isSelected,
                        isTipLoading(chip.value) ?: false,
                        isTipEnabled(chip.value) ?: true
                    )
                }.toImmutableList(),
                tipsConfig.isTipConsolidated
            )
            val currentState = state.journeyScreenState
            val items = currentState.modules
            val tipsIndex = items.indexOfFirst { it is OptionItem.Tips }
            // An existing card is overwritten in place and no shown event is tracked again.
            if (tipsIndex != -1) {
                val tipsItem = items[tipsIndex] as OptionItem.Tips
                items[tipsIndex] = tipsItem.copy(tipState = tipsState)
                return
            }
            trackTipsShown()
            // A first-time card is tracked as shown and placed at slot 3.
            setItem(state.journeyScreenState, 3, OptionItem.Tips(tipsState, false))
            return
        }
        val currentState = state.journeyScreenState
        val items = currentState.modules
        val tipsIndex = items.indexOfFirst { it is OptionItem.Tips }
        // With no configuration any tips card is removed; if there is none, nothing changes.
        if (tipsIndex != -1) {
            items.removeAt(tipsIndex)
        }
    }

    fun showTipOutOfTime() {
        // Shown instead of a tip dialog when runTipAction finds the tip consolidated.
        sendEvent(ViewAction.Message(R.string.tip_whisper_feedback_error_out_of_time, FeedbackType.ERROR))
    }

    /**
     * Returns null when there is no tips card or no chip has this value. With duplicate values the
     * first chip wins.
     */
    fun isTipEnabled(value: Int): Boolean? = currentTips()?.firstOrNull { it.value == value }?.isEnabled

    fun isTipLoading(value: Int): Boolean? = currentTips()?.firstOrNull { it.value == value }?.isLoading

    fun currentTips(): List<Tip>? {
        // Reads from the first tips card in the current modules. It returns null when there is
        // none.
        val tipsItem = state.journeyScreenState.modules.firstOrNull { it is OptionItem.Tips } as? OptionItem.Tips
        return tipsItem?.tipState?.tips
    }

    companion object
}
