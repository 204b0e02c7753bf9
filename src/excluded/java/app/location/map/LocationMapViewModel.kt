package app.location.map

import analytics3.AnalyticsTrackerBase
import app.locationonmap.PickLocationOnMapScreen
import app.map.MapPoint
import app.map.toPoint
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.permission.AppPermission
import com.cydaza.rider.permission.PermissionRequester
import com.cydaza.rider.permission.PermissionStatus
import deviceposition.GetDevicePositionUseCase
import geolocation.GetLocationUseCase
import geolocation.Location2
import logging.Logger
import rxutil.BoundsSubject
import rxutil.addTo
import screenconfig.ScreenConfig
import screenconfig.ScreenConfigFactory
import subscribers.subscribeBy
import tracking.AirlineLoyaltyEvent
import viewmodel.BaseViewModel

/**
 * Handles the logic for the Location Map screen.
 *
 * Responsibilities:
 * - Observes device position updates and resolves them into locations.
 * - Delegates analytics tracking to [AnalyticsTrackerBase].
 * - Manages screen state: centre point, location text, loading/error flags, permission.
 * - Emits [MapAction.LocationSelected] when the user confirms a location.
 *
 * @param getLocationUseCase Resolves the location for a stream of points or for a suggestion ID.
 * @param analyticsService  Tracks screen events.
 * @param permissionChecker Checks runtime permissions.
 * @param getDevicePosition Provides the last known device position as a seed for the map.
 */
internal class LocationMapViewModel(
    private val getLocationUseCase: GetLocationUseCase,
    private val analyticsService: AnalyticsTrackerBase,
    private val permissionChecker: PermissionRequester,
    getDevicePosition: GetDevicePositionUseCase,
) : BaseViewModel<LocationPickerMapState, MapAction>(
    LocationPickerMapState(
        initialPoint = MapPoint(getDevicePosition() ?: Point()),
    ),
) {

    // region State
    private var devicePositionRelay: BoundsSubject<Point> = BoundsSubject()
    /**
     * Stays null until a location resolves, so confirming before then emits nothing.
     */
    private var lastLocation: Location2? = null
    // endregion

    // region Public API

    /** Tracks the confirmation and emits the last resolved location, if any, as an action. */
    fun confirmLocation() {
        // The event is tracked even when there is no location to emit.
        analyticsService.trackEvent(AirlineLoyaltyEvent.Screen(screenName = "edit_screen_map"))
        lastLocation?.let { location ->
            sendEvent(MapAction.LocationSelected(location))
        }
    }

    /**
     * Applies the screen configuration and seeds the position stream, either from the
     * given suggestion or from the initial point.
     */
    fun initialize(screenConfig: String, fromSuggestionId: String?) {
        analyticsService.trackEvent(PickLocationOnMapScreen.Default)
        updateScreenConfig(
            ScreenConfigFactory.of(
                screenConfig = screenConfig,
                defaultScreenConfig = ScreenConfig.Intermediate
            )
        )
        // Only the coarse location group is checked; the result drives the my-location control.
        val isMyLocationEnabled = permissionChecker.checkPermissions(
            AppPermission.CoarseLocationPermissionGroup.permissions
        ) == PermissionStatus.GRANTED

        if (fromSuggestionId != null) {
            updateState { it.withPermissionGranted(isMyLocationEnabled) }
            // The suggestion path swaps in a fresh relay with no seed, so
            // observeLocation must run after initialize to listen to this relay.
            devicePositionRelay = BoundsSubject()
            loadSuggestion(fromSuggestionId)
        } else {
            // With no suggestion, the stream starts from the device position captured at
            // construction, or a default point if there was none.
            updateState { it.copy(isMyLocationEnabled = isMyLocationEnabled) }
            devicePositionRelay.onNext(state.initialPoint.toPoint())
        }
    }

    /**
     * Clears the centre and text and disables confirmation until a location resolves.
     */
    private fun LocationPickerMapState.withPermissionGranted(
        enabled: Boolean
    ): LocationPickerMapState = copy(
        centerOn = null,
        text = null,
        isError = false,
        enabled = false,
        isMyLocationEnabled = enabled,
    )

    private fun LocationPickerMapState.withErrorShown(): LocationPickerMapState =
        copy(isError = true, enabled = false)

    /** Stores the location and shows it on the map. */
    private fun applyLocation(location: Location2) {
        lastLocation = location
        updateState { it.withLocation(location) }
    }

    /**
     * Label falls back from name to address to an empty string, so text is never null once a
     * location is shown.
     */
    private fun LocationPickerMapState.withLocation(location: Location2): LocationPickerMapState = copy(
        centerOn = MapPoint(location.point),
        text = location.name ?: location.address ?: "",
        enabled = true,
    )

    private fun LocationPickerMapState.withoutLoading(): LocationPickerMapState = copy(
        text = null,
        isError = false,
        enabled = false,
    )

    /** Sets the display to error-state. Called when location fetching fails. */
    fun showErrorState() {
        updateState { it.withErrorShown() }
    }

    fun resetState() {
        updateState { it.withoutLoading() }
    }

    fun onPointChanged(point: Pair<Double, Double>, isUserEvent: Boolean) {
        // Only user gestures feed the position stream.
        if (isUserEvent) {
            // Map moves that the code makes itself are dropped, which stops re-centring from
            // feeding back into the stream.
            devicePositionRelay.onNext(Point(point.toList(), 0f))
        }
    }

    fun onBackPressed() {
        // Cancels the position subscription and any pending suggestion load. Only refreshLocation
        // subscribes to the stream again.
        disposables.clear()
    }

    fun refreshLocation() {
        observeLocation()
    }
    // endregion

    // region Private helpers

    /**
     * Loads the location for a suggestion [fromSuggestionId].
     */
    fun loadSuggestion(fromSuggestionId: String) {
        getLocationUseCase.getLocation(fromSuggestionId)
            .subscribeBy(
                onSuccess = ::onSuggestionLocation,
                onError = ::onFetchLocationError
            )
            .addTo(disposables)
    }

    private fun locationErrorMessage(): String {
        return "Error retrieving the location"
    }

    private fun onSuggestionLocation(location: Location2) {
        applyLocation(location)
    }

    /**
     * Observes the stream of device position updates and resolves a location for each new point.
     * Results are folded into dedicated success and failure handlers.
     */
    private fun observeLocation() {
        // Every new point disables confirmation until its location resolves or fails.
        devicePositionRelay.asObservable()
            .doOnNext { _ ->
                updateState { it.withLoadingDone() }
            }
            .let { getLocationUseCase.execute(it) }
            .subscribe { result ->
                result.fold(
                    ifLeft = ::onLocationFailed,
                    ifRight = ::onLocationFound,
                )
            }
            .addTo(disposables)
    }

    private fun onLocationFound(location: Location2) {
        applyLocation(location)
    }

    private fun onLocationFailed(error: Throwable) {
        showErrorState()
    }

    private fun LocationPickerMapState.withLoadingDone(): LocationPickerMapState = copy(
        enabled = false,
    )

    private fun onFetchLocationError(error: Throwable) {
        Logger.forObject(this).d { locationErrorMessage() }
        // A failed suggestion falls back to the initial point, so the map still resolves a
        // location through the stream.
        devicePositionRelay.onNext(state.initialPoint.toPoint())
    }

    private fun LocationPickerMapState.withScreenConfig(screenConfig: ScreenConfig): LocationPickerMapState = copy(
        screenConfig = screenConfig,
    )

    fun updateScreenConfig(screenConfig: ScreenConfig) {
        updateState { it.withScreenConfig(screenConfig) }
    }
    // endregion
}
