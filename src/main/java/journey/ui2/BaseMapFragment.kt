/*
 * Provides an abstract base for fragments that show journey content in a slide-up sheet over a
 * map, reaching the map, game view, toolbar, buttons and overlays by casting the hosting activity
 * to the needed interface. Each such lookup is done again on every call, so it yields null and the
 * call does nothing when the fragment is detached or the activity lacks that interface. Markers
 * and routes go to the MapController, and marker drawing runs inside a map listener rather than at
 * once. The flags isSliderTopAligned, isFullScreen and the two lazy BoundsSubject streams are the
 * shared state. onResume subscribes to keyboard and map events and onPause undoes both, while
 * attach must run before the sheet-related calls can act.
 */
package journey.ui2

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.banner.content.BannerViewContent
import app.journey.creation.QuaneVanListener
import app.journey.navigation.ActionButtonTooltipParams
import app.journey.navigation.EnabledStateListener
import app.journey.navigation.FloatingBannerView
import app.journey.navigation.GameScreen
import app.journey.navigation.GameViewProvider
import app.journey.navigation.HeadersProviderHolder
import app.journey.navigation.ViewHostScreen
import app.journey.navigation.ViewProvider
import app.journey.navigation.WrappedButtonListener
import app.journey.state3.QuaneVan
import app.journey5.NordaVanUI
import logging.logger
import app.map.JourneyMarkerType
import app.map.MapCallbackHolder
import app.map.MapConfiguration
import com.cydaza.slideup.banner.BannerView
import app.map.MapPoint
import app.map.MapZoomLevel
import app.map.events.DefaultMapEventListener
import app.map.events.MapEventSource
import app.maproute.RouteSegmentFactory
import app.state.BoundsSubject
import disposal.DisposeBag
import disposal.addTo
import app.routing.RouteMode
import app.slider.SliderAppearance
import app.slider.SliderStops
import java.util.concurrent.TimeUnit
import app.ui.BackPressHandler
import app.ui.animateVisibility
import app.ui.hide
import app.ui.postSetVisibility
import app.ui.show
import app.view.observeKeyboard
import androidx.core.view.doOnLayout as runWhenLaidOut
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.log.LogTracking
import com.cydaza.rider.presentation.customviews.map.MapController
import com.cydaza.rider.presentation.states.lormeria.ButtonModel
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import com.cydaza.rider.presentation.toolbar.Toolbar
import com.cydaza.rider.presentation.toolbar.ToolbarConfiguration
import com.cydaza.rider.rider_game.view.RiderGameView
import com.cydaza.slideup.SliderContainer
import com.cydaza.slideup.SliderContent
import slider.OverTheMapScreen
import com.cydaza.slideup.SlideUp
import com.google.android.gms.maps.model.LatLng
import com.solvovo.passenger.android.R
import driver.DriverMarkerUpdate
import mapview.HasMapPresenter
import mapview.MapViewHolder
import presentation.base.OutcomeType
import presentation.base.ServiceType
import toolbar.ui.HasToolbar

/**
 * Subclasses customise behaviour through the open hooks, chiefly getMarkersList, getMarkersToFit,
 * isFullScreenFlag, getNoneValue and onSliderSizeChanged.
 */
abstract class BaseMapFragment : Fragment(),
    OverTheMapScreen,
    JourneyScreenView,
    QuaneVanListener,
    DefaultMapEventListener,
    BackPressHandler {

    /**
     * Assigned only by attach and read through slideUp, so every sheet call before attach falls
     * back or does nothing.
     */
    private var sliderHost: SlideUp? = null
    private var isReady: Boolean = false
    private var isFullScreen: Boolean = false
    private var isExpanded: Boolean = false
    private var sliderHeightLimit: Int? = null
    /**
     * Hidden is the value getSliderConfig returns unless a subclass overrides it.
     */
    private val sliderContainerState: SliderContainer.SliderContainerEvent = SliderContainer.SliderContainerEvent.Hidden
    /**
     * Seeded once, on first access of eventFlow, so an override of getSliderConfig is read only at
     * that moment.
     */
    private val sliderContainerCache by lazy {
        BoundsSubject(getSliderConfig())
    }
    private val mapStateHolder = SliderAppearance()
    private val disposables = DisposeBag()
    /**
     * With the default getNoneValue this equals SheetHeightMode.NONE.value, which makes
     * isSliderAtLimit return false.
     */
    private val noneValue = SheetHeightMode.NONE.value
    /**
     * Empty unless getMarkersList is overridden, in which case renderMarkers(state, onCompletion)
     * asks the map to draw an empty list.
     */
    private val markers = emptyList<JourneyMarkerType>()
    private val markersToFit = emptyList<JourneyMarkerType>()
    /**
     * Set to true by centerOnMarkers and to false by onCameraIdle; updateDriverMarker re-fits the
     * camera only while it is true.
     */
    private var isSliderTopAligned: Boolean = true
    private var isMapVisible: Boolean = true
    /**
     * Returned by getToolbarConfig and pushed to the toolbar by configureToolbar.
     */
    private var toolbarConfig: ToolbarConfiguration =
        ToolbarConfiguration(leftConfig = ToolbarConfiguration.LeftIcon.AVATAR)
    /**
     * Seeded lazily from createState(); onMapDetached publishes a fresh createState() into the
     * same subject.
     */
    private val stopsCache by lazy {
        BoundsSubject(createState())
    }
    /**
     * Shared by both renderMarkers overloads that build markers.
     */
    val markerFactory by lazy {
        JourneyMarkerFactory()
    }

    override fun attach(slideUp: SlideUp?) {
        sliderHost = slideUp
    }

    override fun runWhenReady(body: () -> Unit) {
        // doOnLayout returns Unit, so the elvis branch is taken only when there is no view, and
        // then body runs synchronously.
        view?.runWhenLaidOut { body() } ?: body()
    }

    open fun configureToolbar() {
        toolbar?.toolbarConfiguration = getToolbarConfig()
    }

    /**
     * Reports every back press as handled; an override in a subclass can change this.
     */
    override fun onBackPressed(): Boolean = true
    open fun isSliderTopAlignedFlag(): Boolean = isSliderTopAligned
    open fun isExpandedFlag(): Boolean = isExpanded

    override val stopsFlow: BoundsSubject<SliderStops> get() = stopsCache

    override val isAttached: Boolean get() = activity != null

    /**
     * Receives the visible and content heights forwarded by onSliderHeightChanged.
     */
    open fun onSliderSizeChanged(sliderTrimmedHeight: Int, contentHeight: Int) {
    }

    // The journey screen's calls on the sheet it shows: the map moves up with a sheet that doesn't cover it.
    override fun movesMap(): Boolean = !isFullScreenFlag()
    /**
     * Takes the fragment view's height, so it is -1 before the view exists.
     */
    override fun sliderHeight(): Int = getFragmentHeight()
    override fun onSliderHeightChanged(visibleHeight: Int, contentHeight: Int) = onSliderSizeChanged(visibleHeight, contentHeight)
    override fun onJourneyStarted() = Unit

    open fun isFullScreenFlag(): Boolean = isFullScreen

    /**
     * Prefers the sheet container's height, then the LormeRiaActivity content height, then 0, and
     * logs a debug line on every read.
     */
    override val maxHeight: Int get() {
        logger().debug { "StateFragment maxHeight ${this::class.java.simpleName}" }
        return slideUp?.getSliderContainer()?.height
            ?: (activity as? LormeRiaActivity)?.contentHeight ?: 0
    }

    /**
     * Shares sliderHeight's -1 sentinel when there is no view.
     */
    override val minHeight: Int get() = getFragmentHeight()
    override fun isBottomSheetExpanded(): Boolean = isReady
    override val slideUp: SlideUp? get() = sliderHost
    override val bottomContent: SliderAppearance get() = mapStateHolder

    /**
     * This and the two calls below do nothing when the activity is not a LormeRiaActivity.
     */
    override fun showActionButton(actionButtonUI: ButtonModel) {
        getJourneyActivityOrNull()?.showTextActionButtonFor(actionButtonUI)
    }

    override fun hideActionButton(type: Class<out ButtonModel>?) {
        getJourneyActivityOrNull()?.hideActionButtons(type)
    }

    override fun showTooltip(tooltipParams: ActionButtonTooltipParams) {
        getJourneyActivityOrNull()?.showTooltip(tooltipParams)
    }

    /**
     * Stop 0 is the stop checked by updateDriverMarker before it re-fits the camera.
     */
    fun collapseSlider() {
        slideUp?.scrollToStop(0)
    }

    override fun showLoading() {
        getJourneyActivityOrNull()?.currentSlider()?.pause()
    }

    // The sheet's ZoomToFit: the camera fits the markers the sheet names.
    override fun hideLoading() = centerOnMarkers()

    override fun setActionButtonEnabled(enabled: Boolean) {
        enabledStateListener?.onEnabledChanged(enabled)
    }

    override fun hideEmptyState() {
        wrappedButtonListener?.setWrappedButtonVisible(isExpandedFlag())
    }

    /**
     * After the camera settles, driver updates stop re-fitting until centerOnMarkers runs again.
     */
    override fun onCameraIdle() {
        super.onCameraIdle()
        getFitMapButton()?.postSetVisibility(true)
        getJourneyActivityOrNull()?.restartRiderGame()
        setSliderTopAligned(false)
    }

    override fun onStateChanged(state: QuaneVan?) {
    }

    override fun showEmptyState() {
        getJourneyActivityOrNull()?.currentSlider()?.stopExpandAnimation()
    }

    override fun showError() {
        getFitMapButton()?.animateVisibility(false)
    }

    override fun hideError() {
        getFitMapButton()?.animateVisibility(true)
    }

    override fun onMapClick(location: LatLng) {
        super.onMapClick(location)
        getJourneyActivityOrNull()?.restartRiderGame()
    }

    open fun getSliderConfig(): SliderContainer.SliderContainerEvent = sliderContainerState
    override val eventFlow: BoundsSubject<SliderContainer.SliderContainerEvent> get() = sliderContainerCache

    /**
     * Only the flag is read here; setFullScreen changes the flag but takes effect on screen only
     * when this runs, as it does from onBind.
     */
    open fun updateFullScreenState() {
        if (isFullScreenFlag()) {
            val riderGameView = getRiderGameView()
            // A running game is resumed at once; otherwise resumption waits
            // TimeUnit.SECONDS.toMillis(3L), i.e. 3000 ms, and then also refreshes state.
            if (riderGameView != null && riderGameView.gameLogic.isRunning()) {
                gameScreen?.showGame()
                getJourneyActivityOrNull()?.resumeRiderGame()
            } else {
                gameScreen?.showGame()
                getJourneyActivityOrNull()?.postDelayed({
                    // The activity is fetched again inside the delayed block, so nothing happens
                    // if it is gone or is no longer a LormeRiaActivity by then.
                    getJourneyActivityOrNull()?.resumeRiderGame()
                    getJourneyActivityOrNull()?.refreshState()
                }, TimeUnit.SECONDS.toMillis(3L))
            }
        } else {
            gameScreen?.hideGame()
            getRiderGameView()?.setPaused(true)
        }
    }

    /** The fit-map button's tap: the camera goes back onto the sheet's markers. */
    open fun hideRiderGameAbstract() = centerOnMarkers()

    override fun showHelpContact(serviceType: ServiceType) {
        getJourneyActivityOrNull()?.showHelpContact(serviceType)
    }

    open fun getToolbarConfig(): ToolbarConfiguration = toolbarConfig

    open fun getNoneValue(): Int = noneValue

    /**
     * Draws the subclass's markers as non-tappable and passes the draw outcome back together with
     * the state it was drawn for.
     */
    fun renderMarkers(state: QuaneVan, onCompletion: (QuaneVan, OutcomeType) -> Unit) {
        renderMarkers(
            getMarkersList(),
            state,
            completion = {
                onCompletion.invoke(state, it)
            },
        )
    }

    fun renderMarkers(
        markerIdentifiers: Collection<JourneyMarkerType>,
        state: QuaneVan,
        isTappable: Boolean = false,
        completion: (OutcomeType) -> Unit = {},
    ) {
        // One identifier can yield several map markers, so the per-identifier lists are flattened
        // into one.
        val toMapMarker = markerIdentifiers.map {
            markerFactory.buildStateMarkers(
                mapMarkerIdentifier = it,
                state = state,
                isTappable = isTappable,
                imageAuthenticatorProvider = callbackHost?.headersProvider,
            )
        }.flatten()
        // Drawing is deferred into a map listener; without a map the completion is never invoked.
        runOnMap { map ->
            map.drawMarkers(toMapMarker, completion)
        }
    }

    fun setSliderContent(content: BannerViewContent) {
        slideUp?.getSliderContainer()?.setContent(content)
    }

    /**
     * Only stores the flag; call updateFullScreenState to show or hide the game.
     */
    open fun setFullScreen(fullScreen: Boolean) {
        isFullScreen = fullScreen
    }

    open fun clearMap() {
        getMap()?.clearMapContent()
    }

    fun clearMapMarkers() {
        getMap()?.clearVehicleMarkers()
    }

    /**
     * Calls hideMarkers on the map, the same call hideMapMarkers and the empty-route branches use.
     */
    fun clearRoutes() {
        getMap()?.hideMarkers()
    }

    /**
     * Called on each onResume; the subscription joins disposables, which onPause clears, so at
     * most one is active per resumed period.
     */
    fun subscribeToKeyboard() {
        this.topBarHost?.getRootView()?.observeKeyboard {
            onLayoutReadyHook()
        }?.addTo(disposables)
    }

    open fun onLayoutReadyHook() {}

    /** The content's layout changed: its sheet stops are measured and published again. */
    fun onMapDetached() {
        stopsFlow.publish(createState())
    }

    override fun onResume() {
        super.onResume()
        subscribeToKeyboard()
        mapEventHost?.addListener(this)
    }

    override fun onPause() {
        super.onPause()
        // Clearing here ends the keyboard observer so that the next onResume can subscribe again.
        disposables.clear()
        mapEventHost?.removeListener(this)
    }

    /**
     * Index 0 gets the primary colour and every later segment the secondary one; for three
     * segments the colours are primary, secondary, secondary.
     */
    fun drawSegmentedRoute(segmentedRoute: List<List<Pair<Double, Double>>>) {
        val colorResIds = segmentedRoute.mapIndexed { index, segParms ->
            RouteSegmentFactory.pairsToSegment(
                points = segParms,
                color = if (index == 0) {
                    R.color.color_polyline
                } else {
                    R.color.color_secondary_polyline
                },
            )
        }
        getMap()?.showNewRoutes(
            mode = RouteMode.DRIVING,
            routes = colorResIds,
        )
    }

    fun drawWalkingRoute(route: List<Point>) {
        // An empty route hides map markers instead of drawing an empty walking line.
        if (route.isNotEmpty()) {
            val colorResId = R.color.color_polyline
            val segment = RouteSegmentFactory.pointsToSegment(
                points = route,
                color = colorResId,
            )
            getMap()?.showNewRoutes(
                mode = RouteMode.WALKING,
                routes = listOf(segment),
            )
        } else {
            getMap()?.hideMarkers()
        }
    }

    /**
     * A null path takes the hiding branch; an encoded path is still drawn in WALKING mode.
     */
    fun drawEncodedRoute(path: String?) {
        if (path != null) {
            val segment = RouteSegmentFactory.encodedRouteToSegment(path, R.color.color_polyline)
            getMap()?.showNewRoutes(
                mode = RouteMode.WALKING,
                routes = listOf(segment),
            )
        } else {
            getMap()?.hideMarkers()
        }
    }

    private fun getActivityView(): View? {
        return (activity as? ViewProvider)?.getView()
    }

    /**
     * Only a KotlinNullPointerException from the lookup is caught, logged and turned into null;
     * other exceptions propagate.
     */
    fun getFitMapButton(): ImageView? {
        return try {
            (activity as? MapViewHolder)?.getIconView()
        } catch (e: KotlinNullPointerException) {
            logger()
                .warn(LogTracking.NullFitMapButton()) {
                    "The FitMapButton is null"
                }
            null
        }
    }

    fun getMapPresenterHolder(): HasMapPresenter? = getJourneyActivityOrNull() as? HasMapPresenter

    fun getMap(): MapController? {
        return (activity as? MapViewHolder)?.map
    }

    fun getRiderGameView(): RiderGameView? {
        return (activity as? GameViewProvider)?.getGameView()
    }

    /**
     * Each property below re-casts the activity on every read and is null when the fragment is
     * detached or the activity lacks that interface.
     */
    val floatingBannerView: FloatingBannerView?
        get() = activity as? FloatingBannerView

    val gameScreen: GameScreen?
        get() = activity as? GameScreen

    val topBarHost: ViewHostScreen?
        get() = activity as? ViewHostScreen

    val enabledStateListener: EnabledStateListener?
        get() = activity as? EnabledStateListener

    val callbackHost: HeadersProviderHolder?
        get() = activity as? HeadersProviderHolder

    val toolbar: Toolbar?
        get() = (activity as? HasToolbar)?.getToolbar()

    val wrappedButtonListener: WrappedButtonListener?
        get() = activity as? WrappedButtonListener

    val mapEventHost: MapEventSource?
        get() = activity as? MapEventSource

    /**
     * -1 stands for "no view yet", which sliderHeight and minHeight pass on unchanged.
     */
    fun getFragmentHeight(): Int {
        return view?.height ?: -1
    }

    fun getJourneyActivityOrNull(): LormeRiaActivity? {
        return activity as? LormeRiaActivity
    }

    fun moveCameraTo(point: MapPoint, zoom: MapZoomLevel, animated: Boolean) {
        getMap()?.centerMapCameraAtPoint(
            point = point,
            zoom = zoom,
            animated = animated,
        )
    }

    open fun getMarkersToFit(): List<JourneyMarkerType> {
        return markersToFit
    }

    /**
     * Unlike runWhenReady this does nothing without a view, and after layout it runs body only if
     * the fragment is visible at that point.
     */
    override fun observeBottomContent(body: () -> Unit) {
        view?.runWhenLaidOut {
            if (isVisible) {
                body.invoke()
            }
        }
    }

    override fun getBottomSheetHeight(): Int? {
        return sliderHeightLimit
    }

    /**
     * Wires the fit-map button to re-center on markers, hides existing markers, then applies the
     * full-screen game state.
     */
    override fun onBind() {
        super.onBind()
        getFitMapButton()?.setOnClickListener { hideRiderGameAbstract() }
        hideMapMarkers()
        updateFullScreenState()
    }

    override fun onAttachedToSlideUp() {
        super.onAttachedToSlideUp()

        // The camera is unlocked and released before being locked again under this class's name;
        // the warning below is logged both when there is no map and when lockCamera returns null.
        if (getMap() != null) {
            (getMap()?.unlockCamera(this::class.java.name))
            (getMap()?.releaseCameraLock(this::class.java.name))
            if (getMap()?.lockCamera(this::class.java.name) != null) {
                return
            }
        }
        // Reached when the map is unavailable while the fragment goes away
        logger().warn(LogTracking.FragmentNotAttachedToActivity()) { "ViewWillDisappear on ${this::class.java.name} has been called and map is null. Is activity attached?: ${this.activity != null}. If not, something went wrong" }
    }

    override fun showApplyingConfiguration(applyingConfiguration: MapConfiguration) {
        // The reset is queued as a map listener: it clears content, resets the presenter, hides
        // markers and only then applies the new configuration.
        if (isAttached) {
            getMap()?.setMapListener(
                callback = MapCallbackHolder(
                    block = { _ ->
                        getMap()?.clearMapContent()
                        getMapPresenterHolder()?.getMapPresenter()?.reset()
                        getMap()?.hideMarkers()
                        getMap()?.applyMapConfiguration(applyingConfiguration)
                    },
                    callerIdentifier = this::class.java.name,
                ),
            )
            getMap()?.setLoadingAssets(false)
        }

        // Compared with == against a default-constructed configuration; a match hides the overlay,
        // and any other value shows the journey details overlay, whether or not the fragment is
        // attached.
        if (applyingConfiguration == MapConfiguration()) {
            resetMapOverlay()
        } else {
            openJourneyDetails()
        }
    }

    /**
     * Does nothing when the activity is not a LormeRiaActivity. The same applies to
     * resetMapOverlay.
     */
    fun openJourneyDetails() {
        getJourneyActivityOrNull()?.showMapOverlay()
    }

    fun resetMapOverlay() {
        getJourneyActivityOrNull()?.hideMapOverlay()
    }

    fun hideMapView() {
        getActivityView()?.hide()
    }

    fun showMapView() {
        getActivityView()?.show()
        // Each call installs a new click listener that replaces the previous one.
        getActivityView()?.setOnClickListener {
            getJourneyActivityOrNull()?.restartRiderGame()
        }
    }

    fun moveToPoint(point: Point) {
        getMap()?.showUserLocation(point)
    }

    /**
     * Without a map the camera does not move and onCompletion is never called.
     */
    fun centerOnPoint(point: Point, onCompletion: () -> Unit) {
        getMap()?.moveCameraToPoint(
            point = point,
            onCompletion = onCompletion,
        )
    }

    fun updateDriverMarker(driverMarkerUpdate: DriverMarkerUpdate) {
        // A missing bearing is drawn as 0f.
        getMap()?.showMarkerAt(
            LatLng(driverMarkerUpdate.point.latitude, driverMarkerUpdate.point.longitude),
            driverMarkerUpdate.bearing ?: 0f,
        )

        if (isSliderTopAlignedFlag()) {
            // Re-fits only when all three hold: top-aligned, camera locked and sheet at stop 0.
            if (getMap()?.isCameraLocked() == true && slideUp?.isAtStop(0) == true) {
                centerOnMarkers()
            }
        }
    }

    /**
     * The block does not run here; it is registered as a map listener tagged with this class's
     * name, and it is dropped when there is no map.
     */
    fun runOnMap(block: (map: MapController) -> Unit) {
        getMap()?.let {
            it.setMapListener(
                MapCallbackHolder(
                    block = block,
                    callerIdentifier = this::class.java.name,
                ),
            )
        }
    }

    /**
     * Marks the sheet as top-aligned so that later driver updates keep the camera fitted.
     */
    fun centerOnMarkers() {
        getMap()?.fitBoundsForMarkerIdentifiers(getMarkersToFit())
        setSliderTopAligned(true)
    }

    open fun setSliderTopAligned(aligned: Boolean) {
        isSliderTopAligned = aligned
    }

    /**
     * The visible part is the container height minus contentPositionY; for example 1000 - 800 =
     * 200 is at the limit when getNoneValue() is 250, and any exception yields false.
     */
    fun isSliderAtLimit(): Boolean = try {
        getNoneValue() != SheetHeightMode.NONE.value &&
            (slideUp?.getSliderContainer()?.let { it.height - it.contentPositionY.toInt() } ?: 0) <= getNoneValue()
    } catch (e: Exception) {
        false
    }

    fun renderMarkers(
        markerIdentifiers: Collection<JourneyMarkerType>,
        nordaVanUI: NordaVanUI,
        isTappable: Boolean = true,
        completion: (OutcomeType) -> Unit = {},
    ) {
        // Unlike the QuaneVan overload, these markers are tappable by default.
        val toMapMarker =
            markerIdentifiers.map { markerFactory.buildJourneyMarkers(it, nordaVanUI, isTappable) }.flatten()
        // Uses the same deferred draw path as the QuaneVan overload.
        runOnMap { map ->
            map.drawMarkers(toMapMarker, completion)
        }
    }

    fun hideMapMarkers() {
        getMap()?.hideMarkers()
    }

    /**
     * Returns the empty default list unless a subclass overrides it.
     */
    open fun getMarkersList(): List<JourneyMarkerType> = markers

    companion object
}
