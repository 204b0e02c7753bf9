/*
 * Presenter for picking a place on a map: every point pushed into pointRelay is resolved through
 * getLocationUseCase, and the resulting Location is shown with its address and kept as
 * selectedLocation. Points come from three sources: the saved or last known start point, filtered
 * device position updates, and camera moves made by the user. The userInitiated flag links them,
 * since once the user drags the map, device updates stop moving it until restoreLastPoint clears
 * the flag. onAttachedHook must run first to set screenConfig, and confirming needs a location to
 * have been shown so that selectedLocation is set.
 */
package app.locationonmap

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import analytics3.AnalyticsTrackerBase
import app.deviceposition.GetDevicePositionUseCase
import userlocation.CheckForDuplicateFavouritesUseCase as CategoryBarContract
import errors.HereLocationException as HereLocationResponse
import app.location.GetLocationUseCase
import domain.Location
import logging.Logger
import app.map.MapPoint
import app.mapevents.MapEvents
import functional.Result
import reactive.BoundsSubject
import app.rx.addTo
import screenconfig.ScreenConfig
import screenconfig.isSavedLocation
import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler
import app.ui.TextResource
import app.view.GeoUtils
import app.viewstate.ViewStateReader
import bottomsheet.BottomSheetDialogConfiguration
import bottomsheet.BottomSheetDynamicOptionItem
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.log.LogTracking
import com.cydaza.rider.presentation.suggestions.picksuggestion.PickSuggestionResult
import com.cydaza.rider.presentation.suggestions.picksuggestion.PickSuggestionView
import com.solvovo.passenger.android.R
import presentation.base2.BasePresenter
import rider.addressselector.AddressSelectorLocation
import resources.ResourceProvider
import suggestions.navigation.PickSuggestionNavigator
import viewstate.StateReader

class ChooseLocationFromMapPresenter(
        private val getDevicePosition: GetDevicePositionUseCase,
        private val checkForDuplicateFavouritesUseCase: CategoryBarContract,
        private val resourcesProvider: ResourceProvider,
        private val resultLoader: StateReader,
        private val getLocationUseCase: GetLocationUseCase,
        private val analyticsService: AnalyticsTrackerBase,
        private val navigator: PickSuggestionNavigator,
        private val viewStateLoader: ViewStateReader,
        private val threadScheduler: SchedulersProvider
) : BasePresenter<ChooseLocationFromMapView>() {

    /**
     * Feeds the geocoding subscription made in observeDevicePosition; publishPoint is the only
     * method that pushes into it.
     */
    private val pointRelay = BoundsSubject<Point>()
    /**
     * Set only in onAttachedHook when a view state exists; read when saving state, confirming and
     * opening search.
     */
    private lateinit var screenConfig: ScreenConfig
    /**
     * Set only by showLocation; returnSelectedLocation and onEditClicked read it, so they need a
     * location to have been shown first.
     */
    private lateinit var selectedLocation: Location

    /**
     * Last value passed to onMapCameraMoved; while true, requestDevicePosition drops device
     * updates, and restoreLastPoint resets it.
     */
    private var userInitiated = false
    /**
     * Start point from the saved view state; it takes precedence over the last known device
     * position.
     */
    private var initialMapPoint: Point? = null
    /**
     * Latest device fix (or the resolved start point), which restoreLastPoint re-centres on.
     */
    private var lastDevicePosition: Point? = null

    override fun onAttachedHook() {
        super.onAttachedHook()
        analyticsService.trackEvent(PickLocationOnMapScreen.Default)
        // Without saved state the screen has no config to work with, so it logs and leaves, and
        // screenConfig stays unset.
        val viewState = viewStateLoader.consumeState(ChooseLocationFromMapView::class) as ChooseLocationFromMapViewState?
        if (viewState != null) {
            screenConfig = viewState.locationScreenConfig
            initialMapPoint = viewState.locationOnMap
            // Marker, title and button text all come from the same config, so home, work and other
            // flows look different.
            view?.setMarkerIcon(screenConfig.markerRes)
            view?.setScreenTitle(screenConfig.selectOnMapTitleRes)
            view?.setButtonText(screenConfig.selectOnMapButtonRes)
        } else {
            Logger.of(this).warn(LogTracking.StateViewNull) { "ChooseLocationFromMapViewState null" }
            navigator.goBack()
        }
    }

    override fun onResume2() {
        super.onResume2()
        // The geocoding pipeline is subscribed before a picked suggestion is loaded, and both
        // subscriptions go into the shared subscriptions holder.
        observeDevicePosition()
        loadSuggestedLocation()
    }

    private fun observeDevicePosition() {
        // Each published point first shows the loading indicator and is then resolved by the use
        // case; each result is handled in handleLocationResult.
        getLocationUseCase.execute(
                pointRelay.observable()
                        .doOnNext { clearLoadingState(it) }
        )
                .subscribe { handleLocationResult(it) }
                .addTo(subscriptions)
    }

    /**
     * Ignores the point and only shows the loading indicator while the new point is resolved.
     */
    private fun clearLoadingState(point: Point) {
        view?.showLoadingIndicator()
    }

    private fun handleLocationResult(result: Result<Throwable, Location>) {
        when (result) {
            is Result.Success -> showLocation(result.value)
            is Result.Failure -> {
                // A failure can still carry a usable location when the error is a
                // HereLocationResponse with result.location; that location is shown as if the
                // lookup had succeeded.
                val locationError = (result.value as? HereLocationResponse)?.result?.location
                if (locationError != null) {
                    showLocation(locationError)
                } else {
                    Logger.of(this).debug { "There was an error getting the geolocation" }
                    // With no location at all, the error is shown and the content hidden, and
                    // selectedLocation keeps its previous value.
                    view?.showGeolocationError()
                    view?.hideContent()
                }
            }
        }
    }

    /**
     * Switches the screen to free map picking: content hidden, centre pin shown, map gestures
     * enabled.
     */
    fun showMapLayout() {
        view?.hideContent()
        view?.showCenterPin()
        view?.enableMapInteraction()
    }

    fun initializeMapPoint() {
        val initialPoint = resolveInitialPoint()
        if (initialPoint != null) {
            // A known start point is only published for geocoding, not passed to
            // view.showMapPoint; the device is queried only when no point is known.
            storeLastDevicePosition(initialPoint)
            publishPoint(initialPoint)
        } else {
            requestDevicePosition()
        }
    }

    fun resolveInitialPoint(): Point? {
        // Returns null when there is neither a saved point nor a last known position.
        return initialMapPoint ?: getDevicePosition.getLastKnownPosition()
    }

    fun requestDevicePosition() {
        // Every fix is stored before filtering, so restoreLastPoint uses the newest one even if it
        // was dropped below. An update is dropped when it lies under 50 m from the preceding
        // update (30 m is dropped, 80 m passes), and any update is dropped while the user is
        // moving the map. Errors are only logged.
        getDevicePosition.getDevicePosition(requiredAccuracy = 100f)
                .doOnNext { storeLastDevicePosition(it) }
                // Skip updates that moved less than the threshold
                .distinctUntilChanged { previousPosition, newPosition ->
                    isWithinThreshold(previousPosition, newPosition)
                }
                .filter { isNotUserInitiated() }
                .applyObservableScheduler(threadScheduler)
                .subscribe(
                        { onPointSelected(it) },
                        { logDevicePositionError(it) }
                )
                .addTo(subscriptions)
    }

    private fun storeLastDevicePosition(point: Point) {
        lastDevicePosition = point
    }

    private fun isWithinThreshold(previousPosition: Point, newPosition: Point): Boolean {
        val distance = GeoUtils.distanceBetween(previousPosition, newPosition)
        // Strict less-than: a move of exactly 50.0 counts as a real change and is let through.
        return distance < DISTANCE_THRESHOLD_METERS
    }

    private fun isNotUserInitiated(): Boolean = !userInitiated

    private fun logDevicePositionError(error: Throwable) {
        Logger.of(this).debug { "Error getting the device position" }
    }

    private fun onPointSelected(point: Point) {
        showMapPoint(point)
    }

    /**
     * Moves the view's marker and also geocodes, unlike publishPoint, which only geocodes.
     */
    private fun showMapPoint(point: Point) {
        view?.showMapPoint(MapPoint(point))
        publishPoint(point)
    }

    fun publishPoint(point: Point) {
        pointRelay.onNext(point)
    }

    fun onMapCameraMoved(point: Point, userInitiated: Boolean) {
        // Stored on every call, so a camera move that is not user initiated lets device updates
        // through again.
        this.userInitiated = userInitiated

        if (userInitiated) {
            // User-driven points are published with accuracy set to 0f; moves that are not user
            // initiated publish nothing.
            val newLocation = point.copy(
                    accuracy = 0f
            )
            publishPoint(newLocation)
        }
        
        if (userInitiated) view?.showCameraMoving()
    }

    fun restoreLastPoint() {
        // Clears the flag so device updates move the map again, then re-shows and geocodes the
        // last fix; it does nothing when no fix is known.
        userInitiated = false
        lastDevicePosition?.let {
            showMapPoint(it)
            view?.moveCameraToPoint()
        }
    }

    fun loadSuggestedLocation() {
        // A null result or an empty identifier leaves the map as it is; otherwise the location is
        // fetched by identifier and shown, and fetch errors are only logged.
        val pickSuggestionResult = resultLoader.consumeState(PickSuggestionView::class) as PickSuggestionResult?
        val locationIdentifier = pickSuggestionResult?.suggestedLocation?.locationIdentifier
        if (!locationIdentifier.isNullOrEmpty()) {
            getLocationUseCase.getLocation(locationIdentifier)
                    .subscribe(
                            { handleLoadedLocation(it) },
                            { logLocationError(it) }
                    )
                    .addTo(subscriptions)
        }
    }

    private fun logLocationError(error: Throwable) {
        Logger.of(this).debug { "Error retrieving the location" }
    }

    private fun handleLoadedLocation(location: Location) {
        showLocation(location)
    }

    private fun showLocation(location: Location) {
        // Falls back from address to name, then to an empty string, so the view always gets text.
        val address = location.address ?: location.name ?: ""
        view?.showAddress(TextResource(address))
        // This is the location the confirm path returns.
        selectedLocation = location
        view?.showMapPoint(MapPoint(location.point))
        view?.showConfirmButton()
    }

    fun loadLocationForPoint(point: Point) {
        // An emitted Location means a saved place already exists at this point and triggers the
        // alert; an error skips the check and returns the selected location.
        checkForDuplicateFavouritesUseCase.checkByPoint(point)
                .subscribe(
                        { showDuplicateAlert(it) },
                        { returnLocationOnError() }
                )
                .addTo(subscriptions)
    }

    fun returnLocationOnError() {
        Logger.of(this).debug { "Error checking for duplicates" }
        returnSelectedLocation()
    }

    fun returnSelectedLocation() {
        navigator.returnLocation(AddressSelectorLocation(mapLocation = selectedLocation))
    }

    private fun showDuplicateAlert(location: Location) {
        view?.showDuplicateAlertDialog(buildDuplicateAlert(location))
    }

    /**
     * Alert with one edit action and a go-back extra action that has no click handler.
     */
    private fun buildDuplicateAlert(location: Location): BottomSheetDialogConfiguration {
        return BottomSheetDialogConfiguration(
                title = resourcesProvider.getString(R.string.my_places_alert_duplicate_title),
                description = buildDuplicateSubtitle(location),
                image = null,
                actions = listOf(
                        BottomSheetDynamicOptionItem(
                                text = resourcesProvider.getString(R.string.my_places_alert_duplicate_edit_button_title),
                                onClicked = { onDuplicateEditClicked(location, it) }
                        )
                ),
                extraAction = BottomSheetDynamicOptionItem(
                        text = resourcesProvider.getString(R.string.general_go_back)
                )
        )
    }

    private fun onDuplicateEditClicked(location: Location, @Suppress("UNUSED_PARAMETER") item: String) {
        // Returns the existing duplicate with a config that matches its type, so the caller edits
        // that entry instead of adding another.
        navigator.returnLocationWithConfig(
                screenConfig = location.toScreenConfig(),
                addressSelectorLocation = AddressSelectorLocation(mapLocation = location)
        )
    }

    /**
     * Splits the formatted message around the name and the description to bold both, which relies
     * on each appearing in it. With "Saved as Home at Main St.", name "Home" and address "Main
     * St", the parts are "Saved as ", " at " and ".".
     */
    private fun buildDuplicateSubtitle(location: Location): CharSequence {
        val placeName = location.name ?: ""
        val placeDescription = location.address ?: ""
        val message = resourcesProvider.getString(R.string.my_places_alert_duplicate_subtitle, placeName, placeDescription)

        val beforeNamePart = message.split(placeName)[0]
        val afterNamePart = message.split(placeName)[1]
        val betweenNameAndDescription = afterNamePart.split(placeDescription)[0]
        val afterDescriptionPart = afterNamePart.split(placeDescription)[1]

        return SpannableStringBuilder()
                .append(beforeNamePart)
                .append(placeName, StyleSpan(Typeface.BOLD), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                .append(betweenNameAndDescription)
                .append(placeDescription, StyleSpan(Typeface.BOLD), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                .append(afterDescriptionPart)
    }

    private fun Location.toScreenConfig(): ScreenConfig {
        // "home" maps to Home, "work" to Work, and any other type to Favorite.
        return when (type) {
            "home" -> ScreenConfig.Home
            "work" -> ScreenConfig.Work
            else -> ScreenConfig.Favorite
        }
    }

    override fun handleUnexpectedOnDestroy() {
        super.handleUnexpectedOnDestroy()
        // Only the config is saved, with no locationOnMap, so a restored screen starts from the
        // last known device position.
        navigator.saveViewState(
                state = ChooseLocationFromMapViewState(
                        locationScreenConfig = screenConfig
                )
        )
    }

    fun onEditClicked() {
        analyticsService.trackEvent(MapEvents.Edit(source = "edit_screen_map"))
        // Saved-place configs first check for a duplicate at the selected point; any other config
        // returns the location at once.
        if (screenConfig.isSavedLocation) {
            loadLocationForPoint(selectedLocation.point)
        } else {
            returnSelectedLocation()
        }
    }

    fun openSearch(initialtext: String) {
        // Keeps the current config so that search results belong to the same flow.
        navigator.openPickSuggestion(screenConfig, initialtext)
    }

    companion object {
        /**
         * Minimum move in metres between device updates, used by isWithinThreshold.
         */
        private const val DISTANCE_THRESHOLD_METERS = 50.0
    }
}
