/*
 * Runs the delivery predictions screen: it checks location permission, follows the device
 * position, centres the map on it and, from the points it centres on, derives the pickup origin,
 * the service level, destination predictions, nearby vehicles and banners. Each centred point is
 * pushed into pointSubject, and filteredPoints and debouncedPoints feed all the lookups from it.
 * Shared mutable state (origin, lastPoint, the low-GPS flags and canRunBlock) ties the callbacks
 * together. onStart must run first: the permission check it starts leads to showCoerceLocation,
 * which wires up every subscription. Position and permission subscriptions live in disposables,
 * which onPause clears, while the rest go to the inherited disposeBag.
 */
package predictions

import android.net.Uri
import analytics3.AnalyticsTrackerBase
import predictions.RetrievedPredictions as PredictionsResult
import predictions.GetPredictions as PredictionsUseCase
import app.banner.content.BannerViewContent
import bannertracking.BannerLocation
import bannertracking.BannerTrackingInfo
import bannertracking.BannerTrackingManager.BannerEvent
import app.banner.Banner
import app.banner.BannerProvider
import base.JourneyCreationPresenter
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.journey.Stop
import app.journey5.GetNordaVanUI
import app.journey5.NordaVanActions
import app.journey5.NordaVanUI
import app.journey5.NordaVanUILocation
import app.journey5.LocationSource
import app.journey5.MapInteraction
import com.cydaza.rider.domain.suggestion.SuggestedLocation
import com.cydaza.rider.domain.user.DomainUser
import com.cydaza.rider.permission.PermissionRequester2 as PermissionRequester
import com.cydaza.rider.presentation.customviews.map.MapMarker
import com.cydaza.rider.presentation.states.lormeria.ButtonModel
import com.cydaza.rider.presentation.states.lormeria.JourneyNavigator
import com.cydaza.slideup.banner.BannerStyle
import com.cydaza.slideup.banner.MoreInfoDisplay
import com.cydaza.slideup.banner.toBannerViewContent as toBannerModel
import com.solvovo.passenger.android.R
import app.session2.LocationStateSource
import errors.ServiceUnavailableError as ServiceUnavailable
import geo.CollapsingToolbar
import app.view.GeoUtils
import location.LocationState as LocationStatus
import logging.Logger
import app.loyalty2.LoyaltyAvailability
import app.map.MapConfiguration
import app.map.MapPoint
import app.map.MapZoomLevel
import app.journey.state2.NavigationSource
import availabletaxis.SubscribeToAvailableTaxisUseCase as AvailableTaxisUseCase
import connectivity.Reachability
import outcome.Outcome
import result.OutcomeUtils
import functional.Result
import app.journey3.toStop
import places.PlaceEvent
import places.PlaceEventOrigin as PlaceEventSource
import places.PlaceLabel
import deviceposition.GetDevicePositionUseCase
import reactive.BoundsSubject
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import disposables.DisposableExtensions.disposeBy as keepAlive
import app.navigation5.DeeplinkRouter
import presentation.base.TtlState
import servicetype.ServiceType
import domain.Location as ServiceLevel
import geolocation.GetLocationUseCase as ServiceLevelUseCase
import app.journey.focus.FocusPoint
import app.journey.focus.DravaTecParams
import app.analytics.events.AnalyticsEvent
import app.analytics.events.PredictionItem as SuggestionRow
import app.analytics.events.StopSelectedEvent
import app.telsalia.PredictionsDeliveryView
import app.analytics.events.HomeNavigator
import app.analytics.events.PredictionsState
import taxis.AvailableTaxi
import app.threading.SchedulersProvider
import app.threading.applySingleScheduler
import app.threading.observeOnObservableIo
import app.threading.observeOnObservableMain
import scheduling.TickerScheduler
import app.ui.ImageSource
import app.ui.TextResource
import app.user.CurrentUserUseCase
import app.viewstate.ViewStateWriter
import java.util.Calendar
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class PredictionsDeliveryPresenter(
  private val getNordaVanUI: GetNordaVanUI,
  private val saveNordaVanUI: NordaVanActions,
  private val viewStateSaver: ViewStateWriter,
  private val getDevicePositionUseCase: GetDevicePositionUseCase,
  private val subscribeToAvailableTaxisUseCase: AvailableTaxisUseCase,
  private val getPredictions: PredictionsUseCase,
  private val getServiceLevel: ServiceLevelUseCase,
  private val predictionsNavigator: HomeNavigator,
  private val cyveZoNavigator: JourneyNavigator,
  private val analyticsService: AnalyticsTrackerBase,
  private val getDeviceLocationStatus: LocationStateSource,
  private val getCurrentUser: CurrentUserUseCase,
  private val threadScheduler: SchedulersProvider,
  private val timeMachine: TickerScheduler,
  reachability: Reachability,
  private val appRouter: DeeplinkRouter,
  private val isLoyaltyAvailable: LoyaltyAvailability,
  private val getBannersUseCase: BannerProvider,
  private val permissionRequester: PermissionRequester
) : JourneyCreationPresenter<PredictionsDeliveryView>(reachability) {
  /**
   * Last raw device position. It is written by the one-shot request and by every positionStream
   * item before the 50 m filter, and the fit-map button re-centres on it.
   */
  private var lastPoint: Point? = null
  /**
   * Pending origin. updateOrigin rewrites it on each point and onStopSelected on each resolved
   * stop; saveCurrentOrigin pushes it to the use case before leaving the screen.
   */
  private var origin: NordaVanUILocation? = null
  /**
   * True while the low GPS message is showing. maybeShowFallback sets it; onMapMoveEnded and
   * markMoveStarted clear it.
   */
  private var mapMoving: Boolean = false
  /**
   * While true, set by markMoving, maybeShowFallback shows no low GPS message.
   */
  private var paused: Boolean = false
  /**
   * Wall-clock millis of the last markMoveStarted. It starts at 0, so isWithinMoveWindow is false
   * until the first call.
   */
  private var lastMoveMillis: Long = 0L
  private val initialState: NavigationSource = NavigationSource.Predictions
  /**
   * Vehicle markers last shown, kept so that a zoom change can remove them.
   */
  private var mapItems: List<MapMarker> = emptyList()
  private var banners: List<Banner> = emptyList()
  /**
   * Every point passed to centerOnPoint goes here; the origin, service level, prediction, vehicle
   * and banner streams all derive from it.
   */
  private val pointSubject: BoundsSubject<Point> = BoundsSubject()
  private val zoomSubject: BoundsSubject<Float> = BoundsSubject()
  /**
   * positionStream only forwards positions while this is true.
   */
  private var mapEnabled: Boolean = true
  /**
   * Guard used by runOnce; onResume sets it back to true.
   */
  private var canRunBlock: Boolean = true
  /**
   * Each origin set by onStopSelected is emitted here for analytics tracking.
   */
  private val originSubject: BoundsSubject<NordaVanUILocation> = BoundsSubject()
  /**
   * Holds the permission check, the one-shot position and the position updates. It is cleared
   * rather than disposed, so the same container can be reused after a resume.
   */
  private val disposables: CompositeDisposable = CompositeDisposable()

  // Points emitted while a view is attached
  private val filteredPoints: Observable<Point> = this.pointSubject.observable()
    .filter { !isViewDetached() }

  // First point passes through at once, later ones are debounced and small moves are ignored
  private val debouncedPoints: Observable<Point> = Observable.concat(
    filteredPoints.take(1L),
    filteredPoints.skip(1L).debounce(5L, TimeUnit.SECONDS, threadScheduler.getIoScheduler())
  ).distinctUntilChanged { previousPosition, newPosition ->
    GeoUtils.distanceBetween(previousPosition, newPosition) < 50.0
  }

  /**
   * Origin, service type and destination writes in this class go through this.
   */
  override val useCase: NordaVanActions
    get() = saveNordaVanUI

  override val state: GetNordaVanUI
    get() = getNordaVanUI

  override val journeyParams: NavigationSource
    get() = initialState

  override val toolbarConfig: MapConfiguration
    get() = MapConfiguration()

  override val isBackEnabled: Boolean
    get() = true

  /**
   * Re-running the permission check rebuilds the location-dependent subscriptions.
   */
  override fun onRetry() {
    Logger.forObject(this).info { "Retry" }
    this.checkLocationPermission()
  }

  override fun onPause() {
    super.onPause()
    Logger.forObject(this).info { "OnPause" }
    // Only disposables is cleared, so subscriptions in disposeBag keep running while paused.
    this.disposables.clear()
  }

  override fun onResume() {
    super.onResume()
    Logger.forObject(this).info { "OnResume" }
    // Predictions go back to the reset state, and runOnce is re-armed so a navigation action can
    // fire again.
    this.view?.setState(PredictionsState.ResetPredictionsState(true))
    this.canRunBlock = true
  }

  override fun onStop() {
    Logger.forObject(this).info { "ViewWillDisappear" }
    val view = this.view
    if (view != null) {
      // Hides the loyalty button before the base class handles the stop.
      view.hideActionButton()
    }
    super.onStop()
  }

  override fun onViewCreated() {
    super.onViewCreated()
    showGreeting()
    // Origin tracking is kept alive through keepAlive instead of disposeBag.
    trackOriginChanges()
  }

  override fun onStart() {
    super.onStart()
    this.checkLocationPermission()
    // Every origin and destination set on this screen is tied to the Delivery service type.
    useCase.setServiceType(ServiceType.Delivery)
    subscribeLoyalty()
  }

  override fun onFitMapButtonTapped() {
    super.onFitMapButtonTapped()
    Logger.forObject(this).info { "onFitMapButtonTapped" }
    useCase.setMapInteraction(MapInteraction.Default)
    // Re-enables positionStream and restarts position updates. subscribeToPosition clears
    // disposables, which also drops any running permission check.
    this.mapEnabled = true
    this.subscribeToPosition()
    val lastPoint = this.lastPoint
    if (lastPoint != null) {
      this.centerOnPoint(lastPoint)
    }
  }

  override fun onMapMoveStarted() {
    Logger.forObject(this).info { "onMapMoveStarted" }
  }

  override fun onMapZoomChanged(zoom: Float) {
    // Each zoom value goes to observeZoom, which removes the shown vehicle markers.
    this.zoomSubject.emit(zoom)
  }

  override fun render(nordaVanUI: NordaVanUI) {
    // Centres only when the UI state has an origin point; the push into pointSubject refreshes
    // everything derived from points.
    nordaVanUI.originPoint?.let { this.centerOnPoint(it) }
  }

  // True while less than a minute has passed since the last move started
  val isWithinMoveWindow: Boolean
    get() = this.lastMoveMillis + 60000L > Calendar.getInstance().timeInMillis

  fun centerOnPoint(point: Point, animated: Boolean = true) {
    // Emitting before rendering lets every point-driven lookup see the new point. The one-shot fix
    // passes false so the first jump is not animated.
    this.pointSubject.emit(point)
    renderPoint(point, animated)
  }

  private fun renderPoint(point: Point, animated: Boolean) {
    val view = this.view
    if (view != null) {
      view.showMapPoint(MapPoint(point), animated, MapZoomLevel.DEFAULT)
    }
  }

  fun navigateHomeDeferred() {
    // Wrapped in runOnce, so repeated taps navigate once until the next onResume.
    runOnce {
      this.analyticsService.trackEvent(PlaceEvent.AddPlaceTapped(PlaceEventSource.HERE_VIEW, PlaceLabel.HOME))
      this.predictionsNavigator.goToSetHome()
    }
  }

  fun navigateWorkDeferred() {
    runOnce {
      this.analyticsService.trackEvent(PlaceEvent.AddPlaceTapped(PlaceEventSource.HERE_VIEW, PlaceLabel.WORK))
      this.predictionsNavigator.goToSetWork()
    }
  }

  // Runs the block only once until the screen is resumed again
  fun runOnce(block: () -> Unit) {
    if (this.canRunBlock) {
      // The flag is cleared before the block runs, so a runOnce call from inside the block does
      // nothing.
      this.canRunBlock = false
      block()
    }
  }

  fun observeZoom() {
    // Any distinct zoom change removes the current vehicle markers. mapItems is not emptied here,
    // so later zoom changes send the same list again.
    this.zoomSubject.observable()
      .filter { !isViewDetached() }
      .distinctUntilChanged()
      .subscribeBy(
        onError = {
          Logger.forObject(this).debug { "There was an error getting zoom changes" }
        },
        onNext = {
          if (this.mapItems.isNotEmpty()) {
            this.view?.removeVehicles(this.mapItems)
          }
        }
      )
      .addTo(disposeBag)
  }

  fun showAvailableTaxis(availableTaxis: List<AvailableTaxi>) {
    // Replaces the remembered markers so the next zoom change removes this set, and reports the
    // marker count to analytics.
    val items = availableTaxis.toMapItems()
    this.mapItems = items
    this.view?.showVehicles(items)
    this.analyticsService.trackEvent(AnalyticsEvent.AssetsLoadedEvent(items.size))
  }

  fun openDeeplink(deeplink: String?, style: BannerStyle, type: String) {
    this.analyticsService.trackEvent(BannerEvent("app-banner_view", BannerTrackingInfo(null, style.value, type, BannerLocation.Screen.PREDICTIONS)))
    // A null deeplink is passed to the router as a null Uri.
    this.appRouter.handleUri(deeplink?.let { Uri.parse(it) })
  }

  fun markMoveStarted() {
    this.lastMoveMillis = Calendar.getInstance().timeInMillis
    // Starts a 60 s window in which maybeShowFallback stays silent. It also clears mapMoving
    // without dismissing the message.
    this.mapMoving = false
  }

  fun subscribeToService(serviceObservable: Observable<Result<Throwable, ServiceLevel>>) {
    serviceObservable
      .subscribe { result ->
        if (result is Result.Success) {
          onStopSelected(result.value.toStop())
        } else if (result is Result.Failure && result.value is ServiceUnavailable) {
          this.cyveZoNavigator.showCyveZo(NavigationSource.Journey.Preparation.NoCydazaHere)
        } else {
          Logger.forObject(this).debug { "There was an error trying to obtain the service level (places)" }
          showLoading()
        }
      }
      .addTo(disposeBag)
  }

  fun markNotMoving() {
    // Lets maybeShowFallback show its message again.
    this.paused = false
  }

  fun markMoving() {
    // Blocks the low GPS message and dismisses it if it is showing.
    this.paused = true
    onMapMoveEnded()
  }

  fun onStopSelected(stop: Stop) {
    Logger.forObject(this).info { "onOriginRetrieved" }
    // A stop with a meeting point gets its point accuracy set to 0.0f; other stops are used as
    // given.
    val useStop = if (stop.meetingPoint != null) {
      stop.copy(point = stop.point.copy(accuracy = 0.0f))
    } else {
      stop
    }
    val location = NordaVanUILocation(stop = useStop)
    useCase.setOrigin(location)
    this.origin = location
    // Also stored locally and emitted for analytics, so saveCurrentOrigin later writes back this
    // same origin.
    this.originSubject.emit(location)
    this.view?.collapseSheet()
  }

  fun subscribeOriginChanges() {
    // Each attached-view point first rewrites the local origin and is then looked up for its
    // service level. The resulting stream drives both origin selection and predictions.
    val shared = this.getServiceLevel.execute(
      this.filteredPoints.doOnNext { point -> updateOrigin(point) }
    )
    subscribeToService(shared)
    subscribePredictionChanges(shared)
  }

  fun predictionSelected(prediction: SuggestedLocation, pos: Int) {
    runOnce {
      // The current origin is saved before the suggestion is set as the destination with the
      // SLIDER source, and the flow then moves to checkout.
      saveCurrentOrigin()
      this.analyticsService.trackEvent(AnalyticsEvent.SuggestedDestinationEvent(prediction, pos))
      useCase.setLocationWithSource(prediction, LocationSource.SLIDER)
      useCase.setFromState(NavigationSource.Predictions)
      this.cyveZoNavigator.showCyveZo(NavigationSource.Journey.Preparation.Checkout)
    }
  }

  fun subscribeAvailableTaxis() {
    Logger.forObject(this).info { "SubscribeToOriginChangesToShowAvailableTaxis" }
    // debouncedPoints limits vehicle lookups to the first point and then to settled positions at
    // least 50 m from the point before.
    this.subscribeToAvailableTaxisUseCase.observe(this.debouncedPoints)
      .distinctUntilChanged()
      .subscribe { availableTaxis -> showAvailableTaxis(availableTaxis) }
      .addTo(disposeBag)
  }

  fun showPredictions(retrievedPredictions: PredictionsResult) {
    Logger.forObject(this).info { "onPredictionsRetrieved" }
    this.view?.state = TtlState.LongLivedState()
    // The suggestions are filtered for the user, home and work entries near the origin are
    // dropped, and the add-home and add-work placeholders become their own row types.
    val rows = addHomeAndWork(
      retrievedPredictions.suggestions.filterHomeWork(),
      retrievedPredictions.origin
    )
      .map { item ->
        if (item.isAddHome()) {
          SuggestionRow.AddHome()
        } else if (item.isAddWork()) {
          SuggestionRow.AddWork()
        } else {
          SuggestionRow.from(item)
        }
      }
    this.view?.setState(PredictionsState.PredictionsLoaded(rows))
  }

  fun subscribePredictionChanges(serviceObservable: Observable<Result<Throwable, ServiceLevel>>) {
    // Each move of at least 50 m resets the predictions view before the new lookup.
    val points = this.filteredPoints
      .distinctUntilChanged { previousPosition, newPosition ->
        GeoUtils.distanceBetween(previousPosition, newPosition) < 50.0
      }
      .doOnNext { this.view?.setState(PredictionsState.ResetPredictionsState(true)) }
    // Nothing is shown until the first service-level result arrives; take(1) means later results
    // are ignored and only the prediction outcome is used.
    Observable.combineLatest(
      this.getPredictions.observe(points),
      serviceObservable.take(1L)
    ) { predictionResult: Outcome<Throwable, PredictionsResult>, _: Result<Throwable, ServiceLevel> ->
      predictionResult
    }
      .onErrorReturn { Outcome.failure(it) }
      .subscribe { result ->
        when (result) {
          is Outcome.Success -> showPredictions(result.value)
          is Outcome.Failure -> {
            Logger.forObject(this).debug { "Error getting predictions" }
            showErrorState()
          }
        }
      }
      .addTo(disposeBag)
  }

  fun onRetryPredictions() {
    Logger.forObject(this).info { "onRetryPredictionsPressed" }
    CollapsingToolbar.bindBounds(this.pointSubject)
  }

  fun onMapMoveRetry() {
    this.analyticsService.trackEvent(AnalyticsEvent.PredictionsSearchBoxTapEvent())
    // Tracks a search-box tap, then leaves to set the destination.
    resetToDestination()
  }

  fun checkLocationPermission() {
    this.getDeviceLocationStatus.execute()
      .subscribeBy(
        onError = {
          Logger.forObject(this).info { "checkLocationPermission - onError" }
        },
        onNext = { status -> onLocationPermission(status) }
      )
      .addTo(this.disposables)
  }

  private fun onLocationPermission(status: LocationStatus) {
    when (status) {
      // FINE and COERCE both build the subscriptions and differ only in whether the low-accuracy
      // banner is used as a fallback; the other two statuses leave for their own screens.
      LocationStatus.FINE -> showCoerceLocation(false)
      LocationStatus.COERCE -> showCoerceLocation(true)
      LocationStatus.NOT_ALLOWED -> {
        this.analyticsService.trackEvent(AnalyticsEvent.JourneyNoLocationViewEvent.LocationButtonEvent)
        this.cyveZoNavigator.showCyveZo(NavigationSource.Journey.Preparation.NoLocationPermissions)
      }
      LocationStatus.DISABLED -> {
        this.analyticsService.trackEvent(AnalyticsEvent.JourneyNoLocationViewEvent.GpsButtonEvent)
        this.cyveZoNavigator.showCyveZo(NavigationSource.Journey.Preparation.GpsDisabled)
      }
    }
  }

  fun showCoerceLocation(coerce: Boolean) {
    this.view?.setState(PredictionsState.ResetPredictionsState(true))
    // Subscriptions here go to disposeBag, which onPause does not clear.
    checkFallbackLocation(coerce)
    requestOneShotPosition()
    subscribeOriginChanges()
    subscribeAvailableTaxis()
    observeZoom()
  }

  fun resetToDestination() {
    saveCurrentOrigin()
    useCase.resetEstimation()
    useCase.setSource(NavigationSource.Predictions)
    // Stores a DESTINATION focus through viewStateSaver before opening setup.
    viewStateSaver.saveState(DravaTecParams::class, DravaTecParams(FocusPoint.DESTINATION))
    cyveZoNavigator.showCyveZo(NavigationSource.Journey.Preparation.Setup)
  }

  fun checkFallbackLocation(fallbackLocation: Boolean) {
    // One banner request per debounced point. An error yields an empty list, which
    // onBannersReceived handles as "no delivery banner", and the stream then ends.
    this.debouncedPoints
      .flatMapSingle { point -> this.getBannersUseCase.fetchBanners(point).applySingleScheduler(this.threadScheduler) }
      .onErrorReturn { emptyList() }
      .subscribe { banners -> onBannersReceived(banners, fallbackLocation) }
      .addTo(disposeBag)
  }

  fun onBannersReceived(banners: List<Banner>, fallbackLocation: Boolean) {
    this.banners = banners
    val banner = findDeliveryBanner()
    // Outcomes: a delivery banner is shown if one exists, the low-accuracy banner is shown when
    // there is none and fallbackLocation is true, and otherwise the banner is hidden.
    if (banner == null && !fallbackLocation) {
      this.view?.hideBanner()
      return
    }
    if (banner != null) {
      showBanner(banner)
      return
    }
    showLowAccuracyBanner()
  }

  private fun updateOrigin(point: Point) {
    // Keeps the other fields of an existing origin but drops its selected stop; with no origin yet
    // it builds one from the point.
    this.origin = this.origin?.copy(stop = null, location = NordaVanUILocation(point).location)
      ?: NordaVanUILocation(point = point)
  }

  // Users without a first drop-off don't get the "add home" / "add work" rows
  fun List<SuggestedLocation>.filterHomeWork(): List<SuggestedLocation> {
    // Only an explicit false filters; a null hasDoneFirstDropOff keeps the rows.
    return if (currentUserProfile().hasDoneFirstDropOff == false) {
      this.filterNot { it.isAddHome() || it.isAddWork() }
    } else {
      this
    }
  }

  fun addHomeAndWork(
    suggestionsList: List<SuggestedLocation>,
    originalPoint: Point
  ): List<SuggestedLocation> {
    // Only the first home and first work entries are checked. With home 300 m from the origin and
    // work 800 m away, home is removed and work is kept.
    val home = suggestionsList.firstOrNull { it.isHome() }
    val work = suggestionsList.firstOrNull { it.isWork() }
    return removeNearby(
      removeNearby(suggestionsList, home, originalPoint),
      work,
      originalPoint
    )
  }

  // Drops the given suggestion when it lies within 500 m of the original point
  fun removeNearby(
    suggestionsList: List<SuggestedLocation>,
    suggestedLocation: SuggestedLocation?,
    originalPoint: Point
  ): List<SuggestedLocation> {
    // A missing suggestion or point defaults to 500.0, which is not below the limit, so the list
    // is returned unchanged. A match removes every entry equal to it.
    val distance = suggestedLocation?.point?.let { GeoUtils.distanceBetween(it, originalPoint) } ?: 500.0
    return if (distance < 500.0) {
      suggestionsList.filter { it != suggestedLocation }
    } else {
      suggestionsList
    }
  }

  fun findDeliveryBanner(): Banner? {
    // Picks the first banner whose type has showInDelivery set.
    return this.banners.firstOrNull { it.type.showInDelivery }
  }

  fun currentUserProfile(): DomainUser {
    return this.getCurrentUser.getCurrentUser()
  }

  fun showLoading() {
    this.view?.state = TtlState.EmptyState()
  }

  fun showErrorState() {
    this.view?.state = TtlState.EmptyState()
    this.view?.setState(PredictionsState.ErrorState)
  }

  // Shows the low GPS message unless it is already shown, paused, or a move started recently
  fun maybeShowFallback() {
    // If markMoveStarted ran at time t, the message stays hidden until t + 60000 ms and then shows
    // at most once until it is dismissed.
    if (!this.mapMoving && !this.paused && !this.isWithinMoveWindow) {
      this.mapMoving = true
      this.view?.showLowGpsMessage()
    }
  }

  fun List<AvailableTaxi>.toMapItems(): List<MapMarker> {
    // Each taxi needs at least two coordinates; a missing icon URL becomes an empty string.
    return this.map { taxi ->
      MapMarker.VehicleMarker(
        MapPoint(taxi.coordinates[0], taxi.coordinates[1]),
        taxi.iconUrl.orEmpty(),
        taxi.id,
        taxi.heading.toDouble()
      )
    }
  }

  fun requestOneShotPosition() {
    // Accepts a fix of any accuracy and waits at most 3 s for the first one. A timeout may show
    // the low GPS message, other errors are only skipped, and both paths continue with continuous
    // updates.
    this.getDevicePositionUseCase.getDevicePosition(Long.MAX_VALUE.toFloat())
      .take(1L)
      .timeout(3L, TimeUnit.SECONDS, this.threadScheduler.getIoScheduler())
      .observeOnObservableMain(this.threadScheduler)
      .subscribeBy(
        onError = { error ->
          if (error is TimeoutException) {
            maybeShowFallback()
          }
          subscribeToPosition()
        },
        onNext = { point ->
          this.lastPoint = point
          centerOnPoint(point, false)
          subscribeToPosition()
        }
      )
      .addTo(this.disposables)
  }

  fun showBanner(banner: Banner) {
    val bannerStyle = BannerStyle.fromValue(banner.style.value)
    val content = banner.toBannerModel {
      // A tap on the banner opens its more-info deeplink and tracks the view event.
      openDeeplink(banner.moreInfo?.deeplink, bannerStyle, banner.type.value)
    }
    this.view?.showBanner(content)
    trackBannerShown(banner.title, bannerStyle, banner.type.value)
  }

  fun showLowAccuracyBanner() {
    val bannerStyle = BannerStyle.FEATURED
    val body = TextResource(R.string.low_location_accuracy_disclaimer_delivery_title)
    val leftIcon = ImageSource.ResourceSource(R.drawable.ic_low_location_accuracy)
    val type = Banner.BannerType.COERCE_LOCATION
    val moreInfo = MoreInfoDisplay.TextDisplay(TextResource(R.string.low_location_accuracy_disclaimer_button_title)) {
      // Granting the permission does nothing here; either kind of denial leaves the screen.
      permissionRequester.requestLocation { result ->
        when (result) {
          PermissionRequester.PermissionResult.GRANTED -> Unit
          PermissionRequester.PermissionResult.DENIED,
          PermissionRequester.PermissionResult.PERMANENT_DENIED -> predictionsNavigator.goBack()
        }
      }
    }
    val banner = BannerViewContent(
      body = body,
      moreInfo = moreInfo,
      leftIcon = leftIcon,
      style = bannerStyle,
      type = type
    )
    this.view?.showBanner(banner)
    // Built-in banners have no title, so null is tracked.
    trackBannerShown(null, bannerStyle, type.value)
  }

  fun trackBannerShown(title: String?, bannerStyle: BannerStyle, type: String) {
    this.analyticsService
      .trackEvent(BannerEvent("app-banner_view", BannerTrackingInfo(title, bannerStyle.value, type, BannerLocation.Screen.PREDICTIONS)))
  }

  fun trackNewOrigin(origin: NordaVanUILocation) {
    // hasHub is true when the origin has meeting point info.
    this.analyticsService.trackEvent(StopSelectedEvent(origin, hasHub = origin.meetingPointInfo != null))
  }

  fun saveCurrentOrigin() {
    this.origin?.let { useCase.setOrigin(it) }
  }

  fun isViewDetached(): Boolean {
    return this.view == null
  }

  fun trackOriginChanges() {
    this.originSubject.observable()
      .observeOnObservableIo(this.threadScheduler)
      .distinctUntilChanged { old, new ->
        old.address == new.address && old.stop == new.stop || old.point == new.point
      }
      .subscribe(this::trackNewOrigin)
      .keepAlive()
  }

  fun subscribeLoyalty() {
    this.isLoyaltyAvailable.execute()
      .onErrorReturnItem(false)
      .applySingleScheduler(this.threadScheduler)
      .subscribe { available -> onLoyaltyAvailable(available) }
      .addTo(disposeBag)
  }

  private fun onLoyaltyAvailable(available: Boolean) {
    if (available) {
      val view = this.view
      if (view != null) {
        view.showActionButton(ButtonModel.CydazaClubButton)
      }
    } else {
      this.view?.hideActionButton()
    }
  }

  fun subscribeToPosition() {
    Logger.forObject(this).info { "subscribeToDevicePositionUpdates" }
    val positionStream = positionStream()
    val positionWithTimeout = positionWithTimeout()
    // Clearing first drops the previous position subscription, and with it anything else held in
    // disposables.
    this.disposables.clear()
    // The 3 s timer only counts until the first real position. If none arrives in time, its
    // failure triggers maybeShowFallback; each later position re-centres the map and dismisses the
    // message.
    Observable.merge(
      positionWithTimeout.takeUntil(positionStream),
      positionStream
    )
      .subscribeBy(
        onError = { error ->
          Logger.forObject(this).debug { error.toString() }
        },
        onNext = { result ->
          when (result) {
            is Outcome.Success -> {
              this.centerOnPoint(result.value)
              onMapMoveEnded()
            }
            is Outcome.Failure -> maybeShowFallback()
          }
        }
      )
      .addTo(this.disposables)
  }

  fun onMapMoveEnded() {
    // The message is dismissed only when it is showing.
    if (this.mapMoving) {
      this.mapMoving = false
      this.view?.dismissLowGpsMessage()
    }
  }

  private fun positionStream(): Observable<Outcome<TimeoutException, Point>> {
    // Requests positions with 100.0f. lastPoint takes each raw fix before the 50 m filter, so it
    // can be newer than the point the map shows.
    return this.getDevicePositionUseCase.getDevicePosition(100.0f)
      .doOnNext { point -> this.lastPoint = point }
      .distinctUntilChanged { previousPosition, newPosition ->
        GeoUtils.distanceBetween(previousPosition, newPosition) < 50.0
      }
      .filter { this.mapEnabled }
      .map<Outcome<TimeoutException, Point>> { OutcomeUtils.success(it) }
  }

  // Emits a timeout failure after three seconds
  private fun positionWithTimeout(): Observable<Outcome<TimeoutException, Point>> {
    return this.timeMachine.timerLegacy(3L, TimeUnit.SECONDS)
      .map<Outcome<TimeoutException, Point>> { OutcomeUtils.failure(TimeoutException()) }
  }

  fun showGreeting() {
    // Formats the current user's name into the greeting string resource.
    val title = TextResource(R.string.predictions_hello_user_title to arrayOf(getCurrentUser.getCurrentUser().name))
    this.view?.setTitle(title)
  }
}
