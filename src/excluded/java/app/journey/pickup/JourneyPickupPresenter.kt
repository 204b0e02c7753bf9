package app.journey.pickup

import accessibility.GetAccessibilityOptionsUseCase
import accessibilitycheck.isScreenReaderOn
import app.navigation5.StateReader
import adplacement.AdvertisementScreen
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
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.solvovo.passenger.android.R
import support.chat.ChatController
import support.chat.ChatEvent
import drivercontact.ProfileEntryPoint
import driverroute.DriverRouteUpdatesController
import driverroute.TravelTrackingEvent
import app.panic.PanicAction
import app.panic.PanicActionHandler
import feedback.FeedbackType
import ralnorio.resolveGuestName
import io.reactivex.rxkotlin.subscribeBy
import java.io.IOException
import java.io.StringReader
import journeyactions.JourneyAction
import journeyactions.observeJourneyActions
import journeyanalytics.DriverEvent
import journeyanalytics.JourneyActionEvent
import journeyanalytics.PickupAnalytics
import journeyanalytics.PickupContentEvent
import journeyheader.JourneyHeader
import journeymodules.getDriverState
import journeymodules.routeStops
import journeymodules.setItem
import journeymodules.unreadMessagesBadge
import journeyscreen.JourneyScreenEvent
import journeyscreen.OptionItem
import quanevan.OutcomeState
import presentation.base.ServiceType
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import logging.logger
import paymentcard.PaymentState
import pickupformat.formatTime
import pickupformat.pickupDistanceFormatted
import pickupformat.pickupDistanceMeters
import pickupui.ViewAction
import pickupui.ViewState
import remotesettings.GetRemoteSettingsUseCase
import remotesettings.RemoteSettingKey
import resources.ResourceProvider
import rxdisposables.addTo
import app.threading.SchedulersProvider
import schedulers.applyCompletableSchedulers
import schedulers.applyObservableSchedulers
import statemetadata.PickupMetadata
import app.state2.FallbackStateHolder
import clock.Clock
import tips.ClearTipGateway
import tips.SendTipGateway
import tips.TipConfiguration
import app.tips.TipsEvent
import tipsui.Tip
import tipsui.TipState
import app.journey.state2.NavigationSource
import travelstates.CyveZoFilter
import app.journey.state2.CyveZoStream
import travelstates.CyveZoUpdate
import app.ui.TextResource
import uiresources.urlImageSource
import viewmodelactions.sendAction
import kotlinx.collections.immutable.toImmutableMap

/**
 * Presenter for the ride-hailing pickup screen. It keeps an ordered list of cards at fixed slots:
 * security 0, share 1, ad 2, tips 3, payment 4, driver 5, route 6 and carbon neutral 7.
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

    private var lastContentType: PickupAnalytics.ContentType? = null
    private var lastHasRouteStops: Boolean? = null
    private var advertisement: Advertisement? = null
    /**
     * quaneVan starts as the pickup state and is later replaced by journey-change and
     * tips-change updates. Stop changes do not replace it.
     */
    private val pickupState: OutcomeState = stateWrapper.stateFor(NavigationSource.RhPickup)
    private var quaneVan: OutcomeState = pickupState
    override val serviceType: ServiceType = ServiceType.RideHailing
    private val driverInfoStyle = DriverEvent.Screen.Pickup
    /**
     * The remote setting is read once, on first use, and reused for the presenter's lifetime.
     */
    private val dirtyStateLazy = lazy { readDirtyState() }

    private fun observeAccessibilityOptions() {
        getAccessibilityOptionsUseCase.execute()
            .subscribeBy(
                onError = ::ignoreError,
                onSuccess = ::announceNextStop
            ).addTo(disposables())
    }

    private fun tipsChangesErrorMessage(): String = "Error on Tips Changes"

    /**
     * Errors from the accessibility options are dropped, so no announcement is made.
     */
    private fun ignoreError(throwable: Throwable) = Unit

    /**
     * The next-stop announcement is made only when a screen reader is on.
     */
    private fun announceNextStop(options: List<*>) {
        if (isScreenReaderOn(options)) {
            accessibilityManager.announce(
                resourcesProvider.getString(R.string.voiceNotification_NextStop)
            )
        }
    }

    // Sends the event only when the content type or the route availability changed since the last one
    private fun trackContentChange(type: PickupAnalytics.ContentType, block: () -> Unit) {
        // Both values must match to skip. lastContentType starts as null, so the first call always
        // sends. For example, DISTANCE followed by DISTANCE sends again only if hasRouteStops()
        // flipped in between.
        if (type == lastContentType && hasRouteStops() == lastHasRouteStops) return
        lastContentType = type
        lastHasRouteStops = hasRouteStops()
        block()
    }

    private fun readDirtyState(): Boolean = getRemoteSettingsUseCase.isEnabled(RemoteSettingKey.DIRTY_STATE)

    private fun isDirtyState(): Boolean = dirtyStateLazy.value

    private fun trackArrivalTime(contentValue: String, contentDisplayed: String) {
        trackContentChange(PickupAnalytics.ContentType.ARRIVAL_TIME) {
            sendArrivalTimeEvent(contentDisplayed, contentValue)
        }
    }

    private fun hasRouteStops(): Boolean {
        // A stop counts only when its route is non-null and non-empty. With no stops at all, this
        // is false.
        return quaneVan.stops().any { stop ->
            val route = stop.route
            route != null && route.isNotEmpty()
        }
    }

    private fun trackDistanceContent(contentValue: String, contentDisplayed: String) {
        trackContentChange(PickupAnalytics.ContentType.DISTANCE) {
            sendDistanceEvent(contentDisplayed, contentValue)
        }
    }

    private fun collectAdvertisements() {
        viewModelScope.launch {
            // updateAdvertisement(null) returns at once. So a banner state other than the two
            // handled leaves the ad card and the advertisement field as they are.
            advertisementStates().collect { bannerState ->
                if (bannerState is BannerState.UpdateAdvertisement) {
                    updateAdvertisement(AdvertisementState.Ad(bannerState.adBannerData))
                } else if (bannerState is BannerState.AdmobBanner) {
                    updateAdvertisement(
                        AdvertisementState.Fallback(bannerState.adUnitId, bannerState.segmentationValues.toImmutableMap())
                    )
                } else {
                    updateAdvertisement(null)
                }
            }
        }
    }

    private fun collectDriverUpdates() {
        viewModelScope.launch {
            driverEvents().collect { event ->
                when (event) {
                    is ChatEvent.ShowDriverPhotoDialog -> sendAction(ViewAction.Photo(event.driver))
                    is ChatEvent.ShowPublicDriverProfile -> sendAction(
                        ViewAction.Profile(event.driver, event.journeyId, event.quaneVanName)
                    )
                    is ChatEvent.UpdateContactUnreadMessageCounter -> updateUnreadMessages(event.unreadMessages)
                }
            }
        }
    }

    private fun handleAction(action: OptionItem.ActionItem.ActionTag) = when (action) {
        OptionItem.ActionItem.ActionTag.ShareJourney -> openShareJourney()
        OptionItem.ActionItem.ActionTag.OpenSecurityOptions -> openSecurityOptions()
    }

    /**
     * Runs on AdvertisementClicked. The tap is always tracked, and the impression is reported only
     * for ads with segmentation values.
     */
    private fun onAdvertisementShown(advertisement: Advertisement) {
        advertisementsController.showBannerAdForScreen(advertisement, quaneVan.journeyId())
        analyticsService.trackEvent(AdTapEvent(advertisement))
        if (advertisement.segmentationValues() != null) {
            advertisementsController.trackImpression(advertisement, quaneVan.journeyId())
        }
    }

    private fun trackLoading() {
        trackContentChange(PickupAnalytics.ContentType.LOADING) {
            sendLoadingEvent()
        }
    }

    /**
     * Marks the existing ad card as loaded by replacing it in the current items list. No new state
     * is pushed here.
     */
    private fun onAdvertisementLoaded() {
        val currentState = state().journeyScreenState
        val items = currentState.items
        val adIndex = items.indexOfFirst { it is OptionItem.AdvertisementItem }

        if (adIndex != -1) {
            val adItem = items[adIndex] as OptionItem.AdvertisementItem
            items[adIndex] = adItem.copy(isPlaceholder = false, isLoaded = true)
        }
    }

    private fun updateAdvertisement(advertisementState: AdvertisementState?) {
        if (advertisementState == null) return
        val isAd = advertisementState is AdvertisementState.Ad
        // The field holds only a real ad. A fallback banner clears it, and later analytics events
        // then carry null.
        advertisement = if (isAd) (advertisementState as AdvertisementState.Ad).value else null

        val currentState = state().journeyScreenState
        val items = currentState.items
        val adIndex = items.indexOfFirst { it is OptionItem.AdvertisementItem }

        if (adIndex != -1) {
            val adItem = items[adIndex] as OptionItem.AdvertisementItem
            items[adIndex] = adItem.copy(advertisementState = advertisementState)
        } else {
            // The first ad is inserted at slot 2, the slot showInitialCards leaves free for it.
            setItem(
                state().journeyScreenState,
                2,
                OptionItem.AdvertisementItem(advertisementState, advertisementState is AdvertisementState.Fallback, isAd)
            )
        }
    }

    /**
     * Runs on ContactDriverClicked and opens the driver chat.
     */
    private fun dismissAdvertisementCard() {
        contactableDriverController.openChat()
    }

    /**
     * The unread badge is updated only when a driver card is shown.
     */
    private fun updateUnreadMessages(unreadMessages: Int) {
        val currentState = state().journeyScreenState
        val items = currentState.items
        val driverIndex = items.indexOfFirst { it is OptionItem.DriverItem }

        if (driverIndex != -1) {
            val driverItem = items[driverIndex] as OptionItem.DriverItem
            val updatedState = driverItem.state.copy(
                unreadMessagesBadge = unreadMessagesBadge(unreadMessages, resourcesProvider)
            )
            items[driverIndex] = driverItem.copy(state = updatedState)
        }
    }

    private fun handleEvent(driver: Driver) {
        contactableDriverController.openDriverProfile(driver, driverInfoStyle)
    }

    private fun showPickupEta(eta: Int) {
        // The "hh:mm aa" pattern gives a 12-hour clock with an AM/PM marker. Analytics receive the
        // raw eta as the value and this formatted time as the displayed text.
        val time = formatTime(eta, timeProvider, "hh:mm aa")
        val headerTitle = resourcesProvider.getString(R.string.journey_pickup_header_title) + " " + time
        val guestName = quaneVan.resolveGuestName(resourcesProvider)

        pushState(
            state().copy(
                journeyScreenState = state().journeyScreenState.copy(
                    header = JourneyHeader(title = headerTitle, ralnoRioName = guestName)
                )
            )
        )
        trackArrivalTime(eta.toString(), time)
    }

    private fun showPickupEtaUnknown() {
        val guestName = quaneVan.resolveGuestName(resourcesProvider)
        pushState(
            state().copy(
                journeyScreenState = state().journeyScreenState.copy(
                    header = JourneyHeader(title = null, ralnoRioName = guestName)
                )
            )
        )
        trackLoading()
    }

    /**
     * Cards are placed before the collectors start, so driver and ad updates find their items.
     * Delivery journeys request the logistics banner; all others request the ride-hailing one.
     */
    fun onScreenStart() {
        showInitialCards()
        collectDriverUpdates()
        collectAdvertisements()
        val delivery = quaneVan.serviceType().isDelivery
        val screen = when (delivery) {
            true -> AdvertisementScreen.LOGISTICS_PICKUP
            false -> AdvertisementScreen.RIDE_HAILING_PICKUP
        }
        advertisementsController.loadBanner(screen, quaneVan.journeyId())
    }

    /**
     * This stops contact updates and clears the ads. Subscriptions added to disposables() in
     * onStart are not touched here.
     */
    fun onScreenStop() {
        contactableDriverController.stopUpdates()
        advertisementsController.clear()
    }

    private fun showPriceInfoDialog(amountFormatted: String) {
        val title = resourcesProvider.formatString(R.string.price_info_dialog_title, amountFormatted)
        val description = resourcesProvider.getString(R.string.price_info_dialog_description)
        val action = BottomSheetDynamicOptionItem(
            text = resourcesProvider.getString(R.string.generic_got_it),
            style = ButtonStyle.PRIMARY
        )
        val dialog = BottomSheetDialogConfiguration(
            title = title,
            description = description,
            image = null,
            options = listOf(action)
        )

        sendAction(ViewAction.Info(dialog))
    }

    private fun openSecurityOptions() {
        analyticsService.trackEvent(JourneyActionEvent.SecurityOpened(quaneVan))
        sendAction(ViewAction.Security)
    }

    private fun openShareJourney() {
        analyticsService.trackEvent(JourneyActionEvent.ShareOpened(quaneVan))
        val url = quaneVan.getShareURL()
        if (url != null) {
            sendAction(ViewAction.Share(url))
        }
    }

    private fun showShareAction(index: Int) {
        val item = OptionItem.ActionItem(
            label = resourcesProvider.getString(R.string.journey_action_share),
            action = OptionItem.ActionItem.ActionTag.ShareJourney,
            isPrimary = true
        )
        setItem(state().journeyScreenState, index, item)
    }

    private fun showSecurityAction(index: Int) {
        val item = OptionItem.ActionItem(
            label = resourcesProvider.getString(R.string.journey_action_security),
            action = OptionItem.ActionItem.ActionTag.OpenSecurityOptions,
            isPrimary = true
        )
        setItem(state().journeyScreenState, index, item)
    }

    private fun showInitialCards() {
        // Starting from an empty ViewState drops every card from a previous start before the slots
        // are refilled. The payment card at slot 4 may stay absent.
        pushState(ViewState())
        showSecurityAction(0)
        showShareAction(1)
        // Slot 2 is filled by the advertisement once it arrives; updateState() places the tips at slot 3
        updateState()
        showPaymentMethod(4)
        showDriverInfo(5)
        showRouteCard(6)
        showCarbonNeutral(7)
    }

    private fun showPaymentMethod(index: Int) {
        // The payment card needs both a payment method and a price. Otherwise slot 4 stays empty.
        if (quaneVan.legacyStatePaymentMethod() == null || quaneVan.priceOrNull() == null) return

        val paymentItem = OptionItem.PaymentItem(
            state = PaymentState(
                title = quaneVan.legacyStatePaymentMethod()?.title,
                iconUrl = quaneVan.legacyStatePaymentMethod()?.iconUrl,
                currentLabel = resourcesProvider.getString(R.string.journey_state_estimated_price),
                currentPrice = quaneVan.priceOrNull()?.priceFormatted,
                isCurrentEnabled = true
            ),
            hasBeenShown = false
        )
        setItem(state().journeyScreenState, index, paymentItem)
    }

    private fun showRouteCard(index: Int) {
        val cardItem = OptionItem.RouteItem(
            title = resourcesProvider.getString(R.string.journey_route_title),
            stops = routeStops(resourcesProvider, quaneVan.pendingStops()),
            hasBeenShown = false
        )
        setItem(state().journeyScreenState, index, cardItem)
    }

    private fun showCarbonNeutral(index: Int) {
        val description = resourcesProvider.getString(R.string.carbon_neutral_description)
        setItem(state().journeyScreenState, index, OptionItem.CarbonNeutralItem(description, false))
    }

    /**
     * Only the chip whose value equals itemId ends up selected. Every chip leaves the loading
     * state and is enabled again.
     */
    private fun selectTipById(itemId: Int, item: Tip): Tip {
        return if (itemId == item.value) {
            item.copy(isSelected = true, isLoading = false, isEnabled = true)
        } else {
            item.copy(isSelected = false, isLoading = false, isEnabled = true)
        }
    }

    private fun showDriverInfo(index: Int) {
        val driverItem = OptionItem.DriverItem(
            state = getDriverState(resourcesProvider, quaneVan),
            hasBeenShown = false
        )
        setItem(state().journeyScreenState, index, driverItem)
    }

    /**
     * Failures are only logged as warnings. No feedback is shown to the user.
     */
    private fun contactEmergencies() {
        contactEmergencyController.contactEmergencies(quaneVan.journeyId())
            .subscribeBy(
                onError = ::onEmergencyError,
                onNext = ::handleContactEvent
            ).addTo(disposables())
    }

    private fun handleContactEvent(event: PanicAction) = when (event) {
        is PanicAction.OpenSmsApp -> handleNavigationEvent(event)
        is PanicAction.ShowContactAuthoritiesInfo -> sendAction(ViewAction.Phone(event.phoneNumber))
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
            driverRouteUpdatesController.observe(
                journeyId,
                NavigationSource.RhPickup,
                CyveZoUpdate.Journey.Phase.RhPickup(quaneVan)
            ).collect { event ->
                when (event) {
                    is TravelTrackingEvent.Changed -> {
                        // quaneVan is assigned first, so the chat controller and the header
                        // both see the new state.
                        quaneVan = event.state
                        contactableDriverController.updateQuaneVan(event.state)
                        renderPickupHeader(quaneVan)
                    }
                    is TravelTrackingEvent.Failed -> onTrackingFailed(event.error)
                    is TravelTrackingEvent.Finished -> onTrackingFinished(event.outcome)
                }
            }
        }
    }

    private fun observeStopChanges(journeyId: String) {
        subscribeToTravelStatesUIUseCase.subscribe(
            journeyId,
            CyveZoFilter.Change.Stops,
            navigationSource = NavigationSource.RhPickup
        )
            .applyObservableSchedulers(threadScheduler)
            .subscribeBy(
                onError = { logger().warn { "Error on StopChanges" } },
                onNext = { update ->
                    refreshWithState(update.state)
                    updateRouteStops(update.state.pendingStops())
                }
            ).addTo(disposables())
    }

    fun observeTipsChanges(journeyId: String) {
        subscribeToTravelStatesUIUseCase.subscribe(
            journeyId,
            CyveZoFilter.Change.Tips,
            navigationSource = NavigationSource.RhPickup
        )
            .applyObservableSchedulers(threadScheduler)
            .subscribeBy(
                onError = { logger().warn { tipsChangesErrorMessage() } },
                onNext = { update ->
                    quaneVan = update.state
                    updateState()
                }
            ).addTo(disposables())
    }

    private fun advertisementStates(): Flow<BannerState> = advertisementsController.states()

    private fun driverEvents(): Flow<ChatEvent> = contactableDriverController.events()

    /**
     * The checks run in order: no driver means only the EMPTY event, and the header stays as it
     * was. A dirty state shows the unknown ETA. A pickup ETA shows the time. Otherwise the
     * distance is shown. This dirty check does not consult the DIRTY_STATE setting, while onStart
     * does.
     */
    private fun renderPickupHeader(state: OutcomeState) {
        if (state.hasDriver()) {
            if (state.isDirty()) {
                showPickupEtaUnknown()
                return
            }
            if (state.pickupStop()?.eta != null) {
                showPickupEta(state.pickupStop()!!.eta!!)
                return
            }
            showPickupDistance(pickupDistanceFormatted(state), pickupDistanceMeters(state))
            return
        }
        trackEmpty()
    }

    private fun refreshWithState(state: OutcomeState) {
        resolveOutcome(state) { _, _ -> onOutcomeResolved() }
    }

    private fun showPublicProfile(driver: Driver, entryPoint: ProfileEntryPoint) {
        contactableDriverController.openPublicProfile(driver, driverInfoStyle, entryPoint)
    }

    private fun sendArrivalTimeEvent(contentDisplayed: String, contentValue: String) {
        analyticsService.trackEvent(
            PickupContentEvent.ArrivalTime(
                quaneVan.journeyId(),
                hasRouteStops(),
                contentDisplayed,
                contentValue,
                quaneVan.serviceType().value,
                quaneVan.stops().size,
                advertisement
            )
        )
    }

    private fun sendDistanceEvent(contentDisplayed: String, contentValue: String) {
        analyticsService.trackEvent(
            PickupContentEvent.DistanceTracked(
                quaneVan.journeyId(),
                hasRouteStops(),
                contentDisplayed,
                contentValue,
                quaneVan.serviceType().value,
                quaneVan.stops().size,
                advertisement
            )
        )
    }

    private fun sendEmptyEvent() {
        analyticsService.trackEvent(
            PickupContentEvent.EmptyState(
                quaneVan.journeyId(),
                hasRouteStops(),
                quaneVan.serviceType().value,
                quaneVan.stops().size,
                advertisement
            )
        )
    }

    private fun sendLoadingEvent() {
        analyticsService.trackEvent(
            PickupContentEvent.LoadingState(
                quaneVan.journeyId(),
                hasRouteStops(),
                quaneVan.serviceType().value,
                quaneVan.stops().size,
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
        analyticsService.trackEvent(
            TipsEvent.TipAdded(quaneVan.journeyId(), tipAmount.toString(), TipsEvent.Origin.JOURNEY)
        )
    }

    fun trackTipsShown() {
        analyticsService.trackEvent(TipsEvent.TipsShown(quaneVan.journeyId(), TipsEvent.Origin.JOURNEY))
    }

    /**
     * When distanceFormatted is null the header title is null. Tracking then sends an empty
     * displayed value, and meters.toString() sends "null" for null meters. A distance of 350.0
     * metres is sent as "350.0".
     */
    fun showPickupDistance(distanceFormatted: TextResource?, meters: Double?) {
        val title = if (distanceFormatted != null) {
            val distance = resourcesProvider.getText(distanceFormatted)
            resourcesProvider.getString(R.string.view_journey_infobox_pickup_title_distance) + ": " + distance
        } else {
            null
        }
        val guestName = quaneVan.resolveGuestName(resourcesProvider)
        pushState(
            state().copy(
                journeyScreenState = state().journeyScreenState.copy(
                    header = JourneyHeader(title = title, ralnoRioName = guestName)
                )
            )
        )
        trackDistanceContent(meters.toString(), title ?: "")
    }

    /**
     * Driver photo and profile events are ignored while the journey has no driver.
     */
    fun onEvent(event: JourneyScreenEvent) {
        when (event) {
            is JourneyScreenEvent.ActionClicked -> handleAction(event.action)
            is JourneyScreenEvent.AdvertisementClicked -> onAdvertisementShown(event.advertisement)
            is JourneyScreenEvent.AdvertisementLoaded -> onAdvertisementLoaded()
            is JourneyScreenEvent.PriceInfoClicked -> showPriceInfoDialog(event.amountFormatted)
            is JourneyScreenEvent.ContactDriverClicked -> dismissAdvertisementCard()
            is JourneyScreenEvent.DriverPhotoClicked -> quaneVan.driver()?.let { handleEvent(it) }
            is JourneyScreenEvent.DriverInfoClicked ->
                quaneVan.driver()?.let { showPublicProfile(it, ProfileEntryPoint.DRIVER_INFO_PANEL) }
            is JourneyScreenEvent.ViewProfileClicked ->
                quaneVan.driver()?.let { showPublicProfile(it, ProfileEntryPoint.VIEW_PROFILE_LINK) }
            is JourneyScreenEvent.AddTipClicked -> runTipAction(event.isConsolidated) { showAddTipDialog(event.tip) }
            is JourneyScreenEvent.RemoveTipClicked -> runTipAction(event.isConsolidated) { showRemoveTipDialog(event.tip) }
        }
    }

    /**
     * This does nothing while no route card is in the list.
     */
    fun updateRouteStops(stops: List<Stop>) {
        val currentState = state().journeyScreenState
        val items = currentState.items
        val routeIndex = items.indexOfFirst { it is OptionItem.RouteItem }

        if (routeIndex != -1) {
            val routeItem = items[routeIndex] as OptionItem.RouteItem
            items[routeIndex] = routeItem.copy(stops = routeStops(resourcesProvider, stops))
        }
    }

    /**
     * When there is no tips card, currentTips() is null and an empty list is passed on.
     * replaceTips then finds no card and changes nothing.
     */
    fun updateTipItems(updateAction: (Tip) -> Tip) {
        val updatedTips = currentTips()?.map(updateAction)
        replaceTips((updatedTips ?: emptyList()).toImmutableList())
    }

    /**
     * This is not called from onScreenStop, so the controllers are released only when a caller
     * invokes it.
     */
    fun releaseControllers() {
        driverRouteUpdatesController.clear()
        contactableDriverController.clear()
    }

    fun replaceTips(updatedTips: ImmutableList<Tip>) {
        val currentState = state().journeyScreenState
        val items = currentState.items
        val tipsIndex = items.indexOfFirst { it is OptionItem.TipsItem }

        if (tipsIndex != -1) {
            val tipsItem = items[tipsIndex] as OptionItem.TipsItem
            // Only the chip list is swapped. The title, subtitle and active flag of the tips card
            // stay as they were.
            items[tipsIndex] = tipsItem.copy(tipsState = tipsItem.tipsState.copy(tips = updatedTips))
        }
    }

    fun refreshDriverContact() {
        contactableDriverController.refresh()
    }

    fun onCloseClicked() {
        close()
    }

    /**
     * The title falls back to the alternative text when there is no driver or the driver has no
     * name. The subtitle follows the same rule.
     */
    fun showAddTipDialog(tip: Tip) {
        val title = quaneVan.driver()?.name?.let {
            resourcesProvider.formatString(R.string.tip_add_dialog_title, it, tip.formattedValue)
        } ?: resourcesProvider.formatString(R.string.tip_add_dialog_title_alt, tip.formattedValue)
        val subtitle = quaneVan.driver()?.name?.let {
            resourcesProvider.formatString(R.string.tip_add_dialog_subtitle, it)
        } ?: resourcesProvider.getString(R.string.tip_add_dialog_subtitle_alt)
        val image = quaneVan.driver()?.avatarURL?.let { urlImageSource(it) }
        val options = listOf(
            BottomSheetDynamicOptionItem(
                text = resourcesProvider.getString(R.string.give_tip_title),
                style = ButtonStyle.PRIMARY,
                onClick = { addTip(tip) }
            )
        )
        val dialog = BottomSheetDialogConfiguration(
            title = title,
            description = subtitle,
            image = image,
            imagePlaceholder = R.drawable.ic_driver_info_box_avatar_placeholder,
            options = options,
            roundedImage = true,
            dismissOnAction = true
        )
        sendAction(ViewAction.TipDialog(dialog))
    }

    fun showRemoveTipDialog(tip: Tip) {
        val title = quaneVan.driver()?.name?.let {
            resourcesProvider.formatString(R.string.tip_remove_dialog_title, tip.formattedValue, it)
        } ?: resourcesProvider.formatString(R.string.tip_remove_dialog_title_alt, tip.formattedValue)
        val subtitle = resourcesProvider.getString(R.string.tip_remove_dialog_subtitle)
        val image = quaneVan.driver()?.avatarURL?.let { urlImageSource(it) }
        val options = listOf(
            BottomSheetDynamicOptionItem(
                text = resourcesProvider.getString(R.string.keep_tip_title),
                style = ButtonStyle.PRIMARY
            ),
            BottomSheetDynamicOptionItem(
                text = resourcesProvider.getString(R.string.remove_tip_title),
                style = ButtonStyle.DESTRUCTIVE,
                onClick = { removeTip(tip) }
            )
        )
        val dialog = BottomSheetDialogConfiguration(
            title = title,
            description = subtitle,
            image = image,
            imagePlaceholder = R.drawable.ic_driver_info_box_avatar_placeholder,
            options = options,
            roundedImage = true
        )
        sendAction(ViewAction.TipDialog(dialog))
    }

    /**
     * The tip is tracked before the request, so failed attempts are counted too. On success
     * selectTip clears loading and marks only this value as selected. On error only the loading
     * flags are reset.
     */
    fun addTip(tip: Tip) {
        trackTipAdded(tip.value)
        setTipLoading(tip.value, true)
        setTipUseCase.sendTip(quaneVan.journeyId(), tip.value)
            .applyCompletableSchedulers(threadScheduler)
            .subscribeBy(
                onError = {
                    logger().error(it) { "Error setting tip" }
                    sendAction(ViewAction.Feedback(R.string.tip_whisper_feedback_error_add, FeedbackType.ERROR))
                    setTipLoading(tip.value, false)
                },
                onComplete = {
                    sendAction(ViewAction.Feedback(R.string.tip_whisper_feedback_success_add, FeedbackType.SUCCESS))
                    selectTip(tip.value)
                }
            ).addTo(disposables())
    }

    /**
     * A successful removal unselects every chip, whichever chip started the request.
     */
    fun removeTip(tip: Tip) {
        setTipLoading(tip.value, true)
        removeTipUseCase.clearTip(quaneVan.journeyId())
            .applyCompletableSchedulers(threadScheduler)
            .subscribeBy(
                onError = {
                    logger().error(it) { "Error removing tip" }
                    sendAction(ViewAction.Feedback(R.string.tip_whisper_feedback_error_remove, FeedbackType.ERROR))
                    setTipLoading(tip.value, false)
                },
                onComplete = {
                    sendAction(ViewAction.Feedback(R.string.tip_whisper_feedback_success_remove, FeedbackType.SUCCESS))
                    resetTips()
                }
            ).addTo(disposables())
    }

    /**
     * Tips of a consolidated journey cannot be changed. The user gets the out-of-time feedback and
     * the action does not run.
     */
    fun runTipAction(isConsolidated: Boolean, action: () -> Unit) {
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
        // IllegalArgumentException or IOException while reading gives null metadata, and showTips
        // then removes the tips card.
        val metadataMap = quaneVan.metadata()
        val metadata: PickupMetadata? = if (metadataMap != null) {
            val gson = Gson()
            try {
                val reader = JsonReader(StringReader(gson.toJson(metadataMap)))
                gson.getAdapter(TypeToken.get(PickupMetadata::class.java)).read(reader)
            } catch (e: IllegalArgumentException) {
                null
            } catch (e: IOException) {
                null
            }
        } else {
            null
        }
        showTips(metadata?.tips?.configuration)
    }

    /**
     * While a request runs, every chip is disabled and only the chip with the matching value shows
     * loading. For chips 1000, 2000 and 3000, setTipLoading(2000, true) leaves 2000 loading and
     * disabled, and 1000 and 3000 disabled but not loading. Passing false re-enables all chips.
     */
    fun setTipLoading(value: Int, isLoading: Boolean) {
        updateTipItems { tip ->
            if (tip.value == value) {
                tip.copy(isLoading = isLoading, isEnabled = !isLoading)
            } else {
                tip.copy(isEnabled = !isLoading)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        subscribeToStateChanges()
        resolveOutcome(quaneVan) { _, _ -> onOutcomeResolved() }
        // The unknown-ETA header on start needs both the journey's dirty flag and the DIRTY_STATE
        // remote setting.
        if (quaneVan.isDirty() && isDirtyState()) {
            showPickupEtaUnknown()
        }
        // All three observers key on the journey id of the state held at start.
        observeJourneyChanges(quaneVan.journeyId())
        observeStopChanges(quaneVan.journeyId())
        observeTipsChanges(quaneVan.journeyId())
        observeJourneyActions(actionLoader, quaneVan.journeyId()) { action ->
            if (action is JourneyAction.ContactDriver) {
                contactableDriverController.contactDriver(quaneVan)
            } else if (action is JourneyAction.ShareJourney) {
                openShareJourney()
            } else if (action is JourneyAction.ContactEmergency) {
                contactEmergencies()
            }
        }
        observeAccessibilityOptions()
    }

    fun selectTip(value: Int) {
        updateTipItems { selectTipById(value, it) }
    }

    /**
     * Rebuilds the tip chips from the configuration. Selection comes from the configuration, but
     * loading and enabled flags are carried over from the chips already shown, so a tip request in
     * flight keeps its spinner through a refresh. A chip that was not shown before defaults to not
     * loading and enabled.
     */
    fun showTips(tipsConfig: TipConfiguration?) {
        if (tipsConfig != null) {
            val tipsState = TipState(
                tipsConfig.title,
                tipsConfig.subtitle,
                tipsConfig.options.map { chip ->
                    Tip(
                        chip.value,
                        chip.formattedValue,
                        chip.isSelected,
                        isTipLoading(chip.value) ?: false,
                        isTipEnabled(chip.value) ?: true
                    )
                }.toImmutableList(),
                tipsConfig.isActive
            )
            val currentState = state().journeyScreenState
            val items = currentState.items
            val tipsIndex = items.indexOfFirst { it is OptionItem.TipsItem }
            // An existing tips card is replaced at its own position and TipsShown is not sent
            // again. It is sent only when the card is first inserted at slot 3.
            if (tipsIndex != -1) {
                val tipsItem = items[tipsIndex] as OptionItem.TipsItem
                items[tipsIndex] = tipsItem.copy(tipsState = tipsState)
                return
            }
            trackTipsShown()
            setItem(state().journeyScreenState, 3, OptionItem.TipsItem(tipsState, false))
            return
        }
        // A null configuration removes the tips card if one is shown.
        val currentState = state().journeyScreenState
        val items = currentState.items
        val tipsIndex = items.indexOfFirst { it is OptionItem.TipsItem }
        if (tipsIndex != -1) {
            items.removeAt(tipsIndex)
        }
    }

    fun showTipOutOfTime() {
        sendAction(ViewAction.Feedback(R.string.tip_whisper_feedback_error_out_of_time, FeedbackType.ERROR))
    }

    /**
     * Returns null when there is no tips card or no chip with this value. showTips falls back to
     * false for loading and true for enabled.
     */
    fun isTipEnabled(value: Int): Boolean? = currentTips()?.firstOrNull { it.value == value }?.isEnabled

    fun isTipLoading(value: Int): Boolean? = currentTips()?.firstOrNull { it.value == value }?.isLoading

    fun currentTips(): ImmutableList<Tip>? {
        val tipsItem = state().journeyScreenState.items.firstOrNull { it is OptionItem.TipsItem } as? OptionItem.TipsItem
        return tipsItem?.tipsState?.tips
    }

    companion object
}
