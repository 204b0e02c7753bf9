/*
 * Drives the hire (searching) screen for one journey, from its creation until it leaves the hire
 * state. On resume it subscribes to journey-state streams filtered to the hire state. Each
 * emission replaces `currentState`. Its extra data is parsed as `HireMetadata`, which feeds
 * counter offers, the alsalor dialog, transition info, time to assign, the carousel and the
 * auction banner. Timers rotate the carousel and map scenes and expire counter offers. View
 * callbacks change `counterOfferState` and `alsalorDialogState` through copy-and-render helpers,
 * so every change reaches the view. Small helper classes wrap the shared `viewStateFactory`, and
 * two collectors turn LorbeTra and banner states into view calls.
 */
package app.searching

import ads.banner.BannerState
import advertising.AdvertisementState as Advertisement
import lorbeTra.LorbeTraState
import carousel.AirlineLoyaltyCarouselItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import logging.Logger
import loyalty.WelvoLorViewModel
import localization.LocalizationResource
import advertisement.Advertisement as AdBannerData
import ads.banner.AdBannerStore
import analytics3.AdTapEvent
import analytics3.AnalyticsTrackerBase
import android.net.Uri
import auction.SendAuctionBidUseCase
import app.state.JourneyRepository
import bannermodel.BannerModel
import app.ads2.AdTriggerEvent as BannerKind
import app.analytics5.CydazaAnalyticsSender
import app.analytics5.KeyedAnalyticsSender as CydazaAnalyticsSenderOnce
import app.analytics5.CydazaAnalyticsEvent
import lorbeTra.LorbeTraPresenter
import carousel.DefaultCarouselItems
import carousel.ViewStateFactory
import carousel.toCarouselItem
import carousel.HireCarouselItem as CarouselItem
import com.cydaza.rider.domain.auction.AuctionConfig
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.here.model.Disclaimer
import com.cydaza.rider.domain.state.StatePaymentMethod
import com.cydaza.rider.domain.state.Stop
import com.cydaza.rider.permission.PermissionEvent
import com.cydaza.rider.permission.PermissionGroup
import com.cydaza.rider.permission.PermissionRequester
import com.cydaza.rider.permission.PermissionRequester2
import com.cydaza.rider.permission.PermissionStatus
import com.cydaza.rider.permission.PermissionEvent.SourceScreen
import com.cydaza.slideup.banner.BannerStyle
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.solvovo.passenger.android.R
import counteroffers.ActionKind
import counteroffers.CounterOffer
import counteroffers.CounterOfferAction
import counterofferui.CounterOfferItem
import counterofferui.CounterOfferState
import journey.NordaVan
import journey.NordaVanError
import app.journey.events.JourneyAuthenticationEvent
import app.journey.flow.NordaVanPresenter
import creationtracking.trackCreationErrorCancel
import creationtracking.trackCreationErrorRetry
import app.journey5.NordaVanCallbacks
import app.journey4.JourneyRefreshUseCase
import app.journey5.NordaVanActions
import disposal.DisposeBag
import disposables.addTo
import disposables.fireAndForget
import experiments.GetExperimentVariantUseCase
import feedmessages.CounterOfferFeed
import feedmessages.CounterOfferFeedMessage
import app.state.ServiceType as ProductType
import hiredomain.TransitionInfo
import hireflow.HireEvent
import app.hire.LormeRiaNavigator
import hireflow.TransitionInfoModel
import app.hire.VerificationNavigator
import hiremetadata.HireMetadata
import app.journey.ContentModule
import app.journey.JourneyAdEvent
import app.user.CurrentUserUseCase
import itinerary.toItinerary
import java.io.IOException
import java.io.StringReader
import java.util.Date
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import app.journey.state3.QuaneVan
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.collections.immutable.toPersistentSet
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import logging.logger
import app.loyalty2.LoyaltyBenefitAvailability
import app.map.MapConfiguration
import app.map.MapPoint
import app.map.MapPointBounds
import app.map.MapZoomLevel
import mvp.MvpPresenter
import connectivity.Reachability
import notification.NotificationManager2
import paymentgateway.GatewayType
import payment.PaymentInfo
import app.ui.progress.CarouselItem as ProgressStep
import psd2.Psd2Authenticator
import psd2.getErrorType
import app.auth.AuthOrigin
import payment.Psd2State
import resources.ResourceProvider
import route.RouteMerger
import app.navigation5.DeeplinkRouter
import app.journey8.JourneyView
import sca.Action2 as ScaAction
import service.ServiceType
import settings.GetRemoteSettingsUseCase
import norvino.NorviNoModel
import smartboxrow.NorviNoRow
import viewstate.StateReader
import viewstate.StateWriter
import app.state2.FallbackStateHolder
import app.ui.TextResource as LiteralText
import app.threading.SchedulersProvider
import threading.applyCompletableScheduler
import threading.applyObservableScheduler
import threading.applySingleScheduler
import transitioninfo.TransitionInfoMarkUseCase
import transitioninfo.TransitionInfoShownUseCase
import app.journey.state2.StateFilter
import app.journey.state2.StateChangeFilter
import app.journey.state2.CyveZo
import app.journey.state2.NavigationSource
import app.journey.state2.RhState
import app.journey.state2.CyveZoStream
import uiactions.toActionButton
import upsell.Upselling
import upsellerrors.UpsellError
import alsalor.UpsellJourneyUseCase
import alsalor.AlsalorFlagUseCase
import upsellingactions.AlsalorAction
import upsellingdialog.AlsalorDialogState
import upsellingdialog.AlsalorResult
import upsellingdialog.AlsalorResultState
import journey3.ErrorBranchStreamSource
import journey3.ErrorFStreamSource
import journey3.JourneyCreator
import scheduling.TickerScheduler
import scheduling.secondsToMillis
import util.durationMillis
import util.formatPrice
import util.isDeepLink
import app.journey.verification.VerificationHost
import app.viewstate.ViewStateWriter
import webbanner.BannerEvent
import app.navigation2.WebNavigator
import disposal.addTo

/**
 * Adds a freshly created loyalty carousel item to the presenter's `viewStateFactory` and returns
 * what the factory then yields from `getItem()`.
 */
class SubmitRequestLambda(
    private val presenter: HirePresenter,
) {
    /**
     * Because `putItem` runs before `getItem`, the returned item comes from the factory after the
     * new item was added, not from any earlier contents.
     */
    suspend operator fun invoke(): AirlineLoyaltyCarouselItem {
        presenter.viewStateFactory.putItem(
            WelvoLorViewModel.create(
                resourcesProvider = presenter.resourcesProvider,
            ),
        )
        return presenter.viewStateFactory.getItem()
    }
}

/**
 * Writes a list of loyalty items into the presenter's shared `viewStateFactory`. Its nested
 * classes read the same factory back, so a count or fetch reflects the latest write.
 */
class SubmitListLambda(private val presenter: HirePresenter) {

    /**
     * Returns the factory's current item count. It is a suspend call, so callers run it inside a
     * coroutine.
     */
    class CountLambda(private val presenter: HirePresenter) {
        suspend operator fun invoke(): Int = presenter.viewStateFactory.countItems()
    }

    /**
     * Reads the factory's current item without adding anything to it.
     */
    class FetchLambda(private val presenter: HirePresenter) {
        suspend operator fun invoke(): AirlineLoyaltyCarouselItem = presenter.viewStateFactory.getItem()
    }

    /**
     * Passes the whole list to the factory in a single `putItems` call.
     */
    suspend operator fun invoke(data: List<AirlineLoyaltyCarouselItem>) {
        presenter.viewStateFactory.putItems(data)
    }
}

/**
 * Loads the factory's current item away from the main thread and then shows it through the
 * presenter's carousel path, the same path the timers use.
 */
class LoadDataLambda(private val presenter: HirePresenter) {
    suspend operator fun invoke() {
        // The item is read on the default dispatcher and then handed to the presenter
        val carouselItem = withContext(Dispatchers.Default) {
            presenter.viewStateFactory.getItem()
        }
        presenter.showCarouselItem(newItem = carouselItem)
    }
}

/**
 * Maps each `LorbeTraState` emission onto the presenter's view. A missing view makes each branch a
 * no-op because every call goes through `view?`.
 */
class ContactEventCollector(
    private val presenter: HirePresenter,
    private val scope: CoroutineScope,
) : FlowCollector<LorbeTraState> {

    /**
     * Builds the log message lazily. It is passed as a function reference, so the string is
     * created only when the logger uses it.
     */
    private fun driverContactError(): String = "We cannot contact with the driver in Hire state"

    /**
     * The `when` covers the four `LorbeTraState` cases. Loading, cancel confirmation and cancel
     * error are forwarded to the view as they are.
     */
    override suspend fun emit(value: LorbeTraState) {
        when (value) {
            is LorbeTraState.SetCancelInProgress -> presenter.view?.setLoading(value.loading)
            is LorbeTraState.ShowCancelConfirmationFullDialog -> presenter.view?.showCancelConfirmation(value.configuration)
            LorbeTraState.ShowCancelError -> presenter.view?.showCancelError()
            is LorbeTraState.OnContactDriverActionPressed -> {
                // Contacting the driver is not supported in this state. The event is logged as an
                // error tagged with the collecting scope, and the user sees the cancel error
                // instead.
                Logger.of(scope).error(IllegalStateException("OnContactDriverActionPressed"), ::driverContactError)
                presenter.view?.showCancelError()
            }
        }
    }
}

/**
 * Turns each `BannerState` into an advertisement on the view and lets the presenter record a
 * banner-shown event. Only a real ad banner carries data for that event; the other branches pass
 * null, which `handleAdBanner` ignores.
 */
class StateCollector(private val presenter: HirePresenter) : FlowCollector<BannerState> {
    override suspend fun emit(value: BannerState) {
        // A real ad shows the banner data. An AdMob state shows a fallback with its ad unit id and
        // segmentation values. Any other state clears the slot with null.
        when (value) {
            is BannerState.UpdateAdvertisement -> {
                presenter.handleAdBanner(adBanner = value.adBannerData)
                presenter.view?.showAdvertisement(
                    Advertisement.Ad(value.adBannerData),
                )
            }

            is BannerState.AdmobBannerView -> {
                // The fallback has no `AdBannerData`, so nothing is tracked for it.
                presenter.handleAdBanner(adBanner = null)
                presenter.view?.showAdvertisement(
                    Advertisement.Fallback(
                        adUnitId = value.adUnitId,
                        segmentationValues = value.segmentationValues,
                    ),
                )
            }

            else -> {
                presenter.handleAdBanner(adBanner = null)
                presenter.view?.showAdvertisement(null)
            }
        }
    }
}

/**
 * Implements the presenter plus the journey-creation, journey-view and verification contracts.
 * Several contract properties below are aliases of constructor fields under other names, so
 * clearing or using one affects the other.
 */
@Suppress("TooManyFunctions")
class HirePresenter(
    stateWrapper: FallbackStateHolder,
    private val hireNavigator: LormeRiaNavigator,
    private val webNavigator: WebNavigator,
    private val subscribeToTravelStatesUIUseCase: CyveZoStream,
    private val resetNordaVanUIUseCase: NordaVanActions,
    private val getActiveNordaVanUIUseCase: NordaVanCallbacks,
    private val psd2Manager: Psd2Authenticator,
    private val subscribeToSCAErrorsUseCase: ErrorFStreamSource,
    private val terminateCurrentJourneyLocallyUseCase: JourneyRefreshUseCase,
    reachability: Reachability,
    private val analyticsService: AnalyticsTrackerBase,
    private val appRouter: DeeplinkRouter,
    private val createJourney: JourneyCreator,
    internal val resourcesProvider: ResourceProvider,
    private val timeMachine: TickerScheduler,
    private val resultStateSaver: StateWriter,
    private val resultStateLoader: StateReader,
    private val notificationManager: NotificationManager2,
    private val sendAuctionBid: SendAuctionBidUseCase,
    private val permissionChecker: PermissionRequester,
    private val permissionRequester: PermissionRequester2,
    private val sendCounterOfferAction: CounterOfferAction,
    private val viewStateSaver: ViewStateWriter,
    private val getRemoteSettingsUseCase: GetRemoteSettingsUseCase,
    private val sendCydazaEventOnlyOnceUseCase: CydazaAnalyticsSenderOnce,
    private val getCurrentUser: CurrentUserUseCase,
    private val handleAutoZoomAnimationUseCase: JourneyRepository,
    private val isLoyaltyBenefitEnabled: LoyaltyBenefitAvailability,
    private val threadScheduler: SchedulersProvider,
    private val lorbeTraController: LorbeTraPresenter,
    private val advertisementsController: AdBannerStore,
    private val sendCydazaEventUseCase: CydazaAnalyticsSender,
    private val accessibilitySystemInfo: LocalizationResource,
    private val getExperimentVariant: GetExperimentVariantUseCase,
    private val handleAlsalorFlagUseCase: AlsalorFlagUseCase,
    private val upsellJourneyUseCase: UpsellJourneyUseCase,
    private val hasTransitionInfoBeenShown: TransitionInfoShownUseCase,
    private val markTransitionInfoAsShown: TransitionInfoMarkUseCase,
    private val idVerificationErrorNavigator: VerificationNavigator,
    private val subscribeToIdVerificationErrorsUseCase: ErrorBranchStreamSource
) : MvpPresenter<SearchingView>(reachability), NordaVanPresenter, JourneyView, VerificationHost {

    // Set and read only through `storeStatusListener` and `currentStatusListener`. Null means no
    // listener is stored.
    private var statusListener: NordaVanError.StatusListener? = null
    // Index of the next map scene. `startSceneTimer` cycles it through 0 to 3.
    private var sceneIndex = 0
    // Time in epoch milliseconds of the last accept tap or accept success. Zero means no recent
    // accept, so `updateCounterOffers` does not keep a selected offer around.
    private var lastCounterOfferTime = 0L

    // Taken once from the holder for the hire state. `productType()` and `resolvedServiceType`
    // read it, so the product type never follows later states.
    private val initialState: QuaneVan = stateWrapper.stateFor(RhState.RhHire)
    // Exposed as `scaErrorsDisposeBag`. `viewWillDisappear` clears it through that name.
    private val pendingDisposables = DisposeBag()
    // Holds only the latest accept request. `onCounterOfferAccepted` clears it first, so a new
    // accept drops the result of an earlier one.
    private val acceptOfferDisposables = DisposeBag()
    // A 6-second ticker that advances the carousel in `startCarouselTimer`.
    private val updateTimer = timeMachine.interval2(6L, 6L, TimeUnit.SECONDS)
    // A 1-second ticker used by `startOfferExpirationTimer` to find offers that have expired.
    private val offerExpirationTimer = timeMachine.interval2(1L, 1L, TimeUnit.SECONDS)
    // A 6-second ticker that moves the map to its next scene.
    private val sceneTimer = timeMachine.interval2(6L, 6L, TimeUnit.SECONDS)
    private val timerDisposables = DisposeBag()
    private val offerDisposables = DisposeBag()
    // Must stay below `initialState`. `productType()` reads that property during construction, and
    // Kotlin initializes properties in declaration order, so moving this line up would read an
    // unset field.
    internal val viewStateFactory = ViewStateFactory.create(productType().isRideHailing, resourcesProvider)
    private var currentState: QuaneVan = initialState
    // Computed on first use from the initial state. Later hire states do not change it.
    private val resolvedServiceType: ServiceType by lazy {
        initialState.serviceType
    }
    // Immutable dialog state. It is replaced only through `updateAlsalorDialogState`, which also
    // renders it.
    private var alsalorDialogState = AlsalorDialogState()
    private val alsalorDisposables = DisposeBag()
    // Immutable counter-offer state holding prices, offers, the selected id and ids being
    // processed. Every change goes through a copy and a render.
    private var counterOfferState = CounterOfferState()
    private val mapConfig = MapConfiguration(
        showUserLocation = false,
        gesturesEnabled = false
    )
    // Ids rejected in this presenter's lifetime. `updateCounterOffers` hides them even when later
    // metadata lists them again. The set is only added to.
    private val rejectedOfferIds = mutableSetOf<String>()

    // Closing through the expiry path means a dialog removed because the metadata no longer offers
    // it is tracked as expired. Nothing happens when no dialog is visible.
    private fun finishAlsalorIfVisible() {
        if (alsalorDialogState.isVisible) {
            onAlsalorExpired()
        }
    }

    // Same hire-state stream as the others, limited to its first emission.
    // `subscribeToInitialState` uses it for one-off setup.
    private fun initialStateUpdates(journeyId: String) =
        subscribeToTravelStatesUIUseCase.executeOnlyForState<CyveZo.RideHailingState, NavigationSource.Journey.Active>(
            journeyId,
            StateChangeFilter.Journey.All,
            onlyForState = RhState.RhHire
        ).take(1L)

    // Every hire-state emission is checked for an auction config in its metadata. With a config
    // the presenter shows the auction prices, a user-offer feed message and a bid analytics event
    // keyed by journey id. Without one, or when the stream fails, it asks for the banner ad that
    // matches the product type.
    private fun subscribeToAuction() {
        applyObservableScheduler(
            subscribeToTravelStatesUIUseCase.executeOnlyForState<CyveZo.RideHailingState, NavigationSource.Journey.Active>(
                currentState.journeyId,
                StateChangeFilter.Journey.All,
                onlyForState = RhState.RhHire
            ),
            threadScheduler
        ).subscribe(
            { stateUI ->
                val state = stateUI.state
                // extraData is serialized to JSON and read back as HireMetadata. A parse failure
                // with IllegalArgumentException, JsonParseException or IOException gives null
                // metadata, which is handled like having none.
                val metadata = state.stateOob?.let { data ->
                    val gson = Gson()
                    // The object is turned into JSON by Gson and read back with the `HireMetadata`
                    // adapter. Any of the three caught exceptions yields null metadata instead of
                    // stopping the stream.
                    try {
                        val reader = JsonReader(StringReader(gson.toJson(data)))
                        gson.getAdapter(TypeToken.get(HireMetadata::class.java)).read(reader)
                    } catch (e: IllegalArgumentException) {
                        null
                    } catch (e: JsonParseException) {
                        null
                    } catch (e: IOException) {
                        null
                    }
                }
                // A missing metadata, auction or config all lead to the banner-ad branch below.
                val config = metadata?.auction?.config
                // Prices are stored with the config's currency before `showUserOfferFeed` runs,
                // because that feed message reads `userPrice`.
                if (config != null) {
                    updateCounterOfferViewState {
                        copy(
                            userPrice = formatPrice(config.minPriceInCents, config.currency),
                            recommendedPrice = formatPrice(config.recommendedPriceInCents, config.currency)
                        )
                    }
                    view?.showAuctionStarted()
                    showUserOfferFeed()
                    sendAuctionBidEvent(config)
                } else {
                    // Delivery products get the logistics banner and everything else gets the
                    // ride-hailing one. The error handler below makes the same choice.
                    val kind = when (productType().isDelivery) {
                        true -> BannerKind.LOGISTICS_HIRE
                        false -> BannerKind.RIDE_HAILING_HIRE
                    }
                    // This branch runs again for each emission without a config, so the controller
                    // receives one request per state update.
                    advertisementsController.showBannerAdForScreen(kind, currentState.journeyId)
                }
            },
            { error ->
                logger().debug { error.localizedMessage ?: "" }
                // Even when the state stream fails, the screen still asks for its banner ad.
                val kind = when (productType().isDelivery) {
                    true -> BannerKind.LOGISTICS_HIRE
                    false -> BannerKind.RIDE_HAILING_HIRE
                }
                advertisementsController.showBannerAdForScreen(kind, currentState.journeyId)
            }
        ).addTo(subscriptions)
    }

    // The collected advertisements are rendered by the view
    private fun observeAdvertisements() {
        // Collection runs in the presenter's scope until that scope is cancelled. Each emission
        // goes through `StateCollector`.
        scope.launch {
            advertisementsFlow().collect(StateCollector(this@HirePresenter))
        }
    }

    private fun observeLorbeTraFlow() {
        scope.launch {
            // Events are passed to the view unchanged. Unlike `ContactEventCollector`, no mapping
            // is done here.
            lorbeTraController.getState().collect { event ->
                view?.onLorbeTraEvent(event)
            }
        }
    }

    // Records the tap and an impression on every click, but opens the banner only when it has an
    // interactive action.
    private fun onAdvertisementClicked(bannerData: AdBannerData) {
        analyticsService.trackEvent(AdTapEvent(bannerData))
        advertisementsController.trackImpression(bannerData, currentState.journeyId)
        // A banner without an interactive action records the click but opens nothing.
        if (bannerData.interactiveAction != null) {
            advertisementsController.openAdBanner(bannerData, currentState.journeyId)
        }
    }

    // Rebuilds the carousel from each hire state. Metadata carousel entries win, then auction
    // defaults, then defaults for the product type. A stream error falls back to the non-auction
    // defaults.
    private fun subscribeToCarousel() {
        applyObservableScheduler(
            subscribeToTravelStatesUIUseCase.executeOnlyForState<CyveZo.RideHailingState, NavigationSource.Journey.Active>(
                currentState.journeyId,
                StateChangeFilter.Journey.All,
                onlyForState = RhState.RhHire
            ),
            threadScheduler
        ).subscribe(
            { journeyUI ->
                val state = journeyUI.state
                // Same Gson round trip as in `subscribeToAuction`. A failure to parse gives null
                // metadata, which leads to the default items.
                val metadata = state.stateOob?.let { data ->
                    val gson = Gson()
                    try {
                        val reader = JsonReader(StringReader(gson.toJson(data)))
                        gson.getAdapter(TypeToken.get(HireMetadata::class.java)).read(reader)
                    } catch (e: IllegalArgumentException) {
                        null
                    } catch (e: JsonParseException) {
                        null
                    } catch (e: IOException) {
                        null
                    }
                }
                // The safe-call chain makes this null when the metadata, carousel or content is
                // missing.
                val entries = metadata?.carousel?.content?.entries
                // Null and empty are handled the same way, so an empty metadata carousel still
                // shows the defaults.
                if (!entries.isNullOrEmpty()) {
                    updateCarousel(entries.map { toCarouselItem(it) })
                } else {
                    // An auction in the metadata selects the auction defaults even when there are
                    // no carousel entries.
                    updateCarousel(defaultCarouselItems(metadata?.auction != null, productType().isRideHailing))
                }
            },
            { error ->
                logger().debug { "error obtaining the carousel $error" }
                // After an error no metadata is known, so auction defaults are never chosen here.
                updateCarousel(defaultCarouselItems(false, productType().isRideHailing))
            }
        ).addTo(subscriptions)
    }

    // Asks for notification permission only when notifications are off and the device supports the
    // request. Only a DENIED result leads on to the rationale flow.
    private fun requestPermissionIfNeeded() {
        // If notifications are already enabled or not supported, no request is made and nothing is
        // shown.
        if (!notificationManager.isEnabled() && notificationManager.isSupported()) {
            permissionChecker.requestPermissions(PermissionGroup.NotificationPermissionGroup) { state ->
                if (state == PermissionStatus.DENIED) {
                    onNotificationPermissionDenied()
                }
            }
        }
    }

    // Follows every later hire state for this journey. Each state becomes the new `currentState`
    // before anything renders, so the metadata handlers read the fresh journey data.
    private fun subscribeToHireUpdates(journeyId: String) {
        applyObservableScheduler(
            subscribeToTravelStatesUIUseCase.executeOnlyForState<CyveZo.RideHailingState, NavigationSource.Journey.Active>(
                journeyId,
                hireUpdateStates(),
                onlyForState = RhState.RhHire
            ),
            threadScheduler
        ).subscribe(
            { hireUI ->
                currentState = hireUI.state
                // Rendering runs before the metadata handlers, so the price and disclaimer update
                // even if the metadata is null.
                renderHireState(hireUI.state)
                handleHireMetadata(hireUI.state)
            },
            { error -> logger().debug { error.localizedMessage ?: "" } }
        ).addTo(subscriptions)
    }

    // Every tick moves the carousel to its next item
    private fun startCarouselTimer() {
        // Each tick starts a coroutine that advances the factory and shows the resulting item.
        // These subscriptions go into `subscriptions`, so every call adds another ticker.
        updateTimer.subscribe {
            scope.launch {
                // `next()` runs on the default dispatcher. Showing the item happens after the
                // switch back, in the launching context.
                val item = withContext(Dispatchers.Default) { viewStateFactory.next() }
                showCarouselItem(item)
            }
        }.addTo(subscriptions)
    }

    // Guest accounts show a formatted rider name, with a null name giving an empty string. Any
    // other account type hides the row.
    private fun renderRiderName(state: QuaneVan) {
        // The comparison is against the GUEST kind only.
        if (state.accountType == QuaneVan.UserKind.GUEST) {
            view?.showRiderName(
                resourcesProvider.getString(R.string.journey_flow_rider_name, state.rider.name.orEmpty())
            )
        } else {
            view?.hideRiderName()
        }
    }

    // Ends the journey locally without waiting for the result. Errors become completion, so
    // nothing reaches a subscriber.
    private fun terminateJourneyLocally() {
        // `onErrorComplete` swallows any failure of the local termination.
        val completable = terminateCurrentJourneyLocallyUseCase.execute().onErrorComplete()
        applyCompletableScheduler(completable, threadScheduler).subscribe().fireAndForget()
    }

    // Missing user or recommended prices are sent as empty strings. The offer's own price is
    // always included.
    private fun trackOfferExpired(offer: CounterOfferItem) {
        analyticsService.trackEvent(
            HireEvent.OfferExpired(
                counterOfferState.userPrice ?: "",
                offer.price,
                counterOfferState.recommendedPrice ?: "",
                currentState.journeyId
            )
        )
    }

    // Called only when the shown list goes from empty to non-empty, so each such change is tracked
    // once.
    private fun trackCounterOffersReceived() {
        analyticsService.trackEvent(
            HireEvent.OffersReceived(
                counterOfferState.userPrice ?: "",
                counterOfferState.recommendedPrice ?: "",
                currentState.journeyId
            )
        )
    }

    // Sends the journey id, product type, key of the carousel item currently shown, start type and
    // number of stops each time a hire state is rendered.
    private fun trackHireStateShown(state: QuaneVan) {
        analyticsService.trackEvent(
            HireEvent.HireShown(
                state.journeyId,
                productType().value,
                viewStateFactory.currentItem().key,
                state.startType.value,
                state.stops.size
            )
        )
    }

    private fun trackAlsalorAccepted(trackId: String) {
        analyticsService.trackEvent(HireEvent.AlsalorAccepted(trackId, getCurrentUser.getCurrentUser().id, currentState.journeyId))
    }

    private fun trackAlsalorDismissed() {
        analyticsService.trackEvent(HireEvent.AlsalorDismissed(getCurrentUser.getCurrentUser().id, currentState.journeyId))
    }

    // Stops any countdown, resets the flag use case, saves the hidden result for this journey and
    // hides the dialog. Every close path ends here.
    private fun closeAlsalor() {
        alsalorDisposables.clear()
        resetAlsalorFlag()
        saveAlsalorHidden()
        updateAlsalorDialogState { copy(isVisible = false) }
    }

    // Tracks the expiry first and then closes, so the event is sent while the journey state is
    // unchanged.
    private fun onAlsalorExpired() {
        trackAlsalorExpired()
        closeAlsalor()
    }

    private fun trackAlsalorShown(trackId: String) {
        analyticsService.trackEvent(HireEvent.AlsalorShown(trackId, getCurrentUser.getCurrentUser().id, currentState.journeyId))
    }

    // The single path through which carousel items reach the view, used by the timers, the
    // collectors and the helper classes.
    internal fun showCarouselItem(newItem: CarouselItem) {
        view?.addItem(newItem)
    }

    private fun trackAlsalorExpired() {
        analyticsService.trackEvent(HireEvent.AlsalorExpired(getCurrentUser.getCurrentUser().id, currentState.journeyId))
    }

    // Tracks a banner-shown event with journey details. Null input returns without tracking
    // anything.
    fun handleAdBanner(adBanner: AdBannerData?) {
        // The elvis return lets fallback and empty banner states skip analytics.
        val adBannerData = adBanner ?: return
        analyticsService.trackEvent(
            HireEvent.AdBannerShown(
                currentState.journeyId,
                currentState.serviceType.value,
                currentState.startType.value,
                currentState.stops.size,
                adBannerData
            )
        )
    }

    // Replaces the factory's items, then reads back the current item and count on the default
    // dispatcher. It shows that item and a progress bar built from them.
    private fun updateCarousel(items: List<CarouselItem>) {
        scope.launch {
            withContext(Dispatchers.Default) { viewStateFactory.setItems(items) }
            val item = withContext(Dispatchers.Default) { viewStateFactory.currentItem() }
            val itemCount = withContext(Dispatchers.Default) { viewStateFactory.itemCount() }
            // The step count is the item count plus one. For example, an item at position 1 with 3
            // items gives 4 steps: COMPLETED, ACTIVE, EMPTY, EMPTY.
            val steps = progressSteps(item.position, itemCount + 1)
            showCarouselItem(item)
            view?.showProgress(steps)
        }
    }

    // Applies a copy block to the counter-offer state and renders the result right away, so the
    // view never lags behind the stored state.
    private fun updateCounterOfferViewState(block: CounterOfferState.() -> CounterOfferState) {
        counterOfferState = counterOfferState.block()
        view?.renderCounterOffers(counterOfferState)
    }

    // Rebuilds the shown offers from a fresh list. Expired and locally rejected offers are
    // dropped. An accepted offer is kept while it is still active, or for 10 seconds after
    // `lastCounterOfferTime` even if the list no longer has it.
    private fun updateCounterOffers(offers: List<CounterOfferItem>) {
        val now = Date().time
        // The selected offer is looked up in the old state, because the new list may no longer
        // contain it.
        val selectedOffer = counterOfferState.offers.firstOrNull { it.id == counterOfferState.selectedOfferId }
        // Rejected ids come from this presenter's own taps, so offers the user rejected stay
        // hidden whatever the backend sends.
        val activeOffers = offers
            .filter { !it.isExpired && !rejectedOfferIds.contains(it.id) }
            .toPersistentList()
        // A null selection never matches an id, so this is false when nothing is selected.
        val isSelectedOfferActive = activeOffers.any { it.id == selectedOffer?.id }
        // The selected offer stays listed for 10 seconds after it was accepted
        val keepSelectedOffer = now < lastCounterOfferTime + secondsToMillis(10)
        // Only the change from no offers to some offers triggers the received event.
        if (counterOfferState.offers.isEmpty() && activeOffers.isNotEmpty()) {
            trackCounterOffersReceived()
        }
        // Three outcomes. If the selected offer is still active, the list is replaced and the
        // selection kept. If it was accepted less than 10 seconds ago, it is appended to the list
        // and kept. Otherwise the selection is cleared. Example: an accept at t=0 that drops out
        // of the list at t=4s stays shown, and at t=11s the selection is cleared.
        counterOfferState = if (selectedOffer != null && isSelectedOfferActive) {
            counterOfferState.copy(offers = activeOffers)
        } else if (selectedOffer != null && keepSelectedOffer) {
            // `add` appends the old selected item to the end of the persistent list, so it is
            // listed last.
            counterOfferState.copy(selectedOfferId = selectedOffer.id, offers = activeOffers.add(selectedOffer))
        } else {
            // This branch also covers a failed accept, because that path resets
            // `lastCounterOfferTime` to 0.
            counterOfferState.copy(selectedOfferId = null, offers = activeOffers)
        }
        view?.renderCounterOffers(counterOfferState)
    }

    // Records the dialog as not visible for this journey in the result state store.
    private fun saveAlsalorHidden() {
        resultStateSaver.saveState(AlsalorResult::class, AlsalorResultState(currentState.journeyId, false))
    }

    // Same copy-and-render pattern as the counter-offer helper, for the upsell dialog.
    private fun updateAlsalorDialogState(block: AlsalorDialogState.() -> AlsalorDialogState) {
        alsalorDialogState = alsalorDialogState.block()
        view?.renderAlsalorDialog(alsalorDialogState)
    }

    // Marks indices below the active one COMPLETED, the active one ACTIVE and the rest EMPTY. For
    // example, activeIndex 2 and total 3 gives COMPLETED, COMPLETED, ACTIVE. An active index past
    // the end marks every step COMPLETED.
    private fun progressSteps(activeIndex: Int, total: Int): PersistentList<ProgressStep> {
        return (0 until total).map { index ->
            when {
                index == activeIndex -> ProgressStep.ACTIVE
                index < activeIndex -> ProgressStep.COMPLETED
                else -> ProgressStep.EMPTY
            }
        }.toPersistentList()
    }

    // Saves a feed message with the user's price for this journey into the view-state store. A
    // missing price formats as an empty string.
    private fun showUserOfferFeed() {
        val message = resourcesProvider.getString(
            R.string.counter_offer_success_feed_user_offer,
            counterOfferState.userPrice ?: ""
        )
        viewStateSaver.saveState(CounterOfferFeed::class, CounterOfferFeedMessage(currentState.journeyId, message))
    }

    // Requests the upsell for this journey. Success shows the result message as a toast. Any error
    // saves the dialog as visible again and alerts with a timeout-specific or a generic text.
    private fun upsellJourney() {
        applySingleScheduler(upsellJourneyUseCase.upsell(currentState.journeyId), threadScheduler).subscribe(
            { result -> view?.showToast(result.message) },
            { error ->
                saveAlsalorVisible()
                // Only the `UpsellError.Timeout` value gets its own message. Every other error,
                // including unrelated throwables, uses the generic text.
                val messageRes = if (error == UpsellError.Timeout) {
                    R.string.alsalor_action_error_timeout
                } else {
                    R.string.alsalor_action_error_generic
                }
                view?.showAlert(resourcesProvider.getString(messageRes))
            }
        ).addTo(subscriptions)
    }

    // Called from `closeAlsalor`, so each close resets the flag use case.
    private fun resetAlsalorFlag() {
        handleAlsalorFlagUseCase.reset()
    }

    // Auction defaults win over product type, and ride hailing wins over logistics. For example,
    // auction=false and rideHailing=false gives the logistics items.
    private fun defaultCarouselItems(auction: Boolean, rideHailing: Boolean): List<CarouselItem> {
        if (auction) {
            return DefaultCarouselItems.auction(resourcesProvider)
        }
        if (rideHailing) {
            return DefaultCarouselItems.rideHailing(resourcesProvider)
        }
        return DefaultCarouselItems.logistics(resourcesProvider)
    }

    // Marks the dialog as shown for this journey, so `isAlsalorAlreadyShown` returns true for
    // later metadata.
    private fun markAlsalorShown() {
        handleAlsalorFlagUseCase.markShown(currentState.journeyId)
    }

    // Reads the initial state, not `currentState`, so the value stays fixed for the presenter's
    // lifetime.
    private fun productType(): ProductType {
        return initialState.serviceType
    }

    // Records the dialog as visible for this journey. `handleAlsalor` and the upsell error path
    // call it.
    private fun saveAlsalorVisible() {
        resultStateSaver.saveState(AlsalorResult::class, AlsalorResultState(currentState.journeyId, true))
    }

    // Restarts the expiration ticker whenever the incoming list is non-empty, even if all of its
    // offers were filtered out.
    private fun onCounterOffersUpdated(offers: List<CounterOfferItem>) {
        updateCounterOffers(offers)
        // An empty list updates the view but does not stop a ticker that is already running. The
        // ticker stops itself once the stored list is empty.
        if (offers.isNotEmpty()) {
            startOfferExpirationTimer()
        }
    }

    // The string is parsed as a URI and handed to the deeplink router without further checks.
    private fun openDeeplink(url: String) {
        appRouter.handleUri(Uri.parse(url))
    }

    // Sends the auction order event through the sender keyed by journey id. Cents values are cut
    // to Int, and send errors are swallowed.
    private fun sendAuctionBidEvent(auctionConfig: AuctionConfig) {
        sendCydazaEventOnlyOnceUseCase.sendEventWithKey(
            currentState.journeyId,
            CydazaAnalyticsEvent.AuctionOrderEvent(
                auctionConfig.minPriceInCents.toInt(),
                auctionConfig.recommendedPriceInCents.toInt(),
                auctionConfig.minPriceInCents.toInt(),
                Date(),
                currentState.journeyId,
                getCurrentUser.getCurrentUser().id,
                auctionConfig.currency
            )
        ).onErrorComplete().subscribe().addTo(subscriptions)
    }

    // Wraps the title as literal text for the web navigator.
    private fun openWebView(title: String, url: String) {
        webNavigator.openUrl(
            title = LiteralText(title),
            url = url
        )
    }

    // Only one ticker runs at a time because the bag is cleared first. Each second the ticker
    // tracks each expired offer and rebuilds the list, which drops them. It stops once the stored
    // list is empty.
    private fun startOfferExpirationTimer() {
        // Without this clear, each offers update would add another 1-second ticker.
        timerDisposables.clear()
        offerExpirationTimer.subscribe {
            val offers = counterOfferState.offers
            // The list read at the start of the tick is passed back in, so only the expiry filter
            // and the rejected-id filter change it.
            if (offers.any { it.isExpired }) {
                offers.filter { it.isExpired }.forEach { trackOfferExpired(it) }
                updateCounterOffers(offers)
            }
            // This checks the list read before the update. A tick that removes the last offer
            // leaves the ticker running until the next tick finds the list empty.
            if (offers.isEmpty()) {
                timerDisposables.clear()
            }
        }.addTo(timerDisposables)
    }

    // A timeout goes back, lets the view dispatch the action and tracks a timeout event. Any other
    // error lets the view handle the action. Both paths then track the error-view event.
    private fun handleCreationError(nordaVan: NordaVan?, error: Throwable, action: ScaAction) {
        // Only `TimeoutException` takes the navigate-back path.
        if (error is TimeoutException) {
            hireNavigator.goBack()
            view?.dispatchJourneyAction(nordaVan, action)
            analyticsService.trackEvent(JourneyAuthenticationEvent.AuthenticationTimeoutEvent(nordaVan?.id, action))
        } else {
            view?.handleJourneyAction(nordaVan, action)
        }
        // Runs for both branches, so a timeout records two events.
        analyticsService.trackEvent(JourneyAuthenticationEvent.AuthenticationErrorViewEvent(nordaVan?.id, action))
    }

    // Converts domain offers to view items before the shared update path.
    private fun onCounterOffersReceived(counterOffers: List<CounterOffer>) {
        onCounterOffersUpdated(counterOffers.map { CounterOfferItem.fromCounterOffer(it) })
    }

    // A non-null disclaimer becomes a featured banner with its more-info link. Null tells the view
    // to show neither.
    private fun renderDisclaimer(disclaimer: Disclaimer?) {
        if (disclaimer != null) {
            // `toBannerModel` is an extension declared in this presenter.
            val bannerModel = disclaimer.toBannerModel()
            view?.showBanner(bannerModel, disclaimer.disclaimerMoreInfo)
        } else {
            view?.showBanner(null, null)
        }
    }

    // Only the initial state name "CREATING" gets the carousel item and a three-step progress bar
    // with the first step active.
    private fun renderInitialState(stateUIName: String) {
        // The name is compared to the literal "CREATING". Any other name leaves the view as it is.
        if (stateUIName == "CREATING") {
            showCarouselItem(viewStateFactory.currentItem())
            view?.showProgress(persistentListOf(ProgressStep.ACTIVE, ProgressStep.EMPTY, ProgressStep.EMPTY))
        }
    }

    // Parses the state's metadata and feeds each part to its handler in order. `runCatching` turns
    // any thrown exception into a failed `Result`, so a failing handler stops the later ones
    // without breaking the stream.
    private fun handleHireMetadata(state: QuaneVan): Result<Unit> = runCatching {
        val metadata = state.stateOob?.let { data ->
            val gson = Gson()
            try {
                val reader = JsonReader(StringReader(gson.toJson(data)))
                gson.getAdapter(TypeToken.get(HireMetadata::class.java)).read(reader)
            } catch (e: IllegalArgumentException) {
                null
            } catch (e: JsonParseException) {
                null
            } catch (e: IOException) {
                null
            }
        }
        // Offers that fail to convert are dropped. Times are based on the state's creation time
        // (the build's state carries no clock offset).
        val counterOffers = metadata?.counterOffers?.mapNotNull {
            // Conversions that return null are skipped by `mapNotNull`.
            it.toCounterOffer(state.createdAt.time, 0L)
        }
        onCounterOffersReceived(counterOffers ?: emptyList())
        // Null alsalor closes any dialog still on screen, and that close is tracked as an
        // expiry.
        handleAlsalor(metadata?.alsalor?.toAlsalor(state.createdAt.time, 0L))
        // Null transition info hides any shown transition info.
        handleTransitionInfo(metadata?.transitionInfo?.info)
        renderTimeToAssign(metadata?.timeToAssign)
    }

    // Shows the current carousel item right away, then waits for the first hire state. That state
    // resets the NordaVan UI, hides loading, shows the summary title, starts both timers, renders
    // the state and draws the route.
    private fun subscribeToInitialState(initialState: QuaneVan) {
        // The item shows before the first state arrives, so the carousel is never blank while
        // loading.
        showCarouselItem(viewStateFactory.currentItem())
        applyObservableScheduler(initialStateUpdates(initialState.journeyId), threadScheduler).subscribe(
            { stateUI ->
                currentState = stateUI.state
                // The reset runs only on the first hire state. Later states go through
                // `subscribeToHireUpdates`.
                resetNordaVanUIUseCase.reset()
                view?.hideLoading()
                view?.showJourneySummary(stateUI.state.displayText?.title)
                // The timers start only after a state arrives. Each resume that gets a first state
                // adds another pair.
                startCarouselTimer()
                startSceneTimer()
                renderHireState(stateUI.state)
                showRoute(stateUI.state.stops)
            },
            { error -> logger().debug { error.message ?: "" } }
        ).addTo(subscriptions)
    }

    // Tracks the hire-shown event, renders the disclaimer banner and updates the payment summary
    // from the state's price and payment method.
    private fun renderHireState(state: QuaneVan) {
        trackHireStateShown(state)
        renderDisclaimer(state.disclaimer)
        updatePaymentInfo(state.price?.priceFormatted, state.paymentMethod)
    }

    // With transition info, the presenter asks whether it has been shown and shows it only if it
    // has not. A failed check counts as not shown. Without transition info the view is told to
    // show none.
    private fun handleTransitionInfo(transitionInfo: TransitionInfo?) {
        if (transitionInfo != null) {
            // `onErrorReturnItem(false)` means storage errors lead to the info being shown.
            applySingleScheduler(hasTransitionInfoBeenShown.execute(transitionInfo.id), threadScheduler)
                .onErrorReturnItem(false)
                .subscribe { shown ->
                    if (!shown) {
                        view?.showTransitionInfo(
                            TransitionInfoModel(transitionInfo.id, transitionInfo.title, transitionInfo.message)
                        )
                    } else {
                        view?.showTransitionInfo(null)
                    }
                }
                .addTo(subscriptions)
            // The return keeps the hide call below from running after the asynchronous check
            // starts.
            return
        }
        view?.showTransitionInfo(null)
    }

    // Waits 300 ms before offering to open the app settings. The prompt's action opens them
    // through the hire navigator.
    private fun showOpenSettingsPromptDelayed() {
        applyObservableScheduler(timeMachine.timer2(300L, TimeUnit.MILLISECONDS), threadScheduler)
            .subscribe {
                view?.showAcceptPrompt { hireNavigator.openAppSettings() }
            }
            .fireAndForget()
    }

    // Only the accept action tracks and starts the upsell, and tracking needs a non-null track id.
    // Any action closes the dialog afterwards.
    private fun onAlsalorAction(actionId: String, trackId: String?) {
        if (actionId == AlsalorAction.Type.ACCEPT.id) {
            if (trackId != null) {
                trackAlsalorAccepted(trackId)
            }
            upsellJourney()
        }
        // The dialog closes without waiting for the upsell result. An upsell error later saves the
        // visible result state again.
        closeAlsalor()
    }

    // A dialog appears only if the upsell has not been applied and was not shown before for this
    // journey. Otherwise any visible dialog is closed and tracked as expired.
    private fun handleAlsalor(alsalor: Upselling?) {
        if (alsalor != null) {
            // The shown check uses the flag use case, which `markAlsalorShown` sets right below,
            // so the same metadata does not open the dialog twice.
            if (!alsalor.alreadyApplied && !isAlsalorAlreadyShown()) {
                trackAlsalorShown(alsalor.content.trackId)
                markAlsalorShown()
                saveAlsalorVisible()
                updateAlsalorDialogState {
                    copy(
                        isVisible = true,
                        timeRemainingMillis = durationMillis(alsalor.expiresIn),
                        title = alsalor.content.title,
                        subtitle = alsalor.content.subtitle,
                        description = alsalor.content.description,
                        imageUrl = alsalor.content.imageUrl,
                        actions = alsalor.content.actions.map { option ->
                            toActionButton(option) { actionId ->
                                val selected = alsalor.content.actions.firstOrNull { it.id == actionId }
                                // The action's track id is looked up by id from the same action
                                // list. An unknown id passes a null track id.
                                onAlsalorAction(actionId, selected?.trackId)
                            }
                        }.toPersistentList()
                    )
                }
                return
            }
            // Both the applied case and the already-shown case end here.
            finishAlsalorIfVisible()
            return
        }
        finishAlsalorIfVisible()
    }

    // Tracks the rationale view and shows it with accept and decline handlers. Accepting tracks
    // the tap and requests notifications. Any result other than GRANTED leads to the delayed
    // settings prompt.
    private fun onNotificationPermissionDenied() {
        analyticsService.trackEvent(PermissionEvent.NotificationsPreAllowViewEvent(SourceScreen.JOURNEY))
        view?.showNotificationPermissionRationale(
            {
                analyticsService.trackEvent(PermissionEvent.NotificationsPreAllowTapEvent(true, SourceScreen.JOURNEY))
                // A declined second request leads to the settings prompt. Declining the rationale
                // only tracks the tap.
                permissionRequester.requestNotifications({ result ->
                    if (result != PermissionRequester2.PermissionResult.GRANTED) {
                        showOpenSettingsPromptDelayed()
                    }
                }, SourceScreen.JOURNEY)
            },
            {
                analyticsService.trackEvent(PermissionEvent.NotificationsPreAllowTapEvent(false, SourceScreen.JOURNEY))
            }
        )
    }

    // Reads the shown flag for the current journey id.
    private fun isAlsalorAlreadyShown(): Boolean {
        return handleAlsalorFlagUseCase.wasShown(currentState.journeyId)
    }

    // Collects each stop's non-empty route, merges them and draws the result. A merge with one
    // point or none draws nothing (null is passed).
    fun showRoute(stops: List<Stop>) {
        val routes = ArrayList<List<Pair<Double, Double>>>()
        for (stop in stops) {
            // Null and empty routes are both skipped before merging.
            val route = stop.route?.takeIf { it.isNotEmpty() }
            if (route != null) {
                routes.add(route)
            }
        }
        val mergedRoute = RouteMerger.merge(routes)
        // A single point cannot form a line, so at least two points are needed to draw.
        view?.drawRoute(if (mergedRoute.size > 1) mergedRoute else null)
    }

    // Runs after the base class cleanup, then clears the offer, dialog, accept and verification
    // bags.
    override fun onDestroy() {
        super.onDestroy()
        // The offer-expiration ticker, the alsalor countdown and the accept request are stopped
        // only here, when the presenter is destroyed.
        // Creation disposables are cleared earlier, when the view is destroyed.
        timerDisposables.clear()
        alsalorDisposables.clear()
        acceptOfferDisposables.clear()
        verificationDisposables.clear()
    }

    // Scene 0 centers on the pickup, scene 2 on the dropoff, and any other index fits the camera
    // to the whole route. A missing pickup or dropoff point leaves the camera still.
    fun renderScene(sceneIndex: Int) {
        // With the 0 to 3 cycle of `startSceneTimer`, scenes 1 and 3 both fit the route.
        when (sceneIndex) {
            0 -> {
                val point = currentState.stops.firstOrNull { it.isPickUp }?.point
                if (point != null) {
                    centerOnPoint(point)
                }
            }
            2 -> {
                val point = currentState.stops.firstOrNull { it.isDropOff }?.point
                if (point != null) {
                    centerOnPoint(point)
                }
            }
            else -> drawRouteOnMap()
        }
    }

    // With a description, the title becomes the headline and the description the body. Without
    // one, there is no headline and the title becomes the body. The banner is always featured and
    // not dismissible.
    fun Disclaimer.toBannerModel(): BannerModel {
        // For example, title "A" with description null gives headline null and body "A".
        val headline = if (this.description != null) this.title else null
        val body = this.description ?: this.title
        return BannerModel(
            title = headline,
            description = body,
            iconUrl = null,
            moreInfoText = null,
            style = BannerModel.Style.Featured,
            isDismissible = false
        )
    }

    // Always zooms to the maximum level when centering.
    fun centerOnPoint(point: Point) {
        view?.moveCamera(MapPoint(point), MapZoomLevel.MAX)
    }

    // Null links are ignored. Otherwise the tap is tracked when a disclaimer exists. Deep links
    // are routed in the app and other links open in a web view.
    fun onDisclaimerLinkClicked(url: String?) {
        if (url == null) {
            return
        }
        val disclaimer = currentState.disclaimer
        if (disclaimer != null) {
            analyticsService.trackEvent(
                BannerEvent.Tapped(BannerEvent.Screen.HIRE, BannerStyle.FEATURED.value, disclaimer.type)
            )
        }
        // Deep links return here, so they never open the web view.
        if (isDeepLink(url)) {
            openDeeplink(url)
            return
        }
        // Falls back from title to description to an empty string for the web view's title.
        val title = currentState.disclaimer?.title ?: currentState.disclaimer?.description ?: ""
        openWebView(title, url)
    }

    // Fits the camera to all route points of every stop. With fewer than two points it fits the
    // stop points instead.
    fun drawRouteOnMap() {
        val route = currentState.stops.mapNotNull { it.route }.flatten()
        // An empty or single-point route would give degenerate bounds, so the stops' own points
        // are used.
        if (route.size < 2) {
            val bounds = MapPointBounds(currentState.stops.map { MapPoint(it.point) })
            view?.moveCameraToBounds(bounds)
        } else {
            val bounds = MapPointBounds(route.map { MapPoint(it.first, it.second) })
            view?.moveCameraToBounds(bounds)
        }
    }

    // Passes the current state with fixed flags `true` and `false` to the controller.
    fun onLorbeTraClicked() {
        lorbeTraController.onLorbeTraPressed(currentState, true, false)
    }

    // Verification contract alias for the id-verification error navigator.
    override val navigator: VerificationNavigator get() = idVerificationErrorNavigator

    // Tracks a dismissal and closes through the shared close path, which saves the hidden state.
    fun onAlsalorDismissed() {
        trackAlsalorDismissed()
        closeAlsalor()
    }

    // Tracks that the offers were viewed, with missing prices sent as empty strings.
    fun trackOffersViewed() {
        analyticsService.trackEvent(
            HireEvent.OffersViewed(
                counterOfferState.userPrice ?: "",
                counterOfferState.recommendedPrice ?: "",
                currentState.journeyId
            )
        )
    }

    // Clicks go to the ad handler, banner link taps to the disclaimer link handler, and load
    // successes are ignored.
    fun onBannerEvent(event: JourneyAdEvent) {
        when (event) {
            is JourneyAdEvent.AdvertisementClicked -> onAdvertisementClicked(event.advertisement)
            is JourneyAdEvent.AdvertisementLoadSuccess -> Unit
            is JourneyAdEvent.BannerLinkTap -> onDisclaimerLinkClicked(event.link)
        }
    }

    // Builds the banner module from the current disclaimer and puts it in module slot 0. A null
    // disclaimer gives a module with a null banner and link.
    fun showBannerModule() {
        val banner = currentState.disclaimer?.toBannerModel()
        val deeplink = currentState.disclaimer?.disclaimerMoreInfo
        val bannerModule = ContentModule.Banner(banner, deeplink, true)
        view?.updateModule(0, bannerModule)
    }

    // Journey-view contract alias for the PSD2 authenticator used in `onError`.
    override val journeyStore: Psd2Authenticator get() = psd2Manager

    // Only tracks the retry, through the shared creation-tracking helper.
    fun onCreationErrorRetry(nordaVan: NordaVan?, action: ScaAction) {
        trackCreationErrorRetry(analyticsService, nordaVan, action)
    }

    fun onCreationErrorCancel(nordaVan: NordaVan?, action: ScaAction) {
        trackCreationErrorCancel(analyticsService, nordaVan, action)
    }

    // Builds the itinerary from the current stops into module slot 2.
    fun showItineraryModule() {
        val itineraryModule = ContentModule.Itinerary(toItinerary(resourcesProvider, currentState.stops), true)
        view?.updateModule(2, itineraryModule)
    }

    // Marks the info as shown and then hides it. Errors are turned into completion, so the view is
    // hidden even if saving fails.
    fun onTransitionInfoDismissed(actionId: String) {
        val completable = markTransitionInfoAsShown.execute(actionId).onErrorComplete()
        applyCompletableScheduler(completable, threadScheduler)
            .subscribe { view?.showTransitionInfo(null) }
            .addTo(subscriptions)
    }

    // Every change of the hire state: hiring, counter offers, upselling, transition info, time to
    // assign and price.
    fun hireUpdateStates() = StateChangeFilter.Journey.All

    override fun localizationResource(): LocalizationResource = accessibilitySystemInfo

    // Fills slots 0, 2, 3 and 4 in order from the current state. `onViewCreated` calls it once.
    fun showModules() {
        showBannerModule()
        showItineraryModule()
        showPaymentModule()
        showSustainabilityModule()
    }

    // Builds the payment module from the current price and method into slot 3. A null method gives
    // null payment info.
    fun showPaymentModule() {
        val paymentInfo = buildPaymentInfo(currentState.price?.priceFormatted, currentState.paymentMethod)
        val paymentModule = ContentModule.Payment(paymentInfo, false)
        view?.updateModule(3, paymentModule)
    }

    // Replaces any running countdown with a 1-second ticker. Each tick computes the remaining
    // value as `startTime` minus the emitted value, clamped at zero, and either updates the dialog
    // or expires it.
    fun startAlsalorCountdown(startTime: Long) {
        alsalorDisposables.clear()
        timeMachine.interval2(1L, 1L, TimeUnit.SECONDS).subscribe(
            { elapsed ->
                val remaining = (startTime - elapsed).coerceAtLeast(0L)
                // For example, with startTime 3, emissions 0, 1 and 2 update the dialog and
                // emission 3 expires it.
                if (remaining <= 0L) {
                    onAlsalorExpired()
                } else {
                    updateAlsalorDialogState { copy(timeRemainingMillis = durationMillis(remaining)) }
                }
            },
            { error -> logger().error(error) { "Error trying to show alsalor dialog timer" } }
        ).addTo(alsalorDisposables)
    }

    // The sustainability module has no data and always goes into slot 4.
    fun showSustainabilityModule() {
        val sustainabilityModule = ContentModule.Sustainability(false)
        view?.updateModule(4, sustainabilityModule)
    }

    // Every 6 seconds renders the current scene and moves to the next. For example, 0, 1, 2, 3,
    // then back to 0.
    fun startSceneTimer() {
        sceneTimer.subscribe {
            renderScene(sceneIndex)
            // The modulo keeps the index in 0 to 3.
            sceneIndex = (sceneIndex + 1) % 4
        }.addTo(subscriptions)
    }

    // Subscribes to SCA errors, verification, the first state, later updates, the carousel and the
    // auction. It then renders the current state and re-shows any stored counter offers. Last, it
    // hands journey creation and local termination to `handleNordaVan`.
    override fun onResume() {
        super.onResume()
        subscribeToErrors()
        observeVerificationState()
        subscribeToInitialState(currentState)
        subscribeToHireUpdates(currentState.journeyId)
        subscribeToCarousel()
        subscribeToAuction()
        renderHireState(currentState)
        view?.showState(currentState)
        view?.hideLoading()
        renderRiderName(currentState)
        // Re-running the update path filters stored offers and restarts the expiration ticker if
        // any remain.
        onCounterOffersUpdated(counterOfferState.offers)
        // The first lambda creates the journey and the second ends it locally.
        handleNordaVan({ nordaVan -> createJourney(nordaVan) }, { terminateJourneyLocally() })
    }

    // Tracks every tapped action with the prices. "reject_all" rejects all listed offers,
    // "cancel_journey" starts the LorbeTra flow for the journey, and other ids are only tracked.
    fun onCounterOfferAction(actionId: String) {
        analyticsService.trackEvent(
            HireEvent.OfferActionTapped(
                counterOfferState.userPrice ?: "",
                actionId,
                counterOfferState.recommendedPrice ?: "",
                currentState.journeyId
            )
        )
        // All listed offers are marked as processing first so the view can show progress.
        if (actionId == "reject_all") {
            val offerIds = counterOfferState.offers.map { it.id }
            updateCounterOfferViewState { copy(processingOfferIds = offerIds.toPersistentSet()) }
            // A failed request becomes an empty list, so the ids are still added to the rejected
            // set and hidden locally.
            sendCounterOfferAction.rejectAll(offerIds)
                .onErrorReturnItem(emptyList())
                .subscribe { _ ->
                    rejectedOfferIds.addAll(offerIds)
                    // The offers are re-filtered after the ids were added, which removes them from
                    // the view.
                    onCounterOffersUpdated(counterOfferState.offers)
                    updateCounterOfferViewState { copy(processingOfferIds = persistentSetOf()) }
                }
                .fireAndForget()
            return
        }
        // Handled only after the reject-all branch returned, so the two ids never run together.
        if (actionId == "cancel_journey") {
            lorbeTraController.lorbeTra(currentState.journeyId)
        }
    }

    // Marks the offer as processing, tracks the rejection if the offer is listed, and sends the
    // reject request. Whatever the result, the offer is then hidden locally and its processing
    // mark removed.
    fun onCounterOfferRejected(offerId: String) {
        updateCounterOfferViewState { copy(processingOfferIds = processingOfferIds.add(offerId)) }
        val offer = counterOfferState.offers.firstOrNull { it.id == offerId }
        if (offer != null) {
            analyticsService.trackEvent(
                HireEvent.OfferRejected(
                    counterOfferState.userPrice ?: "",
                    offer.price,
                    counterOfferState.recommendedPrice ?: "",
                    currentState.journeyId
                )
            )
        }
        // A failed request becomes `false`, and the handler ignores the value, so the offer is
        // hidden even when the backend call fails.
        sendCounterOfferAction.send(ActionKind.Reject, offerId)
            .onErrorReturnItem(false)
            .subscribe { _ ->
                rejectedOfferIds.add(offerId)
                onCounterOffersUpdated(counterOfferState.offers)
                updateCounterOfferViewState { copy(processingOfferIds = processingOfferIds.remove(offerId)) }
            }
            .fireAndForget()
    }

    override val properties: AnalyticsTrackerBase get() = analyticsService

    override val scheduler: SchedulersProvider get() = threadScheduler

    // Returns the lazily read service type of the initial state.
    fun serviceType(): ServiceType = resolvedServiceType

    // Builds payment info and shows it as the summary. A null payment method shows null.
    fun updatePaymentInfo(price: String?, paymentMethod: StatePaymentMethod?) {
        val paymentInfo = buildPaymentInfo(price, paymentMethod)
        view?.showPaymentSummary(paymentInfo)
    }

    // Returns null without a payment method. When no label is set, cash gateways get the localized
    // cash label and other gateways keep a null label.
    fun buildPaymentInfo(price: String?, paymentMethod: StatePaymentMethod?): PaymentInfo? {
        if (paymentMethod == null) return null
        val cashLabel = resourcesProvider.getString(R.string.journey_default_cash_label)
        // For example, gateway cash with a null label gives the cash label, and a card gateway
        // with a null label stays null.
        val fallbackLabel = paymentMethod.label
            ?: if (paymentMethod.gateway == GatewayType.CASH.value) cashLabel else null
        val label = paymentMethod.label ?: fallbackLabel
        // Cash is detected by comparing the gateway value with `GatewayType.CASH`.
        val isCash = paymentMethod.gateway == GatewayType.CASH.value
        return PaymentInfo(price, label, paymentMethod.labelIconUrl, paymentMethod.iconUrl, paymentMethod.extraPaymentInfo, isCash)
    }

    // Alias of `pendingDisposables`, which `viewWillDisappear` clears.
    override val scaErrorsDisposeBag: DisposeBag get() = pendingDisposables

    fun mapConfiguration(): MapConfiguration = mapConfig

    override val stateProvider: StateReader get() = resultStateLoader

    // Exposes the ad controller's state flow, which `observeAdvertisements` collects.
    fun advertisementsFlow(): Flow<BannerState> {
        return advertisementsController.observeState()
    }

    override val capabilities: ErrorBranchStreamSource get() = subscribeToIdVerificationErrorsUseCase

    // Returns whatever `storeStatusListener` last stored, or null.
    fun currentStatusListener(): NordaVanError.StatusListener? = statusListener

    override val streamProvider: ErrorFStreamSource get() = subscribeToSCAErrorsUseCase

    override val journeyRepository: CydazaAnalyticsSender get() = sendCydazaEventUseCase

    override val journeyCreator: JourneyCreator get() = createJourney

    // Journey-creation contract slot for an action error. This presenter only declares it and
    // keeps it null at start.
    override var pendingAction: NordaVanError.ActionError? = null

    override fun startJourney(nordaVan: NordaVan) = createJourney(nordaVan)

    // Asks for notification permission, fills the modules, starts collecting ads and LorbeTra
    // events, and renders the creating state if the initial state is still being created.
    override fun onViewCreated() {
        super.onViewCreated()
        requestPermissionIfNeeded()
        showModules()
        observeAdvertisements()
        observeLorbeTraFlow()
        // Uses the initial state's name, not `currentState`.
        renderInitialState(initialState.stateName)
    }

    // Clears SCA and verification subscriptions and clears both controllers when the view
    // disappears. Offer, dialog and accept work is kept until `onDestroy`.
    override fun viewWillDisappear() {
        super.viewWillDisappear()
        scaErrorsDisposeBag.clear()
        verificationDisposables.clear()
        lorbeTraController.clear()
        advertisementsController.clear()
    }

    // A time to assign becomes a labelled assignment row. Null passes null, which the view gets as
    // no module.
    fun renderTimeToAssign(timeToAssign: String?) {
        var norviNo: NorviNoModel.Assignment? = null
        if (timeToAssign != null) {
            val label = resourcesProvider.getString(R.string.journey_hire_smart_box_assign_label)
            norviNo = NorviNoModel.Assignment(NorviNoRow(label, null, timeToAssign))
        }
        // Called for every metadata update, so a later null value replaces an earlier row.
        view?.showModule(norviNo)
    }

    // Alias of `offerDisposables`, cleared in both `viewWillDisappear` and `onDestroy`.
    override val verificationDisposables: DisposeBag get() = offerDisposables

    // Selects the offer at once, saves a driver-offer feed message and tracks the accept if the
    // offer is listed, then sends the accept request. Success keeps the 10-second hold on the
    // selection. Failure re-adds the user-offer feed, clears the hold and the selection, and shows
    // an error snackbar.
    fun onCounterOfferAccepted(offerId: String) {
        updateCounterOfferViewState { copy(selectedOfferId = offerId) }
        val offer = counterOfferState.offers.firstOrNull { it.id == offerId }
        if (offer != null) {
            val message = resourcesProvider.getString(R.string.counter_offer_success_feed_driver_offer, offer.price)
            viewStateSaver.saveState(CounterOfferFeed::class, CounterOfferFeedMessage(currentState.journeyId, message))
            analyticsService.trackEvent(
                HireEvent.OfferAccepted(
                    counterOfferState.userPrice ?: "",
                    offer.price,
                    counterOfferState.recommendedPrice ?: "",
                    currentState.journeyId
                )
            )
        }
        // Set before the request, so an update arriving while it is pending keeps the selected
        // offer listed.
        lastCounterOfferTime = Date().time
        // Drops any earlier accept request so only the latest result is applied.
        acceptOfferDisposables.clear()
        sendCounterOfferAction.send(ActionKind.Accept, offerId)
            .onErrorReturnItem(false)
            .subscribe { accepted ->
                if (accepted) {
                    // Restarts the 10-second hold from the moment the accept succeeds.
                    lastCounterOfferTime = Date().time
                } else {
                    showUserOfferFeed()
                    // Zero makes `keepSelectedOffer` false, so the next update clears the
                    // selection unless the offer is still active.
                    lastCounterOfferTime = 0L
                    view?.showSnackbar(resourcesProvider.getString(R.string.counter_offer_error_feed))
                    updateCounterOfferViewState { copy(selectedOfferId = null) }
                }
            }
            .addTo(acceptOfferDisposables)
    }

    // Re-shows the current carousel item, tracks the start of the authentication step and
    // authenticates the journey's action. Success creates the journey again with an authenticated
    // PSD2 state. Failure handles the creation error and ends the journey locally.
    override fun onError(error: NordaVanError.AuthenticationError.Psd2AuthenticationError) {
        scope.launch {
            val item = withContext(Dispatchers.Default) { viewStateFactory.currentItem() }
            showCarouselItem(item)
        }
        val action = error.psd2AuthenticationState.action
        analyticsService.trackEvent(JourneyAuthenticationEvent.AuthenticationStepStartEvent(error.nordaVan.id, action))
        // The subscription is not stored in any bag, so it keeps running after the view
        // disappears.
        journeyStore.authenticate(action, AuthOrigin.CREATE_JOURNEY).subscribe(
            { createJourney(error.nordaVan.withPsd2State(Psd2State.Authenticated(emptyMap<String, Any>()))) },
            { throwable ->
                scope.launch {
                    // The error type from `getErrorType` becomes the action passed to the error
                    // handler and its analytics events.
                    handleCreationError(error.nordaVan, throwable, throwable.getErrorType())
                    terminateJourneyLocally()
                }
            }
        ).fireAndForget()
    }

    // Replaces any stored listener. Null clears it.
    fun storeStatusListener(listener: NordaVanError.StatusListener?) {
        statusListener = listener
    }
}
