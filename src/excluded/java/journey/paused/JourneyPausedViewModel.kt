package journey.paused

import androidx.lifecycle.viewModelScope
import com.cydaza.rider.domain.state.Driver
import com.solvovo.passenger.android.R
import ads.banner.BannerState
import ads.banner.AdBannerStore
import app.journey.state4.JourneyEffect
import app.journey.state4.PausedState
import app.journey.JourneyEvent
import app.journey.JourneyItem
import app.journey.state2.RhState
import app.journey.state3.QuaneVan
import app.map.action.UpperStateViewModel
import app.navigation5.StateReader
import app.navigation5.AppLinkDestinationInfo
import app.ads2.AdTriggerEvent
import app.panic.PanicAction
import app.panic.PanicActionHandler
import app.state2.FallbackStateHolder
import analytics3.AnalyticsTrackerBase
import analytics3.AdTapEvent
import journeyanalytics.AnalyticsEvent
import journeyanalytics.AnalyticsScreen
import journeyanalytics.PausedJourneyEvent
import journeyactions.JourneyAction
import journeyactions.subscribeToJourneyActions
import journeymodules.addItem
import journeymodules.buildDriverState
import journeymodules.buildRouteStops
import journeymodules.formatUnreadMessages
import bottomsheet.BottomSheetDialogConfiguration
import bottomsheet.BottomSheetDynamicOptionItem
import bottomsheet.ButtonStyle
import effects.emitEffect
import header.JourneyHeader
import logging.logger
import scheduling.TickerScheduler
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import support.chat.ChatController
import support.chat.ChatEvent
import contactabledriver.ChatEventListener
import resources.ResourceProvider
import resources.formatWaitingTime
import services.HereModule
import presentation.base.ServiceType
import advertisement.Advertisement
import advertisement.AdvertisementState
import payment.PaymentMethodPriceState
import segmentation.ExtraSegmentation
import guest.resolveGuestName
import payment.list.disposedBy

/**
 * PausedState ViewModel — uses the legacy RhPaused state snapshot
 * to render paused trip information and handle related actions (chat, shares, etc.).
 */
internal class JourneyPausedViewModel(
        stateWrapper: FallbackStateHolder,
        private val actionLoader: StateReader,
        private val analyticsService: AnalyticsTrackerBase,
        private val timeMachine: TickerScheduler,
        private val resourcesProvider: ResourceProvider,
        private val contactableDriverController: ChatController,
        private val advertisementsController: AdBannerStore,
        private val contactEmergencyController: PanicActionHandler,
        private val navigator: SmsSender
) : UpperStateViewModel<PausedState, JourneyEffect>(initialState = PausedState()) {

    private val journeyType = ServiceType.RideHailing
    private val pinType = AnalyticsScreen.Journey.Paused
    private val pausedState = stateWrapper.stateFor(RhState.RhPaused)
    /**
     * Taken once from the RhPaused snapshot. It is never reassigned in this class, so every
     * handler reads that same snapshot.
     */
    private var state: QuaneVan = pausedState

    override fun getDisplayMode() = journeyType

    /**
     * Populates the initial journey sections.
     */
    private fun addInitialItems() {
        addDriverItem(position = 0)
        addShareAction(position = 1)
        addSecurityAction(position = 2)
        addPriceItem(position = 4)
        addRouteItem(position = 5)
        addCarbonNeutralItem(position = 6)
    }

    private fun addDriverItem(position: Int) {
        val item = JourneyItem.DriverItem(
                driverState = buildDriverState(resourcesProvider, state),
                isContactDriverMode = true
        )

        // Every item goes into the content page at its given position.
        addItem(getPages().content, position, item)
    }

    private fun addShareAction(position: Int) {
        val item = JourneyItem.ActionItem(
                tag = JourneyItem.ActionItem.ActionTag.ShareJourney,
                title = resourcesProvider.getString(R.string.journey_action_share),
                isEnabled = true
        )

        addItem(getPages().content, position, item)
    }

    private fun addSecurityAction(position: Int) {
        val item = JourneyItem.ActionItem(
                tag = JourneyItem.ActionItem.ActionTag.OpenSecurityOptions,
                title = resourcesProvider.getString(R.string.journey_action_security),
                isEnabled = false
        )

        addItem(getPages().content, position, item)
    }

    private fun addPriceItem(position: Int) {
        val paymentMethod = state.legacyStatePaymentMethod
        val price = state.price

        // With no payment method or no price, the payment item is skipped entirely. The route and
        // carbon-neutral items still use their fixed positions 5 and 6.
        if (paymentMethod == null || price == null) return

        val paymentState = PaymentMethodPriceState(
                paymentMethodName = paymentMethod.title,
                paymentMethodIcon = paymentMethod.iconUrl,
                priceDescription = resourcesProvider.getString(R.string.journey_state_estimated_price),
                priceContent = price.priceFormatted,
                isPriceInfoEnabled = true
        )

        val item = JourneyItem.PaymentItem(
                paymentState = paymentState,
                isLoading = false
        )

        addItem(getPages().content, position, item)
    }

    private fun addRouteItem(position: Int) {
        val title = resourcesProvider.getString(R.string.journey_route_title)
        val stops = buildRouteStops(resourcesProvider, state.passengerStops)

        val item = JourneyItem.RouteItem(
                title = title,
                stops = stops,
                canFetchRoute = false
        )

        addItem(getPages().content, position, item)
    }

    private fun addCarbonNeutralItem(position: Int) {
        val description = resourcesProvider.getString(R.string.carbon_neutral_description)
        val item = JourneyItem.CarbonNeutralItem(
                description = description,
                isCo2Downloaded = false
        )

        addItem(getPages().content, position, item)
    }

    /**
     * Collects the contactable driver events and turns them into effects or item updates.
     */
    private fun collectContactableDriver() {
        viewModelScope.launch {
            contactableDriverController.observeEvents()
                    .collect(
                            object : FlowCollector<ChatEvent> {
                                // Each chat event maps either to a one-shot effect or to an update
                                // of the DriverItem's unread counter.
                                override suspend fun emit(event: ChatEvent) {
                                    when (event) {
                                        is ChatEvent.ShowDriverPhotoDialog -> {
                                            emitEffect(
                                                    JourneyEffect.ShowDriverPhotoDialog(event.driver)
                                            )
                                        }
                                        is ChatEvent.ShowPublicDriverProfile -> emitEffect(
                                                JourneyEffect.ShowPublicDriverProfile(
                                                        event.driver,
                                                        event.journeyId,
                                                        event.quaneVanName
                                                )
                                        )
                                        is ChatEvent.UpdateContactUnreadMessageCounter -> {
                                            updateDriverUnread(event.unreadMessages)
                                        }
                                    }
                                }
                            }
                    )
        }
    }


    /**
     * Collects the advertisement states and shows them in the journey items.
     */
    private fun collectAdvertisements() {
        viewModelScope.launch {
            advertisementsController.observeAdvertisements()
                    .collect(
                            object : FlowCollector<BannerState> {
                                // A plain banner keeps its data as is. An AdMob banner carries its
                                // unit id and segmentation built from the state's values.
                                override suspend fun emit(adsState: BannerState) {
                                    when (adsState) {
                                        is BannerState.UpdateAdvertisement -> {
                                            val advertisement = AdvertisementState.Banner(
                                                    adBannerData = adsState.adBannerData
                                            )
                                            updateAdvertisement(advertisementState = advertisement)
                                        }
                                        is BannerState.AdmobBanner -> {
                                            val advertisement = AdvertisementState.Admob(
                                                    adUnitId = adsState.adUnitId,
                                                    segmentation = ExtraSegmentation.from(
                                                            adsState.segmentationValues
                                                    )
                                            )
                                            updateAdvertisement(advertisementState = advertisement)
                                        }
                                        else -> updateAdvertisement(advertisementState = null)
                                    }
                                }
                            }
                    )
        }
    }

    public override fun onResumed() {
        super.onResumed()

        // The map state is emitted first. Loading only stops once its callback reaches
        // onStateUpdated, whose QuaneVan and HereModule arguments are not used.
        emitMapStateWithCallback(currentState = state, update = ::onStateUpdated)

        analyticsService.track(PausedJourneyEvent.Viewed(state.journeyId))
        contactableDriverController.start(state)
        // The timer starts from state.remainingSeconds and counts upward from that value on each
        // tick.
        startPauseTimer(elapsedSeconds = state.remainingSeconds)
        // Deep-link journey actions for this journeyId are routed to onJourneyEvent. Any action
        // other than chat, share or emergency is ignored.
        actionLoader.subscribeToJourneyActions(state.journeyId, ::onJourneyEvent)
    }

    private fun onStateUpdated(state: QuaneVan, configuration: HereModule) {
        stopLoading()
    }

    private fun onJourneyEvent(appLinkEvent: AppLinkDestinationInfo) {
        when {
            appLinkEvent is JourneyAction.OpenChat -> {
                contactableDriverController.openChat(state)
            }
            appLinkEvent is JourneyAction.ShareJourney -> shareJourney()
            appLinkEvent is JourneyAction.ContactEmergencies -> contactEmergencies()
        }
    }

    private fun updateAdvertisement(advertisementState: AdvertisementState?) {
        // A null state leaves any ad already shown in place. The `else` branch in
        // collectAdvertisements passes null, so a non-banner state never removes an existing ad.
        if (advertisementState == null) return

        val pages = getPages().content
        // Only the first AdvertisementItem is looked up. If one exists, it is replaced in place
        // rather than a second one being added.
        val currentAdIndex = pages.items.indexOfFirst { it is JourneyItem.AdvertisementItem }
        if (currentAdIndex != -1) {
            val currentAd = pages.items[currentAdIndex] as JourneyItem.AdvertisementItem
            pages.items[currentAdIndex] = currentAd.copy(advertisement = advertisementState)
        } else {
            val advertisementItem = JourneyItem.AdvertisementItem(
                    advertisement = advertisementState,
                    isLoading = false
            )

            // Inserted at position 3, the slot left free between the security action (2) and the
            // price item (4) in addInitialItems.
            addItem(getPages().content, 3, advertisementItem)
        }
    }

    /**
     * Both controller calls receive the journeyId of the current snapshot. The advertisement is
     * marked clicked after trackClick and before registerClick.
     */
    fun trackAndRecord(data: Advertisement) {
        analyticsService.track(AdTapEvent(data))
        advertisementsController.trackClick(data, state.journeyId)
        data.markClicked()
        advertisementsController.registerClick(data, state.journeyId)
    }

    fun resetContactable() {
        contactableDriverController.onContactDriverClicked()
    }

    fun startJourneyTracking() {
        // Items are added before the collectors start, so early unread-count updates can find the
        // DriverItem. The ad, when it arrives, can then take slot 3 among the existing items.
        addInitialItems()
        collectContactableDriver()
        collectAdvertisements()
        // Delivery services load ads for LOGISTICS_STOP. Every other service type loads
        // RIDE_HAILING_STOP, and both use the current journeyId.
        advertisementsController.load(
                when (state.serviceType.isDelivery()) {
                    true -> AdTriggerEvent.LOGISTICS_STOP
                    false -> AdTriggerEvent.RIDE_HAILING_STOP
                },
                state.journeyId
        )
    }

    /**
     * Stops the chat controller and clears the ad store. The collector coroutines live on in
     * viewModelScope until the view model is cleared.
     */
    fun stopTracking() {
        contactableDriverController.stop()
        advertisementsController.clear()
    }

    fun contactDriver(driver: Driver) {
        contactableDriverController.onDriverPictureClicked(driver, pinType)
    }

    fun handleEvent(event: JourneyEvent) {
        when (event) {
            is JourneyEvent.ActionClicked -> {
                handleJourneyAction(action = event.action)
            }
            is JourneyEvent.AdvertisementClicked -> {
                trackAndRecord(data = event.advertisement)
            }
            is JourneyEvent.PriceInfoClicked -> {
                showPriceInfoDialog(priceFormatted = event.amountFormatted)
            }
            is JourneyEvent.ContactDriverClicked -> {
                resetContactable()
            }
            is JourneyEvent.DriverPictureClicked -> {
                // A click is ignored when the snapshot has no driver. The same rule applies to the
                // profile and profile-link clicks below.
                val driver = state.driver

                if (driver != null) {
                    contactDriver(driver)
                }
            }
            is JourneyEvent.DriverProfileClicked -> {
                val driver = state.driver

                if (driver != null) {
                    openDriverInfo(
                            driver = driver,
                            entryPoint = ChatEventListener.DRIVER_INFO_PANEL
                    )
                }
            }
            is JourneyEvent.DriverProfileLinkClicked -> {
                val driver = state.driver

                if (driver != null) {
                    openDriverInfo(
                            driver = driver,
                            entryPoint = ChatEventListener.VIEW_PROFILE_LINK
                    )
                }
            }
            else -> Unit
        }
    }

    private fun handleJourneyAction(action: JourneyItem.ActionItem.ActionTag) {
        when (action) {
            JourneyItem.ActionItem.ActionTag.ShareJourney -> shareJourney()
            JourneyItem.ActionItem.ActionTag.OpenSecurityOptions -> openSecurityOptions()
        }
    }
    /**
     * Clears the contactable driver controller.
     */
    fun clearContactableDriver() {
        contactableDriverController.clear()
    }

    fun refreshContactable() {
        contactableDriverController.refresh()
    }

    /**
     * Opens the driver profile through the contactable driver controller.
     */
    fun openDriverInfo(driver: Driver, entryPoint: ChatEventListener) {
        contactableDriverController.openDriverProfile(driver, pinType, entryPoint)
    }

    /**
     * Stand-alone pause timer, emits elapsed seconds every second
     */
    fun startPauseTimer(elapsedSeconds: Int) {
        // The header is drawn straight away so the screen shows the starting time before the first
        // tick.
        updatePauseHeader(elapsedSeconds = elapsedSeconds)

        // With an initial delay of 0 the first tick (0) fires at once. It redraws the same value
        // that updatePauseHeader just set, and every later tick adds one second.
        timeMachine
                .interval2(
                    0L,
                    1L,
                    TimeUnit.SECONDS
                )
                .subscribeBy(
                        onError = ::onPauseTimerError,
                        onNext = {
                            onPauseTick(
                                    initialTime = elapsedSeconds,
                                    tick = it
                            )
                        }
                ).disposedBy(disposeBag)
    }

    private fun onPauseTimerError(exception: Throwable) {
        // The exception is logged with a fixed message, and no header change is made on error.
        logger.error(exception) { pausedTimerErrorMessage() }
    }

    private fun pausedTimerErrorMessage(): String {
        return ERROR_MESSAGE_PAUSE_TIMER
    }

    private fun onPauseTick(initialTime: Int, tick: Long) {
        // Example: initialTime 30 and tick 5 give a header showing 35 seconds.
        val elapsedSeconds = initialTime + tick.toInt()
        updatePauseHeader(elapsedSeconds = elapsedSeconds)
    }

    /**
     * Creates the new header content inside of the screen.
     */
    fun updatePauseHeader(elapsedSeconds: Int) {
        val durationDescription = formatWaitingTime(resourcesProvider, elapsedSeconds)
        // The title is the paused header string, then ": ", then the formatted waiting time.
        val title = buildString {
            append(resourcesProvider.getString(R.string.journey_paused_header_title))
            append(": ")
            append(durationDescription)
        }

        val subtitle = resolveGuestName(state, resourcesProvider)

        val header = JourneyHeader(
                title = title,
                subtitle = subtitle
        )

        // Only the header of the content page is replaced. The items list and the other pages are
        // kept as they are.
        setState(
                state = getPages().copy(
                        content = getPages().content.copy(header = header)
                )
        )
    }

    private fun updateDriverUnread(unreadMessages: Int) {
        val pages = getPages().content
        val driverItemIndex = pages.items
                .indexOfFirst { it is JourneyItem.DriverItem }

        // If no DriverItem is present, the unread counter is dropped and nothing is added.
        if (driverItemIndex != -1) {
            val currentItem = pages.items[driverItemIndex] as JourneyItem.DriverItem

            val updatedDriverState = currentItem.driverState.copy(
                    contactUnreadMessages = formatUnreadMessages(
                            unreadMessages,
                            resourcesProvider
                    )
            )

            // The item is swapped in place in the content list, and only the unread-message text
            // of the driver state changes.
            pages.items[driverItemIndex] = currentItem.copy(driverState = updatedDriverState)
        }
    }

    private fun showPriceInfoDialog(priceFormatted: String) {
        val configuration = BottomSheetDialogConfiguration(
                title = resourcesProvider.getString(R.string.price_info_dialog_title, priceFormatted),
                description = resourcesProvider.getString(R.string.price_info_dialog_description),
                image = null,
                actionsOptions = listOf(
                        BottomSheetDynamicOptionItem(
                                title = resourcesProvider.getString(R.string.generic_got_it),
                                style = ButtonStyle.PRIMARY
                        )
                )
        )

        emitEffect(JourneyEffect.ShowPriceInfoDialog(configuration))
    }

    private fun openSecurityOptions() {
        analyticsService.track(AnalyticsEvent.SecurityOptionsOpened(state))
        emitEffect(JourneyEffect.ShowRenveNoDialog)
    }

    private fun shareJourney() {
        analyticsService.track(AnalyticsEvent.JourneyShared(state))
        // The share is tracked even when shareURL is null. The share effect is only emitted when a
        // URL exists.
        state.shareURL?.let { emitEffect(JourneyEffect.ShareJourney(url = it)) }
    }

    private fun contactEmergencies() {
        // Each emitted PanicAction either opens the SMS app or shows the authorities info. The
        // subscription is released through disposeBag.
        contactEmergencyController.requestEmergencyContact(state.journeyId)
                .subscribeBy(
                        onError = ::onEmergencyContactError,
                        onNext = ::onEmergencyContactEvent
                ).disposedBy(disposeBag)
    }

    private fun onEmergencyContactError(exception: Throwable) {
        // Only the fixed message is logged, at warning level. The exception itself is not passed
        // to the logger.
        logger.warn { emergencyContactErrorMessage() }
    }

    private fun emergencyContactErrorMessage(): String = ERROR_MESSAGE_EMERGENCY

    private fun onEmergencyContactEvent(event: PanicAction) {
        when (event) {
            is PanicAction.OpenSmsApp -> openEmergencyContact(event)
            is PanicAction.ShowContactAuthoritiesInfo -> showEmergencyMessage(event)
        }

    }

    private fun openEmergencyContact(event: PanicAction.OpenSmsApp) {
        navigator.sendSms(phoneNumber = event.phoneNumber, smsText = event.body)
    }

    private fun showEmergencyMessage(event: PanicAction.ShowContactAuthoritiesInfo) {
        emitEffect(JourneyEffect.ShowContactAuthoritiesInfo(event.phoneNumber))
    }

    private companion object {
        private const val ERROR_MESSAGE_EMERGENCY = "Error contacting emergencies"
        private const val ERROR_MESSAGE_PAUSE_TIMER = "Error trying to show the pause timer"
    }

}
