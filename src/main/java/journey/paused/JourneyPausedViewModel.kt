/*
 * Drives the paused-trip screen of a ride-hailing journey from one paused-state snapshot looked up
 * at construction. startJourneyTracking builds the module list and starts collecting the chat and
 * banner flows, which then patch the driver's unread counter and the advertisement module.
 * onResumed emits the map state, tracks a view, initializes chat, restarts a once-a-second timer
 * that rewrites the header with the pause duration, and listens for app-link actions. UI events
 * arrive through handleEvent and leave as JourneyEffect events, controller calls or analytics.
 * stopTracking and clearContactableDriver hand the teardown to the chat controller and the banner
 * store.
 */
package journey.paused

import androidx.lifecycle.viewModelScope
import com.cydaza.rider.domain.state.Driver
import com.solvovo.passenger.android.R
import ads.banner.BannerState
import ads.banner.AdBannerStore
import app.journey.state4.JourneyEffect
import app.journey.state4.PausedState
import app.journey.JourneyEvent
import app.journey.JourneyScreenModule as JourneyItem
import app.journey.state2.RhState
import app.journey.state3.QuaneVan
import app.map.action.UpperStateViewModel
import app.navigation5.StateReader
import actions.ActionEvent as AppLinkDestinationInfo
import app.ads2.AdTriggerEvent
import app.panic.PanicAction
import app.panic.PanicActionHandler
import app.state2.FallbackStateHolder
import analytics3.AnalyticsTrackerBase
import analytics3.AdTapEvent
import journeyanalytics.JourneyActionEvent as AnalyticsEvent
import driver.DriverState.Source as AnalyticsScreen
import journeyanalytics.PausedJourneyEvent
import journeyactions.ActionEvents as JourneyAction
import journeyactions.ActionObserver
import journeymodules.setItem as addItem
import journeymodules.getDriverState as buildDriverState
import journeymodules.routeStops as buildRouteStops
import bottomsheet.BottomSheetDialogConfiguration
import bottomsheet.BottomSheetDynamicOptionItem
import bottomsheet.ButtonStyle
import header.JourneyHeader
import logging.logger
import scheduling.TickerScheduler
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import support.chat.ChatController
import support.chat.ChatEvent
import support.chat.EntryPoint as ChatEventListener
import resources.ResourceProvider
import resources.formatWaitingTime
import presentation.base.OutcomeType as HereModule
import presentation.base.ServiceType
import advertisement.Advertisement
import payment.PaymentMethodPriceState
import app.journey.creation.resolveGuestName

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

    /**
     * Exposed as displayMode, so the paused screen renders as ride hailing even when
     * serviceType.isDelivery selects the logistics banner trigger.
     */
    private val journeyType = ServiceType.RideHailing
    /**
     * Passed as the source to every chat controller call that opens a chat, a driver photo or a
     * driver profile from this screen.
     */
    private val pinType = AnalyticsScreen.Paused
    /**
     * Looked up once at construction for the RhPaused state, and quaneVan starts from it.
     */
    private val pausedState = stateWrapper.stateFor(RhState.RhPaused)
    /**
     * The snapshot that every builder, analytics event and controller call reads. Nothing in this
     * class assigns it again.
     */
    private var quaneVan: QuaneVan = pausedState

    /**
     * Holds the running timer subscription so that startPauseTimer can dispose of it before
     * starting another. It stays null until the first start.
     */
    private var pauseTimerDisposable: Disposable? = null

    override val displayMode = journeyType

    /**
     * Populates the initial journey sections.
     */
    private fun addInitialItems() {
        // Position 3 is skipped here because updateAdvertisement inserts the banner module there
        // when a banner first arrives. If the payment method or price is null, addPriceItem adds
        // nothing, but the route and carbon-neutral modules still ask for positions 5 and 6.
        addDriverItem(position = 0)
        addShareAction(position = 1)
        addSecurityAction(position = 2)
        addPriceItem(position = 4)
        addRouteItem(position = 5)
        addCarbonNeutralItem(position = 6)
    }

    /**
     * The driver module is critical and built from the snapshot. updateDriverUnread later finds it
     * by type, so only the first Driver module in the list receives unread counts.
     */
    private fun addDriverItem(position: Int) {
        val item = JourneyItem.Driver(
                driverState = buildDriverState(resourcesProvider, quaneVan),
                critical = true
        )

        addItem(currentState().journeyScreenState, position, item)
    }

    private fun addShareAction(position: Int) {
        val item = JourneyItem.Action(
                actionTag = JourneyItem.Action.ActionTag.ShareJourney,
                name = resourcesProvider.getString(R.string.journey_action_share),
                critical = true
        )

        addItem(currentState().journeyScreenState, position, item)
    }

    private fun addSecurityAction(position: Int) {
        val item = JourneyItem.Action(
                actionTag = JourneyItem.Action.ActionTag.OpenSecurityOptions,
                name = resourcesProvider.getString(R.string.journey_action_security),
                critical = false
        )

        addItem(currentState().journeyScreenState, position, item)
    }

    /**
     * Both a payment method and a price are required. If either is missing, no payment module is
     * added. The total shows the price's preformatted text under the estimated-price label.
     */
    private fun addPriceItem(position: Int) {
        val paymentMethod = quaneVan.legacyStatePaymentMethod
        val price = quaneVan.price

        if (paymentMethod == null || price == null) return

        val paymentState = PaymentMethodPriceState(
                paymentMethodName = paymentMethod.title,
                paymentMethodIconUrl = paymentMethod.iconUrl,
                totalText = resourcesProvider.getString(R.string.journey_state_estimated_price),
                totalPrice = price.priceFormatted
        )

        val item = JourneyItem.Payment(
                paymentState = paymentState,
                critical = false
        )

        addItem(currentState().journeyScreenState, position, item)
    }

    private fun addRouteItem(position: Int) {
        val title = resourcesProvider.getString(R.string.journey_route_title)
        val stops = buildRouteStops(resourcesProvider, quaneVan.stops)

        val item = JourneyItem.Route(
                header = title,
                stops = stops,
                critical = false
        )

        addItem(currentState().journeyScreenState, position, item)
    }

    private fun addCarbonNeutralItem(position: Int) {
        val description = resourcesProvider.getString(R.string.carbon_neutral_description)
        val item = JourneyItem.CarbonNeutral(
                description = description,
                critical = false
        )

        addItem(currentState().journeyScreenState, position, item)
    }

    /**
     * Collects the contactable driver events and turns them into effects or item updates.
     */
    private fun collectContactableDriver() {
        // Runs in viewModelScope, so collection is cancelled when the view model is cleared. Each
        // call starts one more collector.
        viewModelScope.launch {
            contactableDriverController.events
                    .collect(
                            object : FlowCollector<ChatEvent> {
                                override suspend fun emit(event: ChatEvent) {
                                    // Photo and public-profile requests become one-shot
                                    // JourneyEffect events for the view. Unread-counter updates
                                    // instead patch the driver module already in the list.
                                    when (event) {
                                        is ChatEvent.ShowDriverPhotoDialog -> {
                                            sendEvent(
                                                    JourneyEffect.ShowDriverPhotoDialog(event.driver)
                                            )
                                        }
                                        is ChatEvent.ShowPublicDriverProfile -> sendEvent(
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
        // Has the same lifetime as the chat collector, and every emitted banner state goes through
        // updateAdvertisement.
        viewModelScope.launch {
            advertisementsController.observeState()
                    .collect(
                            object : FlowCollector<BannerState> {
                                // A plain banner keeps its data as is; the journey screen has no
                                // AdMob module, so an AdMob slot shows nothing here.
                                override suspend fun emit(adsState: BannerState) {
                                    when (adsState) {
                                        is BannerState.UpdateAdvertisement -> {
                                            updateAdvertisement(advertisementState = adsState.adBannerData)
                                        }
                                        else -> updateAdvertisement(advertisementState = null)
                                    }
                                }
                            }
                    )
        }
    }

    /**
     * Each resume repeats these steps in order: map state, view analytics, chat initialization,
     * timer restart and app-link observation. Chat is therefore initialized before the observer
     * can route a ContactDriver action to openChat.
     */
    public override fun onResumed() {
        super.onResumed()

        // The map state is emitted first; its callback's QuaneVan and outcome are not used.
        emitMapStateWithCallback(state = quaneVan, onCompletion = ::onStateUpdated)

        analyticsService.trackEvent(PausedJourneyEvent.Viewed(quaneVan.journeyId))
        contactableDriverController.initializeChat(quaneVan)
        // The timer starts from the seconds since the paused state arrived and counts upward from
        // that value on each tick.
        startPauseTimer(elapsedSeconds = ((System.currentTimeMillis() - quaneVan.receivedAtLocalTime) / 1000).toInt())
        // Registers onJourneyEvent for this journey id, so app-link actions reach the same share
        // and chat handlers as taps on the screen.
        ActionObserver.observe(actionLoader, quaneVan.journeyId, ::onJourneyEvent)
    }

    private fun onStateUpdated(state: QuaneVan, configuration: HereModule) = Unit

    /**
     * Only ContactDriver, ShareJourney and ContactEmergency are handled. Any other action, or
     * ContactDriver when the snapshot has no driver, does nothing. A chat opened from here is
     * tagged with the APP_LINK entry point.
     */
    private fun onJourneyEvent(appLinkEvent: AppLinkDestinationInfo) {
        when {
            appLinkEvent is JourneyAction.ContactDriver -> {
                quaneVan.driver?.let { contactableDriverController.openChat(it, pinType, ChatEventListener.APP_LINK) }
            }
            appLinkEvent is JourneyAction.ShareJourney -> shareJourney()
            appLinkEvent is JourneyAction.ContactEmergency -> contactEmergencies()
        }
    }

    /**
     * A null state returns at once, so a non-update banner state leaves any banner module already
     * shown in place. Otherwise the first Advertisement module is replaced by a copy carrying the
     * new data, keeping its other fields. If there is none, a non-critical module is added at
     * position 3. The replacement is written straight into the existing modules list.
     */
    private fun updateAdvertisement(advertisementState: advertisement.Advertisement?) {
        if (advertisementState == null) return

        val pages = currentState().journeyScreenState
        val currentAdIndex = pages.modules.indexOfFirst { it is JourneyItem.Advertisement }
        if (currentAdIndex != -1) {
            val currentAd = pages.modules[currentAdIndex] as JourneyItem.Advertisement
            pages.modules[currentAdIndex] = currentAd.copy(advertisement = advertisementState)
        } else {
            val advertisementItem = JourneyItem.Advertisement(
                    advertisement = advertisementState,
                    critical = false
            )

            addItem(currentState().journeyScreenState, 3, advertisementItem)
        }
    }

    /**
     * Both controller calls receive the journeyId of the current snapshot: the tap is tracked, then
     * the banner's action opens.
     */
    fun trackAndRecord(data: Advertisement) {
        analyticsService.trackEvent(AdTapEvent(data))
        advertisementsController.trackImpression(data, quaneVan.journeyId)
        advertisementsController.openAdBanner(data, quaneVan.journeyId)
    }

    /**
     * Forwards the contact-driver tap to the chat controller. handleEvent calls it for
     * ContactDriverClicked.
     */
    fun resetContactable() {
        contactableDriverController.onContactDriverClicked()
    }

    /**
     * Builds the modules before starting the collectors, so the driver module is already there
     * when unread counts arrive; updateDriverUnread drops counts while no Driver module exists.
     * Each call repeats every addItem call and launches two more collectors. The banner request is
     * keyed by journey id and uses LOGISTICS_STOP for delivery services and RIDE_HAILING_STOP
     * otherwise.
     */
    fun startJourneyTracking() {
        addInitialItems()
        collectContactableDriver()
        collectAdvertisements()
        advertisementsController.showBannerAdForScreen(
                when (quaneVan.serviceType.isDelivery) {
                    true -> AdTriggerEvent.LOGISTICS_STOP
                    false -> AdTriggerEvent.RIDE_HAILING_STOP
                },
                quaneVan.journeyId
        )
    }

    /**
     * Stops the chat controller and clears the banner store. The collectors and the pause timer
     * are not touched here.
     */
    fun stopTracking() {
        contactableDriverController.onStop()
        advertisementsController.clear()
    }

    fun contactDriver(driver: Driver) {
        contactableDriverController.onDriverPictureClicked(driver, pinType)
    }

    /**
     * Driver picture, profile and profile-link taps read the driver from the snapshot and are
     * dropped when it is null. The two profile taps differ only in the entry point passed to
     * openDriverInfo. Events not listed fall through to Unit.
     */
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
                val driver = quaneVan.driver

                if (driver != null) {
                    contactDriver(driver)
                }
            }
            is JourneyEvent.DriverProfileClicked -> {
                val driver = quaneVan.driver

                if (driver != null) {
                    openDriverInfo(
                            driver = driver,
                            entryPoint = ChatEventListener.DRIVER_INFO_PANEL
                    )
                }
            }
            is JourneyEvent.DriverProfileLinkClicked -> {
                val driver = quaneVan.driver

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

    /**
     * Action modules built here carry only these two tags, and ShareJourney shares the same
     * shareJourney path as the app-link action.
     */
    private fun handleJourneyAction(action: JourneyItem.Action.ActionTag) {
        when (action) {
            JourneyItem.Action.ActionTag.ShareJourney -> shareJourney()
            JourneyItem.Action.ActionTag.OpenSecurityOptions -> openSecurityOptions()
        }
    }
    /**
     * Clears the contactable driver controller.
     */
    fun clearContactableDriver() {
        contactableDriverController.clear()
    }

    fun refreshContactable() {
        contactableDriverController.onStart()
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
        // The header is set right away so it shows the starting duration before the first tick.
        // Any earlier timer is disposed of first, so two timers never write the header at once.
        updatePauseHeader(elapsedSeconds = elapsedSeconds)

        pauseTimerDisposable?.dispose()
        // Each tick value is added to elapsedSeconds by onPauseTick. The subscription is also
        // registered with the view model's disposables.
        pauseTimerDisposable = timeMachine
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
                ).also { it.addToDisposables() }
    }

    private fun onPauseTimerError(exception: Throwable) {
        // Logged at error level together with the exception. Because onError ends an Rx
        // subscription, the header then keeps its last value.
        logger.error(exception) { pausedTimerErrorMessage() }
    }

    private fun pausedTimerErrorMessage(): String {
        return ERROR_MESSAGE_PAUSE_TIMER
    }

    /**
     * Example: resuming 90,500 ms after the paused state arrived gives an initial 90, since
     * integer division drops the 500 ms. Tick 5 then shows 95 seconds.
     */
    private fun onPauseTick(initialTime: Int, tick: Long) {
        val elapsedSeconds = initialTime + tick.toInt()
        updatePauseHeader(elapsedSeconds = elapsedSeconds)
    }

    /**
     * Creates the new header content inside of the screen.
     */
    fun updatePauseHeader(elapsedSeconds: Int) {
        // The title is the paused label, a colon and a space, then formatWaitingTime's text for
        // elapsedSeconds. The subtitle is the guest name resolved from the snapshot. Only the
        // header is replaced through copy; the modules and the rest of the state stay as they are.
        val durationDescription = resourcesProvider.formatWaitingTime(elapsedSeconds)
        val title = buildString {
            append(resourcesProvider.getString(R.string.journey_paused_header_title))
            append(": ")
            append(durationDescription)
        }

        val subtitle = quaneVan.resolveGuestName(resourcesProvider)

        val header = JourneyHeader(
                title = title,
                subtitle = subtitle
        )

        setState(
                state = currentState().copy(
                        journeyScreenState = currentState().journeyScreenState.copy(header = header)
                )
        )
    }

    /**
     * Only the unread count inside contactDriverState changes, and every other driver field is
     * kept by copy. With no Driver module, the count is ignored. The change is written straight
     * into the modules list.
     */
    private fun updateDriverUnread(unreadMessages: Int) {
        val pages = currentState().journeyScreenState
        val driverItemIndex = pages.modules
                .indexOfFirst { it is JourneyItem.Driver }

        if (driverItemIndex != -1) {
            val currentItem = pages.modules[driverItemIndex] as JourneyItem.Driver

            val updatedDriverState = currentItem.driverState.copy(
                    contactDriverState = currentItem.driverState.contactDriverState.copy(
                            driverContactUnreadMessage = unreadMessages
                    )
            )

            pages.modules[driverItemIndex] = currentItem.copy(driverState = updatedDriverState)
        }
    }

    /**
     * The dialog title is formatted with the tapped price text. The single primary button carries
     * the generic got-it label, and no image is set.
     */
    private fun showPriceInfoDialog(priceFormatted: String) {
        val configuration = BottomSheetDialogConfiguration(
                title = resourcesProvider.getString(R.string.price_info_dialog_title, priceFormatted),
                description = resourcesProvider.getString(R.string.price_info_dialog_description),
                image = null,
                actions = listOf(
                        BottomSheetDynamicOptionItem(
                                text = resourcesProvider.getString(R.string.generic_got_it),
                                style = ButtonStyle.PRIMARY
                        )
                )
        )

        sendEvent(JourneyEffect.ShowPriceInfoDialog(configuration))
    }

    /**
     * The analytics event is sent before the dialog effect, and both are built from the same
     * snapshot.
     */
    private fun openSecurityOptions() {
        analyticsService.trackEvent(AnalyticsEvent.SecurityOpened(quaneVan))
        sendEvent(JourneyEffect.ShowRenveNoDialog)
    }

    /**
     * The share-opened event is tracked even when shareURL is null, but only a non-null URL
     * produces the ShareJourney effect.
     */
    private fun shareJourney() {
        analyticsService.trackEvent(AnalyticsEvent.ShareOpened(quaneVan))
        quaneVan.shareURL?.let { sendEvent(JourneyEffect.ShareJourney(url = it)) }
    }

    private fun contactEmergencies() {
        // Each emitted PanicAction either opens the SMS app or shows the authorities info. The
        // subscription ends with the view model's.
        contactEmergencyController.sendSms(quaneVan.journeyId)
                .subscribeBy(
                        onError = ::onEmergencyContactError,
                        onNext = ::onEmergencyContactEvent
                ).addToDisposables()
    }

    /**
     * Logged at warn level with the fixed message only. The exception is not passed to the logger,
     * and no effect reaches the view.
     */
    private fun onEmergencyContactError(exception: Throwable) {
        logger.warn { emergencyContactErrorMessage() }
    }

    private fun emergencyContactErrorMessage(): String = ERROR_MESSAGE_EMERGENCY

    /**
     * OpenSmsApp goes to the SMS sender with its phone number and body. ShowContactAuthoritiesInfo
     * becomes a view effect that carries only the phone number.
     */
    private fun onEmergencyContactEvent(event: PanicAction) {
        when (event) {
            is PanicAction.OpenSmsApp -> openEmergencyContact(event)
            is PanicAction.ShowContactAuthoritiesInfo -> showEmergencyMessage(event)
        }

    }

    private fun openEmergencyContact(event: PanicAction.OpenSmsApp) {
        navigator.sendSms(phone = event.phoneNumber, body = event.body)
    }

    private fun showEmergencyMessage(event: PanicAction.ShowContactAuthoritiesInfo) {
        sendEvent(JourneyEffect.ShowContactAuthoritiesInfo(event.phoneNumber))
    }

    /**
     * Fixed log messages used by the two error handlers.
     */
    private companion object {
        private const val ERROR_MESSAGE_EMERGENCY = "Error contacting emergencies"
        private const val ERROR_MESSAGE_PAUSE_TIMER = "Error trying to show the pause timer"
    }

}
