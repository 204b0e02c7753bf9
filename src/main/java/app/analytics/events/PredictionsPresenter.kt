/*
 * Drives the home predictions screen: it gets the device location, keeps a current origin point,
 * and from that origin loads the service level, destination predictions, nearby taxis, banners and
 * the selectable home services. The location status decides whether the location streams start or
 * the user is sent to a no-location or GPS-disabled screen. Every origin passes through
 * originSubject, and streams derived from it feed taxis, banners, service level and predictions,
 * each held in a DisposeBag that onPause clears. Selecting a home service switches between ride
 * hailing and the asset-based MibeNix mode, which changes map zoom, banners and vehicle markers.
 * Taps on predictions, search, reservation and banners save journey state through saveNordaVanUI()
 * and then navigate.
 */
package app.analytics.events

import accessibility.HasAccessibilityBeenShowed
import accessibility.MarkAccessibilityAsSeen
import advertisements.SyncAdvertisementsUseCase
import advertisements.SyncUseCase
import analytics3.AnalyticsTrackerBase
import android.net.Uri
import app.accessibility.Announcer
import app.banner.Banner
import app.banner.BannerProvider
import app.banner.content.BannerViewContent
import app.ui.ImageSource
import app.ui.TextResource
import app.journey.creation.NordaVanPresenter
import app.journey.navigation.ActionButtonTooltipParams
import resources.ResourceProvider
import assetanalytics.AssetAnalyticsEvent
import assetanalytics.AssetFlow
import app.melvovel.creation.MelvoVelCreationCommands
import app.melvovel.creation.MelvoVelStateUseCase
import dralaria.DralaRiaUI
import com.cydaza.movo.domain.asset.Asset as AssetItem
import assets.AssetType
import assets.AvailableAssets
import assets.GetAvailableAssets
import availabletaxis.SubscribeToAvailableTaxisUseCase
import promotionalbadge.PromotionalBadgeUseCase
import bannertracking.BannerLocation
import bannertracking.BannerTrackingInfo
import bannertracking.BannerTrackingManager
import bannertracking.toTrackingInfo
import com.cydaza.movo.domain.asset.Asset
import com.cydaza.movo.domain.configuration.ProviderMapping
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.homeservices.HomeService
import com.cydaza.rider.domain.journey.Stop
import com.cydaza.rider.domain.suggestion.SuggestedLocation
import com.cydaza.rider.permission.PermissionRequester2
import com.cydaza.rider.presentation.customviews.map.MapMarker
import com.cydaza.rider.presentation.states.lormeria.ButtonModel
import com.cydaza.rider.presentation.states.lormeria.JourneyNavigator
import com.cydaza.slideup.banner.MoreInfoDisplay as BannerAction
import com.cydaza.slideup.banner.BannerStyle
import com.cydaza.slideup.banner.toBannerViewContent
import com.cydaza.slideup.banner.toFloatingBanner
import com.solvovo.passenger.android.R
import deviceposition.GetDevicePositionUseCase
import errors.ServiceUnavailableError
import experiments.GetExperimentVariantUseCase
import experiments.ExperimentVariant as AbVariant
import experiments.LoyaltyExperiment
import experiments.PredictionsFlowExperiment
import experiments.RideHailingOnboardingExperiment
import experiments.ExperimentVariant as TreatmentVariant
import experiments.isEnabled
import app.view.GeoUtils
import homeservicesdomain.HomeServiceInteractor
import homeservicesdomain.HomeServiceResolver
import homeservice.toSelectorItem
import domain.MeetingPointGroup as Hub
import app.user.CurrentUserUseCase
import user.ToolTipRepository as HideToolTipUseCase
import app.user.ShowToolTipUseCase
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import app.journey.focus.FocusPoint
import app.journey5.GetNordaVanUI
import app.journey5.NordaVanActions
import app.journey5.NordaVanUILocation
import app.journey5.LocationSource
import app.journey5.NordaVanUI
import app.journey.state2.NavigationSource
import app.session2.LocationStateSource
import location.LocationState as LocationStatus
import logging.logger
import app.loyalty2.LoyaltyAvailability
import app.loyalty2.TooltipState
import app.loyalty2.TooltipStateSource
import loyaltyanalytics.LoyaltyEvent
import app.map.MapConfiguration
import app.map.MapPoint
import app.map.MapZoomLevel
import connectivity.Reachability
import app.state.ServiceType as OnboardingService
import io.reactivex.Single
import presentation.base.TtlState
import injection.ralrolor.OnboardingSource
import outcome.Outcome
import outcome.Outcome.Companion.failure
import outcome.Outcome.Companion.success
import places.PlaceEvent
import places.PlaceEventOrigin
import places.PlaceLabel
import places.PlaceResult
import places.PlaceSavedView
import popup.PopupDisplayLocation
import popup.ShouldShowPopupLocationUseCase
import predictions.GetPredictions
import predictions.RetrievedPredictions
import settings.GetRemoteSettingsUseCase
import settings.RemoteSettingKey
import viewstate.StateReader
import app.navigation5.DeeplinkRouter
import reactive.BoundsSubject
import disposal.DisposeBag
import reactive.BoundsSubject as ReadyStream
import disposal.addTo
import disposables.addTo
import disposables.DisposableExtensions.disposeBy as keepAlive
import places.PlaceLabel as SavedPlace
import app.journey.focus.FocusPoint as FocusOn
import app.journey.focus.DravaTecParams as SearchArgs
import geolocation.GetLocationUseCase as ServiceLevelUseCase
import functional.Result
import app.journey3.toStop
import ralrolor.ShouldShowRalroLorUseCase
import servicetype.ServiceType
import sidebutton.SideButtonType
import app.viewstate.ViewStateWriter
import taxis.AvailableTaxi
import app.threading.SchedulersProvider
import app.threading.applyCompletableScheduler as completableWithSchedulers
import app.threading.applySingleScheduler as singleWithSchedulers
import app.threading.subscribeOnObservable as subscribeOnBackground
import app.threading.applyObservableScheduler as withSchedulers
import user.TooltipType as FormAction
import scheduling.replaceAt
import scheduling.TickerScheduler
import viewstate.RalroLorType
import app.viewstate.ViewState
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * Constructor parameters without val (getNordaVanUI, saveNordaVanUI, reachability) are visible
 * only during initialization: the first two seed the nordaVanUI and nordaVanSaver fields, and
 * reachability goes to NordaVanPresenter.
 */
class PredictionsPresenter(
    getNordaVanUI: GetNordaVanUI,
    saveNordaVanUI: NordaVanActions,
    private val getDevicePositionUseCase: GetDevicePositionUseCase,
    private val availableTaxisUseCase: SubscribeToAvailableTaxisUseCase,
    private val getPredictions: GetPredictions,
    private val getServiceLevel: ServiceLevelUseCase,
    private val predictionsNavigator: PredictionsNavigator,
    private val cyveZoNavigator: JourneyNavigator,
    private val analyticsService: AnalyticsTrackerBase,
    private val getDeviceLocationStatus: LocationStateSource,
    private val getCurrentUser: CurrentUserUseCase,
    private val getPromotionalBadge: PromotionalBadgeUseCase,
    private val threadScheduler: SchedulersProvider,
    private val resourcesProvider: ResourceProvider,
    private val timeMachine: TickerScheduler,
    reachability: Reachability,
    private val markAccessibilityAsSeen: MarkAccessibilityAsSeen,
    private val getHomeServices: HomeServiceResolver,
    private val setCurrentHomeService: HomeServiceInteractor,
    private val hasAccessibilityBeenShowedUseCase: HasAccessibilityBeenShowed,
    private val getMelvoVelCreationStateUi: MelvoVelStateUseCase,
    private val saveMelvoVelCreationStateUi: MelvoVelCreationCommands,
    private val appRouter: DeeplinkRouter,
    private val accesibilityManager: Announcer,
    private val getBannersUseCase: BannerProvider,
    private val getAvailableAssetsUseCase: GetAvailableAssets,
    private val shouldShowRalroLorUseCase: ShouldShowRalroLorUseCase,
    private val shouldShowPopupLocationUseCase: ShouldShowPopupLocationUseCase,
    private val permissionRequester: PermissionRequester2,
    private val getRemoteSettingsUseCase: GetRemoteSettingsUseCase,
    private val shouldShowTooltipUseCase: ShowToolTipUseCase,
    private val setToolTipVisitedUseCase: HideToolTipUseCase,
    private val getExperimentVariantUseCase: GetExperimentVariantUseCase,
    private val resultLoader: StateReader,
    private val isLoyaltyAvailable: LoyaltyAvailability,
    private val getLoyaltyTooltipType: TooltipStateSource,
    private val syncAdvertisementsUseCase: SyncAdvertisementsUseCase,
    private val viewStateSaver: ViewStateWriter,
    private val bannerTrackingManager: BannerTrackingManager,
) : NordaVanPresenter<HomeView>(reachability) {

    // Returned by state() and quaneVanUseCase() respectively; no shown code reassigns them.
    private var nordaVanUI = getNordaVanUI
    private var nordaVanSaver: NordaVanActions = saveNordaVanUI

    // Latest raw device position, written by requestCurrentPosition and by every point from
    // devicePositionStream before it is filtered; null until the first fix. centerOnDevicePosition
    // and the accuracy check in applyHomeService read it.
    private var devicePosition: Point? = null
    // Pending origin: created or moved by each point in subscribeToServiceLevel and replaced with
    // stop and hub in onOriginRetrieved; saveOrigin persists it before navigation.
    private var quaneVan: NordaVanUILocation? = null
    // isLowAccuracyWarningShown keeps the warning from being shown twice, isMapMoving suppresses
    // it while the camera moves, and lastLocationRequestMillis is the dismissal time that
    // isLocationFresh compares against.
    private var isLowAccuracyWarningShown = false
    private var isMapMoving = false
    private var lastLocationRequestMillis: Long = 0L
    // True while an asset service (car, moped, scooter) is selected, false after
    // showRideHailingMode. It chooses the map zoom, which banners apply, whether taxi markers are
    // drawn, the RalroLor type, the low-accuracy banner title and whether onPause stops the
    // vehicle animation.
    private var isMibeNixMode: Boolean = false
    // Set from the location status: true for COERCE, false for FINE. Combined with low accuracy,
    // it lets applyHomeService show the low-accuracy banner.
    private var isLocationCoerced: Boolean = false
    // Null until the first home-services emission; onServiceTapped and onReservationSelected
    // replace it with copies whose isSelected flags mark the chosen entry.
    private var homeServices: List<HomeService>? = null

    private val state: NavigationSource = NavigationSource.Predictions
    // Taxi markers from the last showAvailableTaxis. They are kept even in MibeNix mode, so
    // showRideHailingMode can redraw them at once.
    private var vehicles: List<MapMarker> = emptyList()
    // Last banners fetched for the origin; they are merged with the service banner whenever a home
    // service is applied.
    private var banners: List<Banner> = emptyList()

    // bannerDisposables holds the asset loading of the current service, dataDisposables the
    // permission and first-position requests, locationDisposables service level and predictions,
    // positionDisposables continuous position updates, and originDisposables taxis, banners and
    // zoom. onPause clears all five; it does not clear disposeBag.
    private val bannerDisposables = DisposeBag()
    private val dataDisposables = DisposeBag()
    private val locationDisposables = DisposeBag()
    private val positionDisposables = DisposeBag()
    private val originDisposables = DisposeBag()
    // Single entry point for origin points: setOriginPoint emits into it, and
    // distinctOriginStream, originStream and loadAvailableAssets (through value) read from it.
    private var originSubject = BoundsSubject<Point>()
    // Receives every zoom value from onMapZoomChanged; subscribeToZoomChanges redraws vehicles
    // from it.
    private var zoomSubject = BoundsSubject<Float>()
    // While true, devicePositionStream passes points on; onFitMapButtonTapped sets it back to
    // true.
    private var isFollowingUserLocation = true
    // Cleared by runNavigationOnce and set again in onResume.
    private var isNavigationEnabled = true
    // Emits each origin from onOriginRetrieved to the analytics subscription in
    // subscribeJourneyUpdates.
    private var quaneVanSubject = BoundsSubject<NordaVanUILocation>()

    // Only drops points while the view is detached, checked per point; removing duplicates is left
    // to each consumer. originStream below adds the debounce and drops a point within
    // SAME_POSITION_DISTANCE of the point just before it, so small moves do not refetch taxis or
    // banners.
    private val distinctOriginStream: Observable<Point> = originSubject.observable()
        .filter { !isViewDetached() }

    // The first origin goes through at once, later ones are debounced
    private val originStream: Observable<Point> = Observable.concat(
        distinctOriginStream.take(1),
        distinctOriginStream.skip(1).debounce(5, TimeUnit.SECONDS, threadScheduler.getIoScheduler())
    )
        .distinctUntilChanged { previousPosition, newPosition ->
            !GeoUtils.isFarFrom(previousPosition, newPosition, SAME_POSITION_DISTANCE)
        }

    // Tracks the screen view, records whether accessibility is available as an analytics super
    // property, sets the greeting and starts the origin analytics subscription, which is not held
    // in any bag that onPause clears.
    override fun onCreate() {
        super.onCreate()
        analyticsService.trackEvent(AnalyticsEvent.JourneyHereViewEvent())
        analyticsService.setSuperProperties(mapOf("accessibility_enabled" to accesibilityManager.isAvailable()))
        greetUser()
        subscribeJourneyUpdates()
    }

    // Starts the location flow and resets the service type to Standard before the loyalty,
    // accessibility and saved-place checks. The location streams start only once a FINE or COERCE
    // status arrives.
    override fun onInit() {
        super.onInit()
        checkLocationPermission()
        saveNordaVanUI().setServiceType(ServiceType.Standard)
        checkLoyaltyAvailability()
        announceAccessibilityIfNeeded()
        loadPlaceSavedResult()
    }

    // Stops every presenter stream held in the five bags; the vehicle animation is stopped only
    // outside MibeNix mode. onResume does not resubscribe them; onRetry restarts them through
    // checkLocationPermission.
    override fun onPause() {
        super.onPause()
        logger().debug { "OnPause" }
        if (!isMibeNixMode) {
            view?.stopVehiclesAnimation()
        }
        dataDisposables.clear()
        bannerDisposables.clear()
        locationDisposables.clear()
        positionDisposables.clear()
        originDisposables.clear()
    }

    // Clears the predictions list and reopens the navigation that runNavigationOnce had blocked.
    override fun onResume() {
        super.onResume()
        logger().debug { "OnResume" }
        view?.render(PredictionsState.ResetPredictionsState(true))
        isNavigationEnabled = true
    }

    // Repeats the full permission check. On an allowed status this restarts the position,
    // service-level, prediction, taxi, banner and zoom streams.
    override fun onRetry() {
        logger().debug { "Retry" }
        checkLocationPermission()
    }

    override fun onStart() {
        super.onStart()
        view?.resumeMap()
    }

    // Hides the action button and assets and returns the view to the search screen before the base
    // teardown runs.
    override fun onDestroy() {
        view?.hideActionButton()
        view?.hideAssets()
        view?.showSearchScreen()
        super.onDestroy()
    }

    override fun isRootScreen(): Boolean {
        return true
    }

    // RideHailing only when the onboarding experiment is in VARIANT_A and no asset service is
    // active; otherwise None.
    override fun getRalroLorType(): RalroLorType {
        if (isRideHailingOnboardingEnabled() && !isMibeNixMode) {
            return RalroLorType.RideHailing
        }
        return RalroLorType.None
    }

    override fun getMapConfiguration(): MapConfiguration {
        return MapConfiguration(showUserLocation = true)
    }

    // Stores an ORIGIN focus for search, turns following back on, restarts position updates and
    // recenters on the last known position, if there is one.
    override fun onFitMapButtonTapped() {
        super.onFitMapButtonTapped()
        logger().debug { "onFitMapButtonTapped" }
        viewStateSaver.saveState(SearchArgs::class, SearchArgs(FocusPoint.ORIGIN))
        isFollowingUserLocation = true
        subscribeToDevicePositionUpdates()
        devicePosition?.let { setOriginPoint(it) }
    }

    override fun onMapMoveStarted() {
        logger().debug { "onMapMoveStarted" }
    }

    override fun onMapZoomChanged(zoom: Float) {
        zoomSubject.emit(zoom)
    }

    override fun journeyParams(): NavigationSource {
        return state
    }

    // The parameter shadows the field. Only its origin point is used; it is sent through
    // setOriginPoint, which also recenters the map.
    override fun render(nordaVanUI: NordaVanUI) {
        nordaVanUI.originPoint?.let { setOriginPoint(it) }
    }

    override fun state(): GetNordaVanUI {
        return nordaVanUI
    }

    override fun quaneVanUseCase(): NordaVanActions {
        return nordaVanSaver
    }

    // Every emitted status is handled, so a later FINE or COERCE emission restarts the location
    // streams.
    private fun checkLocationPermission() {
        getDeviceLocationStatus.execute()
            .subscribeBy(
                onError = { logger().debug { "checkLocationPermission - onError" } },
                onNext = { status -> handleLocationStatus(status) }
            )
            .addTo(dataDisposables)
    }

    // FINE and COERCE both start the location streams and differ only in isLocationCoerced;
    // NOT_ALLOWED and DISABLED each track an event and open the matching CyveZo screen.
    private fun handleLocationStatus(status: LocationStatus) {
        when (status) {
            LocationStatus.FINE -> onLocationAllowed(false)
            LocationStatus.COERCE -> onLocationAllowed(true)
            LocationStatus.NOT_ALLOWED -> {
                analyticsService.trackEvent(AnalyticsEvent.JourneyNoLocationViewEvent.LocationButtonEvent)
                cyveZoNavigator.showCyveZo(NavigationSource.Journey.Preparation.NoLocationPermissions)
            }
            LocationStatus.DISABLED -> {
                analyticsService.trackEvent(AnalyticsEvent.JourneyNoLocationViewEvent.GpsButtonEvent)
                cyveZoNavigator.showCyveZo(NavigationSource.Journey.Preparation.GpsDisabled)
            }
        }
    }

    // The order is: reset the predictions list, request a single position, then subscribe service
    // level and predictions (which clear their own bag). originDisposables is cleared before
    // taxis, banners and zoom subscribe again, so repeated allowed statuses do not duplicate those
    // subscriptions.
    private fun onLocationAllowed(isCoerceLocation: Boolean) {
        isLocationCoerced = isCoerceLocation
        view?.render(PredictionsState.ResetPredictionsState(true))
        requestCurrentPosition()
        subscribeToServiceLevelAndPredictions()
        originDisposables.clear()
        subscribeToOriginChangesToShowAvailableTaxis()
        subscribeToCoerceLocation(isCoerceLocation)
        subscribeToZoomChanges()
    }

    private fun loadPlaceSavedResult() {
        checkPlaceSavedResult()
    }

    // Nothing happens when consumeState returns null or the result is Cancelled.
    fun checkPlaceSavedResult() {
        val result = resultLoader.consumeState<PlaceResult>(PlaceSavedView::class) ?: return
        when (result) {
            is PlaceResult.Home -> view?.showHomeSaved()
            is PlaceResult.Work -> view?.showWorkSaved()
            is PlaceResult.Other -> view?.showPlaceSaved()
            is PlaceResult.Cancelled -> Unit
        }
    }

    // Shows the popup on each true emission. The subscription goes to disposeBag, not to a bag
    // that onPause clears.
    private fun showPopupDisplay(popupDisplay: PopupDisplayLocation) {
        shouldShowPopupLocationUseCase.observe(popupDisplay.id, popupDisplay.frequency)
            .subscribeBy(
                onError = { logger().error { "Error retrieving the popup display information: ${it.message}" } },
                onNext = { shouldShow ->
                    if (shouldShow) {
                        view?.showPopup(popupDisplay)
                    }
                }
            )
            .addTo(disposeBag)
    }

    // Each emission first sets the loading hint. onHomeServicesRetrieved then replaces it with the
    // selected service's header through applyHomeService. On error the hint shows the error text
    // instead.
    private fun getHomeServicesUseCase(origin: Point) {
        getHomeServices.observe(origin)
            .doOnNext {
                view?.setSearchBoxText(resourcesProvider.getString(R.string.travelhome_searchbox_hint_loading))
            }
            .subscribeBy(
                onError = {
                    logger().error { "Error retrieving the Home services: ${it.message}" }
                    view?.setSearchBoxText(resourcesProvider.getString(R.string.travelhome_searchbox_hint_error))
                },
                onNext = ::onHomeServicesRetrieved
            )
            .addTo(disposeBag)
    }

    // More than one service shows the selector, exactly one shows its icon, and zero shows
    // neither. The list must contain an entry with isSelected set, because first throws
    // NoSuchElementException otherwise. That entry is applied with wasAlreadySelected false.
    private fun onHomeServicesRetrieved(services: List<HomeService>) {
        homeServices = services
        if (services.size > 1) {
            view?.setSingleProductGroup(false)
            view?.showProductGroups(services.map { it.toSelectorItem() })
        } else if (services.size == 1) {
            view?.setSingleProductGroup(true)
            view?.showSelectedCategory(services.first().iconUrl)
        }
        updateReserveButton()
        applyHomeService(services.first { it.isSelected })
    }

    // Unknown ids are ignored. For a selectable service, only the tapped entry is marked selected
    // and wasAlreadySelected keeps its previous flag; a non-selectable service leaves the
    // selection alone and passes false. Example: tapping Standard while it is already selected
    // passes true, and onHybridSelected then opens the stop search.
    fun onServiceTapped(id: String) {
        val service = homeServices?.firstOrNull { it.id.value == id } ?: return
        analyticsService.trackEvent(AnalyticsEvent.ProductGroupTapEvent(id))
        val wasAlreadySelected = if (service.id.selectable) {
            val selected = service.isSelected
            homeServices = homeServices?.map { it.copy(isSelected = it.id.value == id) }
            view?.updateProductGroups(homeServices?.map { it.toSelectorItem() } ?: emptyList())
            selected
        } else {
            false
        }
        applyHomeService(service, wasAlreadySelected)
    }

    // Applies a service in this order: search text and popup; persisting the selection for
    // selectable services; clearing bannerDisposables before the per-service handler, so a new
    // asset load is not disposed; then banners, QR reader, recentering and placeholder. The
    // handler runs before recentering, so centerMapOnLocation already sees the updated
    // isMibeNixMode.
    private fun applyHomeService(homeService: HomeService, wasAlreadySelected: Boolean = false) {
        view?.setSearchBoxText(homeService.sectionHeader)
        homeService.popupDisplayLocation?.let { showPopupDisplay(it) }

        if (homeService.id.selectable) {
            // indexOfFirst returns -1 when the service is not in the list; takeIf turns that into
            // null, so no selection index is sent.
            val index = homeServices?.let { services ->
                services.indexOfFirst { it.id == homeService.id }.takeIf { it >= 0 }
            }
            if (index != null) {
                view?.setSelectedProductGroup(index)
            }
            setCurrentHomeService.select(homeService).subscribe()
            saveNordaVanUI().setHomeService(homeService)
        }
        bannerDisposables.clear()

        // Car, Moped and Scooter enter asset mode with their AssetType; Standard and Hybrid share
        // the ride-hailing path, which opens search on a repeat tap.
        when (homeService.id) {
            HomeService.ID.Car -> onAssetServiceSelected(homeService.id.value, AssetType.CAR)
            HomeService.ID.Delivery -> onDeliverySelected()
            HomeService.ID.Moped -> onAssetServiceSelected(homeService.id.value, AssetType.MOPED)
            HomeService.ID.Hybrid -> onHybridSelected(wasAlreadySelected)
            HomeService.ID.Reservation -> onReservationSelected()
            HomeService.ID.Scooter -> onAssetServiceSelected(homeService.id.value, AssetType.SCOOTER)
            HomeService.ID.Standard -> onHybridSelected(wasAlreadySelected)
            HomeService.ID.Taxi -> onTaxiSelected()
        }

        // A missing accuracy counts as low accuracy
        val accuracy = devicePosition?.accuracy
        // Example: accuracy 150 exceeds the threshold of 100, so the low-accuracy banner is
        // possible. It shows only when the location is also coerced and no other banner applies.
        val hasLowAccuracy = accuracy == null || accuracy > ACCURATE_LOCATION_THRESHOLD
        // The service banner is merged into the last fetched banners before they are filtered by
        // mode.
        applyBanners(applyHomeServiceBanner(banners, homeService.banner), hasLowAccuracy && isLocationCoerced)

        if (homeService.supportsQRReader) {
            view?.showQrReader()
        } else {
            view?.hideQrReader()
        }
        centerOnDevicePosition()
        onServiceChanged()
        updateSearchPlaceholder(homeService)
    }

    private fun updateSearchPlaceholder(service: HomeService) {
        // Delivery has its own placeholder; every other service uses the travel-home one.
        val placeholder = when (service.id) {
            HomeService.ID.Delivery -> R.string.deliverypredictions_searchbox_placeholder
            else -> R.string.travelhome_searchbox_placeholder
        }
        view?.setSearchText(resourcesProvider.getString(placeholder))
    }

    // The button is shown only when the remote side-button setting equals TRAVEL_HOME_RESERVE and
    // the services contain no Reservation entry; in every other case it is hidden.
    fun updateReserveButton() {
        if (getRemoteSettingsUseCase.execute(RemoteSettingKey.TRAVEL_HOME_SIDE_BUTTON) ==
            SideButtonType.TRAVEL_HOME_RESERVE.rawValue
        ) {
            view?.setVisible(!hasReservationService())
        } else {
            view?.setVisible(false)
        }
    }

    fun hasReservationService(): Boolean {
        return homeServices?.any { it.id == HomeService.ID.Reservation } ?: false
    }

    // Switches to asset mode: syncs asset-sharing adverts, hides taxis, loads assets of the given
    // type, sets the flag and puts the type filter into the MelvoVel state.
    private fun onAssetServiceSelected(service: String, assetType: AssetType) {
        analyticsService.trackEvent(AnalyticsEvent.JourneyHereViewAsEvent(service))
        syncAdvertisements(SyncUseCase.ASSET_SHARING)
        view?.hideTaxis()
        loadAvailableAssets(assetType.value)
        view?.showAssetLegend()
        isMibeNixMode = true
        saveMelvoVelCreationStateUi.updateFilteredAssetType(assetType)
        view?.showMeetingPoints(emptyList())
    }

    // Sets Delivery as service type, leaves asset mode and clears meeting points. A failure in
    // shouldShow counts as false, so the onboarding is skipped and no error is reported.
    fun onDeliverySelected() {
        saveNordaVanUI().setServiceType(ServiceType.Delivery)
        showRideHailingMode()
        view?.showMeetingPoints(emptyList())
        Single.fromCallable { shouldShowRalroLorUseCase.shouldShow(OnboardingService.Delivery) }
            .onErrorReturnItem(false)
            .subscribe { shouldShow ->
                if (shouldShow) {
                    predictionsNavigator.showRalroLor(
                        OnboardingService.Delivery,
                        OnboardingSource.CAROUSEL_ITEM_TAP
                    )
                }
            }
            .addTo(disposeBag)
    }

    fun onTaxiSelected() {
        saveNordaVanUI().setServiceType(ServiceType.Standard)
        showRideHailingMode()
        view?.showMeetingPoints(emptyList())
    }

    // Shows the meeting points of the current origin's hub, or none when there is no origin or
    // hub. wasAlreadySelected true means a repeat tap and opens the stop search.
    fun onHybridSelected(wasAlreadySelected: Boolean) {
        saveNordaVanUI().setServiceType(ServiceType.Standard)
        showRideHailingMode()
        view?.showMeetingPoints(state().value.origin?.meetingPointInfo?.meetingPoints ?: emptyList())
        if (wasAlreadySelected) {
            goToStopSearch()
        }
    }

    // Moves the selection to the Hybrid entry when one exists, persisting it the same way
    // applyHomeService does, and then continues to the reservation flow from the carousel source.
    // Without a Hybrid entry, only the reservation flow runs.
    fun onReservationSelected() {
        val service = homeServices?.firstOrNull { it.id == HomeService.ID.Hybrid }
        if (service != null) {
            saveNordaVanUI().setServiceType(ServiceType.Standard)
            homeServices = homeServices?.map { it.copy(isSelected = it.id == service.id) }
            view?.updateProductGroups(homeServices?.map { it.toSelectorItem() } ?: emptyList())
            setCurrentHomeService.select(service).subscribe()
            saveNordaVanUI().setHomeService(service)
        }
        onReserveTapped(AnalyticsEvent.EventSource.CarouselSource)
    }

    // Returns the map to ride hailing. isMibeNixMode is reset before the cached vehicles are
    // redrawn, so setSingleProductGroupVehicles does not skip them, and the asset filter is
    // cleared. Without a Reservation service, the Reserve tooltip check is delayed 500 ms and a
    // true answer shows loading.
    fun showRideHailingMode() {
        view?.exitMibeNixMode()
        view?.stopVehiclesAnimation()
        view?.hideAssets()
        view?.showSearchScreen()
        isMibeNixMode = false
        setSingleProductGroupVehicles(vehicles)
        saveMelvoVelCreationStateUi.updateFilteredAssetType(null)
        if (!hasReservationService()) {
            shouldShowTooltipUseCase.executeScheduled(FormAction.Reserve)
                .delay(500, TimeUnit.MILLISECONDS)
                .subscribe { shouldShow ->
                    if (shouldShow) {
                        view?.showLoading()
                    }
                }
                .addTo(disposeBag)
        }
    }

    // Vehicles are drawn only outside asset mode.
    private fun setSingleProductGroupVehicles(vehicles: List<MapMarker>) {
        if (!isMibeNixMode) {
            view?.showVehicles(vehicles)
        }
    }

    // Without an origin in originSubject, it returns after hiding drop-off and clearing earlier
    // asset loads. Only non-empty results update the state and the map; an empty result leaves the
    // map as it was, and an error returns to the search screen.
    private fun loadAvailableAssets(type: String) {
        view?.hideDropOff()
        bannerDisposables.clear()
        getAvailableAssetsUseCase.observe(originSubject.value ?: return, type)
            .subscribeBy(
                onError = { view?.showSearchScreen() },
                onNext = { availableAssets ->
                    if (availableAssets.assets.isNotEmpty()) {
                        analyticsService.trackEvent(AnalyticsEvent.AssetsInViajaEligibleEvent)
                        saveMelvoVelCreationStateUi.updateAvailableAssets(availableAssets.assets)
                        view?.showSearchScreen()
                        view?.showAssets(availableAssets.assets)
                        trackServices(availableAssets)
                    }
                }
            )
            .addTo(bannerDisposables)
    }

    // Types missing from the map count as zero. Example: 3 mopeds, no scooter entry and 2 cars are
    // tracked as (3, 0, 2).
    private fun trackServices(availableAssets: AvailableAssets) {
        val mopedAssetsCount = availableAssets.assets[AssetType.MOPED]?.size ?: 0
        val scooterAssetsCount = availableAssets.assets[AssetType.SCOOTER]?.size ?: 0
        val carAssetsCount = availableAssets.assets[AssetType.CAR]?.size ?: 0
        analyticsService.trackEvent(
            AnalyticsEvent.RideAssetsShownEvent(mopedAssetsCount, scooterAssetsCount, carAssetsCount)
        )
    }

    // The asset is selected before any navigation. If the provider maps to an onboarding service
    // that should be shown, the onboarding opens and checkout is skipped.
    fun onAssetTapped(assetTapped: AssetItem) {
        saveMelvoVelCreationStateUi.selectAsset(assetTapped)
        val onboardingService = ProviderMapping.toOnboardingService(assetTapped.provider)
        if (onboardingService != null && shouldShowRalroLorUseCase.shouldShow(onboardingService)) {
            predictionsNavigator.goToRalroLor(onboardingService, OnboardingSource.ASSET_TAP, 16)
            return
        }
        cyveZoNavigator.showCyveZo(NavigationSource.MibeNix.Checkout.AssetCheckout)
    }

    // Finds the tapped marker by its type name and id among the available assets; a missing type
    // or id does nothing. AssetType.valueOf throws IllegalArgumentException if the name is not an
    // AssetType constant. Analytics is tracked after onAssetTapped has selected the asset.
    fun onDralaRiaTapped(dralaRiaUI: DralaRiaUI) {
        val assets = getMelvoVelCreationStateUi.execute().availableAssets[AssetType.valueOf(dralaRiaUI.type.name)] ?: return
        val asset = assets.firstOrNull { it.id == dralaRiaUI.id }
        if (asset != null) {
            onAssetTapped(asset)
            analyticsService.trackEvent(
                AssetAnalyticsEvent.MarkerTapped(asset, isSelectedAsset(asset), AssetFlow.Mode.RIDE)
            )
        }
    }

    private fun isSelectedAsset(asset: Asset): Boolean {
        val selected = getMelvoVelCreationStateUi.execute().selectedAsset
        return selected?.id == asset.id
    }

    // Asks for a single position and gives up after 3 seconds. A timeout may show the low-accuracy
    // warning. On success the origin is set without animation, home-screen adverts are synced and
    // home services load for that point. In both cases continuous updates start afterwards.
    private fun requestCurrentPosition() {
        getDevicePositionUseCase.getDevicePosition(9.223372E18f)
            .take(1)
            .timeout(3, TimeUnit.SECONDS, threadScheduler.getIoScheduler())
            .withSchedulers(threadScheduler)
            .subscribeBy(
                onError = {
                    if (it is TimeoutException) {
                        showLowAccuracyWarningIfNeeded()
                    }
                    subscribeToDevicePositionUpdates()
                },
                onNext = { point ->
                    devicePosition = point
                    setOriginPoint(point, false)
                    syncAdvertisements(SyncUseCase.HOME)
                    subscribeToDevicePositionUpdates()
                    getHomeServicesUseCase(point)
                }
            )
            .addTo(dataDisposables)
    }

    // Clears positionDisposables first, so repeated calls from requestCurrentPosition and
    // onFitMapButtonTapped keep one live subscription. A success sets the origin and hides the
    // warning; the 3-second failure asks for the warning.
    private fun subscribeToDevicePositionUpdates() {
        logger().debug { "subscribeToDevicePositionUpdates" }
        val positionStream = devicePositionStream()
        val timeoutStream = timeoutStream()
        positionDisposables.clear()
        // The timeout only fires while no position has arrived yet
        Observable.merge(timeoutStream.takeUntil(positionStream), positionStream)
            .subscribeBy(
                onError = { logger().error { it.toString() } },
                onNext = { result ->
                    when (result) {
                        is Outcome.Success -> {
                            setOriginPoint(result.value)
                            hideLowAccuracyWarningIfShown()
                        }
                        is Outcome.Failure -> showLowAccuracyWarningIfNeeded()
                    }
                }
            )
            .addTo(positionDisposables)
    }

    // devicePosition is updated for every point, even those later dropped as too close or while
    // not following, so centerOnDevicePosition uses the newest fix.
    private fun devicePositionStream(): Observable<Outcome<TimeoutException, Point>> {
        return getDevicePositionUseCase.getDevicePosition(ACCURATE_LOCATION_THRESHOLD)
            .doOnNext { devicePosition = it }
            .distinctUntilChanged { previousPosition, newPosition ->
                !GeoUtils.isFarFrom(previousPosition, newPosition, SAME_POSITION_DISTANCE)
            }
            .filter { isFollowingUserLocation }
            .map { success(it) }
    }

    // Maps each tick of timeMachine.timer2 after 3 seconds to a Failure holding a
    // TimeoutException.
    private fun timeoutStream(): Observable<Outcome<TimeoutException, Point>> {
        return timeMachine.timer2(3, TimeUnit.SECONDS)
            .map { failure(TimeoutException()) }
    }

    // Every origin change passes here: the point goes to all origin consumers and the map is
    // recentered, with animation unless the caller turns it off.
    private fun setOriginPoint(point: Point, isAnimated: Boolean = true) {
        originSubject.emit(point)
        centerMapOnLocation(point, isAnimated)
    }

    // Asset mode zooms to NEIGHBOURHOOD and ride hailing to DEFAULT.
    private fun centerMapOnLocation(point: Point, isAnimated: Boolean) {
        val zoomLevel = if (isMibeNixMode) MapZoomLevel.NEIGHBOURHOOD else MapZoomLevel.DEFAULT
        view?.centerMap(MapPoint(point), isAnimated, zoomLevel)
    }

    fun centerOnDevicePosition() {
        devicePosition?.let { setOriginPoint(it) }
    }

    // Fresh means the warning was dismissed less than LOW_ACCURACY_WARNING_COOLDOWN_MS ago.
    // Example: dismissed at 1,000,000 ms, it counts as fresh until 1,060,000 ms. Before any
    // dismissal it is not fresh.
    private fun isLocationFresh(): Boolean {
        return lastLocationRequestMillis + LOW_ACCURACY_WARNING_COOLDOWN_MS > Calendar.getInstance().timeInMillis
    }

    // Shown at most once until it is hidden or dismissed, and never while the map moves or within
    // the cooldown after a dismissal.
    private fun showLowAccuracyWarningIfNeeded() {
        if (!isLowAccuracyWarningShown && !isMapMoving && !isLocationFresh()) {
            isLowAccuracyWarningShown = true
            view?.hideBottomSheet()
        }
    }

    // Called on a good position and when the camera starts moving.
    private fun hideLowAccuracyWarningIfShown() {
        if (isLowAccuracyWarningShown) {
            isLowAccuracyWarningShown = false
            view?.clearSearch()
        }
    }

    // Starts the one-minute cooldown during which the warning is not shown again.
    fun onLowAccuracyWarningDismissed() {
        lastLocationRequestMillis = Calendar.getInstance().timeInMillis
        isLowAccuracyWarningShown = false
    }

    fun onCameraIdle() {
        isMapMoving = false
    }

    fun onCameraMoving() {
        isMapMoving = true
        hideLowAccuracyWarningIfShown()
    }

    // Clears earlier service-level and prediction subscriptions and links them through a new ready
    // stream. Predictions read that stream through distinctUntilChanged, so only the first true
    // reaches them, and later service-level results do not re-emit predictions.
    private fun subscribeToServiceLevelAndPredictions() {
        locationDisposables.clear()
        val readyStream: ReadyStream<Boolean> = ReadyStream()
        subscribeToPredictions(readyStream.observable().distinctUntilChanged())
        subscribeToServiceLevel(readyStream)
    }

    // Each origin also moves quaneVan to the new point, creating it on the first one. Every
    // result, success or failure, marks the ready stream, so predictions are released even when
    // the service level fails. ServiceUnavailableError opens the NoCydazaHere screen; other
    // failures show the empty state.
    private fun subscribeToServiceLevel(readyStream: ReadyStream<Boolean>) {
        val origins = distinctOriginStream.doOnNext { point ->
            quaneVan = quaneVan?.copy(location = NordaVanUILocation(point).location) ?: NordaVanUILocation(point)
        }
        getServiceLevel.execute(origins)
            .doOnNext { readyStream.emit(true) }
            .subscribe { result ->
                if (result is Result.Success) {
                    onOriginRetrieved(result.value.toStop(), result.value.hub)
                } else if (result is Result.Failure && result.value is ServiceUnavailableError) {
                    cyveZoNavigator.showCyveZo(NavigationSource.Journey.Preparation.NoCydazaHere)
                } else {
                    logger().error { "There was an error trying to obtain the service level (places)" }
                    showServiceLevelError()
                }
            }
            .addTo(locationDisposables)
    }

    // combineLatest holds predictions until the ready stream has emitted, then renders each new
    // prediction result. onErrorReturn turns a stream error into one Failure, after which the
    // stream ends, so later origins bring no predictions until onRetryPredictionsPressed.
    private fun subscribeToPredictions(onServiceReadyObservable: Observable<Boolean>) {
        val origins = distinctOriginStream
            .distinctUntilChanged { previousPosition, newPosition ->
                !GeoUtils.isFarFrom(previousPosition, newPosition, SAME_POSITION_DISTANCE)
            }
            .doOnNext { view?.render(PredictionsState.ResetPredictionsState(true)) }
        // Predictions are only shown once the service level is known
        Observable.combineLatest(getPredictions.observe(origins), onServiceReadyObservable) { predictionResult, _: Boolean ->
            predictionResult
        }
            .onErrorReturn { Outcome.failure(it) }
            .subscribe { result ->
                when (result) {
                    is Outcome.Success -> onPredictionsRetrieved(result.value)
                    is Outcome.Failure -> {
                        logger().error { "Error getting predictions" }
                        showPredictionsError()
                    }
                }
            }
            .addTo(locationDisposables)
    }

    // Service-level errors only set the empty state; prediction errors also render ErrorState.
    private fun showServiceLevelError() {
        view?.state = TtlState.EmptyState()
    }

    private fun showPredictionsError() {
        view?.state = TtlState.EmptyState()
        view?.render(PredictionsState.ErrorState)
    }

    // Stores the origin built from stop and hub in the NordaVan state and in quaneVan, replacing
    // the location set by the origin stream, and emits it for stop analytics.
    fun onOriginRetrieved(stop: Stop?, hub: Hub?) {
        logger().debug { "onOriginRetrieved" }
        val origin = NordaVanUILocation(stop = stop, meetingPointInfo = hub)
        saveNordaVanUI().setOrigin(origin)
        quaneVan = origin
        quaneVanSubject.emit(origin)
        view?.onOriginUpdated()
    }

    // Builds the list in order: drop add-place suggestions for new users, drop saved home or work
    // close to the origin, map add-home and add-work entries to their own items, then replace
    // everything with a single Loyalty item when canUseLoyalty holds. The state switches to
    // long-lived before rendering.
    private fun onPredictionsRetrieved(retrievedPredictions: RetrievedPredictions) {
        logger().debug { "onPredictionsRetrieved" }
        view?.state = TtlState.LongLivedState()
        val items = removeNearbyHomeAndWork(
            retrievedPredictions.suggestions.filterAddPlaceSuggestions(),
            retrievedPredictions.origin
        ).map { location ->
            when {
                location.isAddHome() -> PredictionItem.AddHome()
                location.isAddWork() -> PredictionItem.AddWork()
                else -> PredictionItem.from(location)
            }
        }.replaceWithLoyaltyItem()
        view?.render(PredictionsState.PredictionsLoaded(items))
    }

    // Only an explicit false removes add-home and add-work entries; null keeps them.
    private fun List<SuggestedLocation>.filterAddPlaceSuggestions(): List<SuggestedLocation> {
        if (getCurrentUser.getCurrentUser().hasDoneFirstDropOff == false) {
            return filter { !(it.isAddHome() or it.isAddWork()) }
        }
        return this
    }

    // When loyalty applies, the result is one Loyalty item and no predictions.
    private fun List<PredictionItem>.replaceWithLoyaltyItem(): List<PredictionItem> {
        return if (canUseLoyalty()) listOf(PredictionItem.Loyalty()) else this
    }

    // Only the first home entry and the first work entry are checked. Example: with
    // NEARBY_PLACE_DISTANCE 500, a home 300 from the origin is removed and a work 800 away is
    // kept.
    private fun removeNearbyHomeAndWork(
        suggestionsList: List<SuggestedLocation>,
        originPoint: Point
    ): List<SuggestedLocation> {
        val home = suggestionsList.firstOrNull { it.isHome() }
        val work = suggestionsList.firstOrNull { it.isWork() }
        return removeIfNearby(removeIfNearby(suggestionsList, home, originPoint), work, originPoint)
    }

    private fun removeIfNearby(
        suggestionsList: List<SuggestedLocation>,
        suggestedLocation: SuggestedLocation?,
        originPoint: Point
    ): List<SuggestedLocation> {
        // A null suggestion, or one without a point, counts as not nearby. The filter removes
        // every entry equal to it, not just the first.
        val isNearby = suggestedLocation?.point?.let { !GeoUtils.isFarFrom(it, originPoint, NEARBY_PLACE_DISTANCE) } ?: false
        if (isNearby) {
            return suggestionsList.filter { it != suggestedLocation }
        }
        return suggestionsList
    }

    // Uses the debounced originStream, so after the first origin, taxis are fetched again only
    // once 5 seconds pass without a newer point. Equal consecutive lists are not redrawn.
    private fun subscribeToOriginChangesToShowAvailableTaxis() {
        logger().debug { "SubscribeToOriginChangesToShowAvailableTaxis" }
        availableTaxisUseCase.observe(originStream)
            .distinctUntilChanged()
            .subscribe { showAvailableTaxis(it) }
            .addTo(originDisposables)
    }

    // Markers are cached even in asset mode but drawn only outside it; the loaded event counts all
    // markers.
    private fun showAvailableTaxis(availableTaxis: List<AvailableTaxi>) {
        val markers = availableTaxis.toMapMarkers()
        vehicles = markers
        setSingleProductGroupVehicles(markers)
        analyticsService.trackEvent(AnalyticsEvent.AssetsLoadedEvent(markers.size))
    }

    // Uses coordinates[0] and [1] in that order, so each taxi needs at least two coordinates. A
    // null icon URL goes through orEmpty, and heading is widened to Double.
    private fun List<AvailableTaxi>.toMapMarkers(): List<MapMarker> {
        return map {
            MapMarker.VehicleMarker(
                MapPoint(it.coordinates[0], it.coordinates[1]),
                it.iconUrl.orEmpty(),
                it.id,
                it.heading.toDouble()
            )
        }
    }

    // Redraws the cached vehicles on each distinct zoom while the view is attached, outside asset
    // mode only.
    private fun subscribeToZoomChanges() {
        zoomSubject.observable()
            .filter { !isViewDetached() }
            .distinctUntilChanged()
            .subscribeBy(
                onError = { logger().error { "There was an error getting zoom changes" } },
                onNext = {
                    if (vehicles.isNotEmpty() && !isMibeNixMode) {
                        view?.updateVehicles(vehicles)
                    }
                }
            )
            .addTo(originDisposables)
    }

    // Fetches banners for each debounced origin and stores them for applyHomeService. An error
    // yields one empty list and then ends the stream, so banners stop refreshing until
    // onLocationAllowed runs again. isCoerceLocation is fixed when the subscription is made.
    private fun subscribeToCoerceLocation(isCoerceLocation: Boolean) {
        originStream
            .flatMapSingle { point -> getBannersUseCase.fetchBanners(point).singleWithSchedulers(threadScheduler) }
            .onErrorReturn { emptyList() }
            .subscribe { banners ->
                this.banners = banners
                applyBanners(banners, isCoerceLocation)
            }
            .addTo(originDisposables)
    }

    // Three cases: no applicable banner with good accuracy hides banners; any applicable banner is
    // shown, even with low accuracy; only when none applies and accuracy is low does the
    // low-accuracy banner appear.
    private fun applyBanners(banners: List<Banner>, locationHasLowAccuracy: Boolean) {
        val visibleBanners = banners.filter { it.isApplicable(isMibeNixMode) }
        if (visibleBanners.isEmpty() && !locationHasLowAccuracy) {
            hideBanners()
            return
        }
        if (visibleBanners.isNotEmpty()) {
            showBanners(visibleBanners)
            return
        }
        if (locationHasLowAccuracy) {
            showLowAccuracyBanner()
        }
    }

    // toMutableList copies networkBanners, so inserting the service banner leaves the stored
    // banners list unchanged.
    private fun applyHomeServiceBanner(networkBanners: List<Banner>, serviceBanner: Banner?): List<Banner> {
        if (serviceBanner != null) {
            return networkBanners.toMutableList().insertBanner(serviceBanner)
        }
        return networkBanners
    }

    // Replaces the banner with the same id or appends it
    private fun MutableList<Banner>.insertBanner(banner: Banner): List<Banner> {
        // When replaceAt returns null, the banner is appended instead.
        val existing = firstOrNull { it.contentId == banner.contentId }
        if (existing != null && replaceAt(indexOf(existing), banner) != null) {
            return this
        }
        add(banner)
        return this
    }

    // Only the banner with the highest priority is shown; on a tie, maxByOrNull keeps the first. A
    // floating style goes to the map state, any other to the banner slot, and either way it
    // becomes the tracked displayed banner.
    private fun showBanners(banners: List<Banner>) {
        banners.maxByOrNull { it.priority }?.let { banner ->
            if (banner.style.isFloating) {
                showFloatingBanner(banner)
            } else {
                showBannerWithAction(banner)
            }
            trackBannerShown(banner)
        }
    }

    // Both banner styles open the banner's deeplink on tap through openBannerDeeplink, which
    // tracks the tap first.
    private fun showFloatingBanner(banner: Banner) {
        val floatingBanner = banner.toFloatingBanner { openBannerDeeplink(banner.moreInfo?.deeplink, banner) }
        view?.renderMapState(floatingBanner)
    }

    private fun showBannerWithAction(banner: Banner) {
        val content = banner.toBannerViewContent { openBannerDeeplink(banner.moreInfo?.deeplink, banner) }
        view?.showBanner(content)
    }

    // Also resets the tracked displayed banner to null.
    fun hideBanners() {
        view?.hideBanner()
        view?.finish()
        bannerTrackingManager.setDisplayedBanner(null)
    }

    private fun trackBannerShown(banner: Banner) {
        bannerTrackingManager.setDisplayedBanner(banner.toTrackingInfo(BannerLocation.Screen.PREDICTIONS))
    }

    // Used for banners built here without a Banner object, such as the low-accuracy banner.
    fun trackBannerDisplay(title: String?, style: String?, type: String?) {
        bannerTrackingManager.setDisplayedBanner(
            BannerTrackingInfo(title, style, type, BannerLocation.Screen.PREDICTIONS)
        )
    }

    // A null deeplink is passed on as a null Uri.
    private fun openBannerDeeplink(deeplink: String?, banner: Banner) {
        bannerTrackingManager.trackTap(banner.toTrackingInfo(BannerLocation.Screen.PREDICTIONS))
        appRouter.handleUri(deeplink?.let { Uri.parse(it) })
    }

    // Built here instead of fetched: the title depends on asset mode, and the button requests
    // location permission. GRANTED does nothing more; DENIED and PERMANENT_DENIED open the
    // location permission settings.
    private fun showLowAccuracyBanner() {
        val style = BannerStyle.FEATURED
        val title = if (isMibeNixMode) {
            TextResource(R.string.low_location_accuracy_disclaimer_asset_sharing_title)
        } else {
            TextResource(R.string.low_location_accuracy_disclaimer_ride_hailing_title)
        }
        val icon = ImageSource.ResourceSource(R.drawable.ic_low_location_accuracy)
        val type = Banner.BannerType.COERCE_LOCATION
        val button = BannerAction.TextDisplay(TextResource(R.string.low_location_accuracy_disclaimer_button_title)) {
            permissionRequester.requestLocation { result ->
                when (result) {
                    PermissionRequester2.PermissionResult.GRANTED -> Unit
                    PermissionRequester2.PermissionResult.DENIED,
                    PermissionRequester2.PermissionResult.PERMANENT_DENIED -> predictionsNavigator.openLocationPermissionSettings()
                }
            }
        }
        val content = BannerViewContent(title = title, body = null, moreInfo = button, leftIcon = icon, style = style, type = type)
        view?.showBanner(content)
        trackBannerDisplay(null, style.value, type.value)
    }

    // Loyalty availability decides the action button: true shows the club button and its tooltip,
    // while false or an error falls back to the promotional badge.
    private fun checkLoyaltyAvailability() {
        isLoyaltyAvailable.execute()
            .singleWithSchedulers(threadScheduler)
            .subscribeBy(
                onError = { showPromotionalBadge() },
                onSuccess = { available ->
                    if (available) {
                        showLoyaltyButton()
                    } else {
                        showPromotionalBadge()
                    }
                }
            )
            .addTo(disposeBag)
    }

    // An empty Maybe or an error hides the action button; a button tracks the badge view and is
    // then shown.
    fun showPromotionalBadge(): Disposable {
        return getPromotionalBadgeButton()
            .subscribeBy(
                onError = { view?.hideActionButton() },
                onComplete = { view?.hideActionButton() },
                onSuccess = { button ->
                    analyticsService.trackEvent(AnalyticsEvent.SubscriptionPlanBadgeViewEvent)
                    view?.showActionButton(button)
                }
            )
            .addTo(disposeBag)
    }

    // Reads the badge at subscription; a null badge completes without a value.
    fun getPromotionalBadgeButton(): Maybe<ButtonModel> {
        return Maybe.create { emitter ->
            val badge = getPromotionalBadge.execute()
            val button = if (badge != null) ButtonModel.GiftImageButton(ImageSource.UrlSource(badge.icon)) else null
            if (button != null) {
                emitter.onSuccess(button)
                return@create
            }
            emitter.onComplete()
        }
    }

    fun showLoyaltyButton() {
        view?.showActionButton(ButtonModel.CydazaClubButton)
        loadLoyaltyTooltip()
    }

    // NoneState yields no tooltip, so nothing is shown or tracked.
    fun loadLoyaltyTooltip() {
        getLoyaltyTooltipType.execute()
            .singleWithSchedulers(threadScheduler)
            .subscribe { loyaltyTooltipType ->
                val tooltip = buildLoyaltyTooltip(loyaltyTooltipType)
                if (tooltip != null) {
                    view?.showTooltip(tooltip)
                    analyticsService.trackEvent(LoyaltyEvent.TooltipShown)
                }
            }
            .addTo(disposeBag)
    }

    // TooltipV2State builds the tooltip from two strings and two callbacks: one increments the
    // show count of the club tooltip, the other opens the loyalty program.
    private fun buildLoyaltyTooltip(loyaltyTooltipType: TooltipState): ActionButtonTooltipParams? {
        return when (loyaltyTooltipType) {
            TooltipState.NoneState -> null
            TooltipState.TooltipV2State -> ActionButtonTooltipParams(
                resourcesProvider.getString(R.string.loyalty_program_tooltip_title),
                resourcesProvider.getString(R.string.loyalty_program_tooltip_generic_text),
                true,
                -1L,
                false,
                true,
                { setToolTipVisitedUseCase.incrementShowCount(FormAction.CydazaClubActionButton) },
                { predictionsNavigator.goToLoyaltyProgram() }
            )
        }
    }

    // All four must hold: experiment enabled, no payment method, first drop-off not true and not a
    // company account. Unlike filterAddPlaceSuggestions, a null first drop-off passes here.
    fun canUseLoyalty(): Boolean {
        val user = getCurrentUser.getCurrentUser()
        return isLoyaltyExperimentEnabled() &&
            !user.hasPaymentMethod &&
            getCurrentUser.getCurrentUser().hasDoneFirstDropOff != true &&
            !getCurrentUser.getCurrentUser().isCompany
    }

    private fun isLoyaltyExperimentEnabled(): Boolean {
        return getExperimentVariantUseCase.getVariant(LoyaltyExperiment).isEnabled()
    }

    // AbVariant and TreatmentVariant are both import aliases of ExperimentVariant, so this check
    // and the next compare against the same VARIANT_A.
    fun isStopSearchExperimentEnabled(): Boolean {
        return getExperimentVariantUseCase.getVariant(PredictionsFlowExperiment) == AbVariant.VARIANT_A
    }

    fun isRideHailingOnboardingEnabled(): Boolean {
        return getExperimentVariantUseCase.getVariant(RideHailingOnboardingExperiment) == TreatmentVariant.VARIANT_A
    }

    // Formats the title string with the current user's name.
    private fun greetUser() {
        val title = resourcesProvider.getString(
            R.string.predictions_hello_user_title,
            getCurrentUser.getCurrentUser().name
        )
        view?.setTitle(title)
    }

    // Marks the alert as seen before tracking it, so later calls skip it once
    // hasAccessibilityBeenShowed reports it.
    fun announceAccessibilityIfNeeded() {
        if (accesibilityManager.isAvailable() && !hasAccessibilityBeenShowedUseCase.execute()) {
            markAccessibilityAsSeen.execute()
            view?.hideKeyboard()
            analyticsService.trackEvent(AnalyticsEvent.AccessibilityAlertEvent())
        }
    }

    // onErrorComplete drops errors, so a failed sync never reaches the subscriber.
    private fun syncAdvertisements(usecase: SyncUseCase) {
        syncAdvertisementsUseCase.sync(usecase)
            .onErrorComplete()
            .completableWithSchedulers(threadScheduler)
            .subscribe()
            .addTo(disposeBag)
    }

    // Two origins count as equal when both meeting-point info and stop match, or when their points
    // match (&& binds tighter than ||). Only changes reach trackStops, on the main scheduler. The
    // subscription uses keepAlive instead of any bag that onPause clears.
    private fun subscribeJourneyUpdates() {
        quaneVanSubject.observable()
            .subscribeOnBackground(threadScheduler)
            .distinctUntilChanged { old, new ->
                old.meetingPointInfo == new.meetingPointInfo && old.stop == new.stop || old.point == new.point
            }
            .observeOn(threadScheduler.getMainScheduler())
            .subscribe(::trackStops)
            .keepAlive()
    }

    private fun trackStops(origin: NordaVanUILocation) {
        analyticsService.trackEvent(StopSelectedEvent(origin, hasHub = origin.meetingPointInfo != null))
    }

    // Does nothing until quaneVan exists.
    private fun saveOrigin() {
        quaneVan?.let { saveNordaVanUI().setOrigin(it) }
    }

    // Only the first navigation is run until the screen is resumed again
    private fun runNavigationOnce(block: () -> Unit) {
        if (isNavigationEnabled) {
            isNavigationEnabled = false
            block()
        }
    }

    fun onHomeTapped() {
        runNavigationOnce {
            analyticsService.trackEvent(PlaceEvent.AddPlaceTapped(PlaceEventOrigin.HERE_VIEW, PlaceLabel.HOME))
            predictionsNavigator.goToSetHome()
        }
    }

    fun onEditHomeTapped() {
        runNavigationOnce {
            predictionsNavigator.goToEditPlace(SavedPlace.HOME)
        }
    }

    // Tracks an add-place tap for WORK and opens the set-work flow.
    fun onEditWorkTapped() {
        runNavigationOnce {
            analyticsService.trackEvent(PlaceEvent.AddPlaceTapped(PlaceEventOrigin.HERE_VIEW, PlaceLabel.WORK))
            predictionsNavigator.goToSetWork()
        }
    }

    fun onPredictionTapped(prediction: SuggestedLocation, pos: Int) {
        runNavigationOnce {
            // Saves the pending origin first. If no quaneVan exists yet, nothing is saved.
            saveOrigin()
            analyticsService.trackEvent(AnalyticsEvent.SuggestedDestinationEvent(prediction, pos))
            saveNordaVanUI().setLocationWithSource(prediction, LocationSource.SLIDER)
            // With the stop-search experiment on, it goes to Setup. Otherwise it goes to Checkout
            // when the stored state has both origin and destination, recording Predictions as the
            // from-state, and to Setup with Predictions as source when either is missing.
            if (isStopSearchExperimentEnabled()) {
                cyveZoNavigator.showCyveZo(NavigationSource.Journey.Preparation.Setup)
            } else if (state().value.let { it.origin != null && it.destination != null }) {
                saveNordaVanUI().setFromState(NavigationSource.Predictions)
                cyveZoNavigator.showCyveZo(NavigationSource.Journey.Preparation.Checkout)
            } else {
                saveNordaVanUI().setSource(NavigationSource.Predictions)
                cyveZoNavigator.showCyveZo(NavigationSource.Journey.Preparation.Setup)
            }
        }
    }

    // The search tap opens the stop search focused on the destination.
    fun onSearchTapped() {
        analyticsService.trackEvent(AnalyticsEvent.PredictionsSearchBoxTapEvent())
        goToStopSearch()
    }

    // Saves the pending origin, clears any earlier estimation, records Predictions as source and
    // stores the focus before opening Setup. The default focus is DESTINATION.
    private fun goToStopSearch(focusOn: FocusOn = FocusOn.DESTINATION) {
        saveOrigin()
        saveNordaVanUI().resetEstimation()
        saveNordaVanUI().setSource(NavigationSource.Predictions)
        viewStateSaver.saveState(SearchArgs::class, SearchArgs(focusOn))
        cyveZoNavigator.showCyveZo(NavigationSource.Journey.Preparation.Setup)
    }

    // doOnTerminate runs showRideHailingMode before the result reaches the subscriber, on success
    // and on error. Onboarding opens only when it should be shown and the source is HomeSource or
    // CarouselSource, each with its own onboarding source; every other case, including an error,
    // calls trackSearchSource on the view.
    fun onReserveTapped(source: AnalyticsEvent.EventSource) {
        saveNordaVanUI().setServiceType(ServiceType.Standard)
        analyticsService.trackEvent(AnalyticsEvent.CheckoutReservationTapEvent(source))
        Single.fromCallable { shouldShowRalroLorUseCase.shouldShow(OnboardingService.Standard) }
            .doOnTerminate { showRideHailingMode() }
            .subscribeBy(
                onError = { view?.trackSearchSource(source) },
                onSuccess = { shouldShow ->
                    if (shouldShow && source is AnalyticsEvent.EventSource.HomeSource) {
                        predictionsNavigator.goToRalroLor(
                            OnboardingService.Standard,
                            OnboardingSource.RESERVE_BUTTON_TAP,
                            18
                        )
                    } else if (shouldShow && source is AnalyticsEvent.EventSource.CarouselSource) {
                        predictionsNavigator.goToRalroLor(
                            OnboardingService.Standard,
                            OnboardingSource.CAROUSEL_ITEM_TAP,
                            19
                        )
                    } else {
                        view?.trackSearchSource(source)
                    }
                }
            )
            .addTo(disposeBag)
    }

    // A null date is ignored; otherwise the start time is stored before the stop search opens.
    fun onReservationDateSelected(reserveDate: Date?, source: AnalyticsEvent.EventSource) {
        if (reserveDate == null) {
            return
        }
        analyticsService.trackEvent(AnalyticsEvent.CheckoutReservationDataContinueTapEvent(source))
        saveNordaVanUI().setStartAt(reserveDate)
        goToStopSearch()
    }

    fun onReserveDateEdit(source: AnalyticsEvent.EventSource) {
        view?.trackSearchSource(source)
    }

    fun onDenyLocationTap() {
        analyticsService.trackEvent(AnalyticsEvent.AccessibilityAlertTapEvent(false))
    }

    // Allowing opens the app settings; denying only tracks the answer.
    fun onAllowLocationTap() {
        analyticsService.trackEvent(AnalyticsEvent.AccessibilityAlertTapEvent(true))
        predictionsNavigator.openAppSettings()
    }

    fun onRetryPredictionsPressed() {
        logger().debug { "onRetryPredictionsPressed" }
        // Subscribes the service-level and prediction streams again; they get the current origin
        // from the subject and request again.
        subscribeToServiceLevelAndPredictions()
    }

    // Origins and zoom values are dropped while this holds.
    private fun isViewDetached(): Boolean {
        return view == null
    }

    companion object {
        /**
         * SAME_POSITION_DISTANCE is the threshold for dropping near-duplicate origins and
         * positions, and NEARBY_PLACE_DISTANCE for hiding saved home or work near the origin, both
         * in GeoUtils.isFarFrom's unit. The cooldown is one minute in milliseconds.
         * ACCURATE_LOCATION_THRESHOLD is both the accuracy requested from the device and the level
         * above which a position counts as low accuracy.
         */
        private const val SAME_POSITION_DISTANCE = 50.0
        private const val NEARBY_PLACE_DISTANCE = 500.0
        private const val LOW_ACCURACY_WARNING_COOLDOWN_MS = 60000L
        private const val ACCURATE_LOCATION_THRESHOLD = 100.0f
    }
}
