/*
 * Screen where the user picks a meeting point from a wheel picker while the map shows the points
 * and a walking route. The presenter pushes a GalmeTraState into renderState, which sets the
 * picker bounds, the buttons and the title directly and then assigns three delegated properties.
 * Their setters update the picker labels, draw the markers and draw the route. When the markers
 * are drawn, the presenter is told through showRouteState. Picker changes, button taps and back
 * presses all go back to the presenter.
 */
package galmetra

import android.content.Context
import android.view.View
import androidx.annotation.LayoutRes
import base.BaseFragment
import com.cydaza.rider.databinding.FragmentGalmeTraBinding
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.presentation.customviews.map.MapMarker
import com.cydaza.rider.presentation.toolbar.ToolbarConfiguration
import com.cydaza.slideup.SliderContainer
import com.solvovo.passenger.android.R
import domain.MeetingPoint
import app.map.MapPoint
import app.map.MapPointBounds
import app.lifecycle2.InjectPresenter
import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import presentation.base.OutcomeType
import app.maproute.RouteSegmentFactory
import routing.RouteMode
import viewbinding.ViewBindingProperty as FragmentBindingDelegate
import viewutils.setOnSafeClickListener as setSafeClickListener

internal class GalmeTraFragment : BaseFragment(), GalmeTraView {

    /**
     * Assigned in onAttach, so it is set before any view callback that uses it.
     */
    @InjectPresenter
    override lateinit var presenter: GalmeTraPresenter

    @LayoutRes
    override fun getLayoutId(): Int = R.layout.fragment_pick_meeting_point

    /**
     * Bound to the fragment's current view, so it is only usable while that view exists.
     */
    private val binding by FragmentBindingDelegate(this, FragmentGalmeTraBinding::bind)

    override fun getToolbarConfig() = toolbarConfig

    private val toolbarConfig = ToolbarConfiguration(ToolbarConfiguration.LeftIcon.FLOATING)

    override fun getSliderConfig(): SliderContainer.SliderContainerEvent = sliderConfig

    private val sliderConfig = SliderContainer.SliderConfig(false, 12.0f)

    override fun onViewReady() {
        super.onViewReady()

        // Without wrapping, scrolling stops at the first and last meeting point instead of cycling
        // around.
        this.disableWheelWrap()
    }

    override fun onBackPressed(): Boolean {
        presenter.goBackToCyveZo()

        return true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        presenter = createPresenter() as GalmeTraPresenter
    }

    override fun onResume() {
        super.onResume()

        // The route delegate redraws only when the route changes, so resuming draws the stored
        // route explicitly; a null route skips drawing.
        route?.let { drawRoute(it) }
    }

    override fun showRoute(bounds: List<Point>) {
        // Each domain Point is converted to a MapPoint, and the map, if present, fits its camera
        // to the bounds of all of them.
        getMap()?.fitBounds(MapPointBounds(bounds.map { MapPoint(it) }), 36)
    }

    override fun renderState(state: GalmeTraState) {
        binding.apply {
            pointPicker.apply {
                minValue = 0
                // The last valid index equals the count minus one, with a floor of zero. For
                // example, 3 points give a maxValue of 2, and an empty list gives 0 instead of -1.
                maxValue = state.meetingPoints.count().minus(1).coerceAtLeast(0)
                // indexOfFirst returns -1 when nothing is selected or the id is not in the list,
                // and that is raised to 0. A selected id that matches the third point gives 2.
                value = state.meetingPoints.indexOfFirst { it.id == state.selectedMeetingPoint?.id }
                    .coerceAtLeast(0)
            }

            confirmButton.apply {
                // Both buttons are enabled only while the state has a selected meeting point.
                isEnabled = state.hasSelectedMeetingPoint
                // The listener is replaced on each render. It uses a plain click listener, unlike
                // the instructions button.
                setOnClickListener { onPickButtonClick(it) }
            }

            showInstructionsButton.apply {
                isEnabled = state.hasSelectedMeetingPoint
                setSafeClickListener { onInstructionsClick(it) }
            }

            title.text = state.locationName
        }

        // These assignments go through the delegates below, which refresh the picker labels, the
        // map markers and the route.
        this.displayedValues = state.meetingPoints
        this.route = state.route
        // Unselected points become destination markers, followed by at most one meeting point
        // marker. For example, 3 points with one selected give 2 destination markers and 1 meeting
        // point marker.
        this.markers = buildOtherMeetingPointMarkers(
            state.meetingPoints, state.selectedMeetingPoint
        ) + buildSelectedMarkers(state.selectedMeetingPoint)
    }

    private fun drawRoute(route: List<Point>?) {
        // A null or empty route calls hideMarkers on the map and draws no route.
        if (route.isNullOrEmpty()) {
            getMap()?.hideMarkers()
            return
        }

        // The whole route becomes a single walking segment, passed to showNewRoutes.
        val buildSegment = RouteSegmentFactory.pointsToSegment(route, R.color.color_polyline)
        getMap()?.showNewRoutes(RouteMode.WALKING, listOf(buildSegment))
    }

    private fun updatePicker(meetingPoints: List<MeetingPoint>) {
        binding.pointPicker.apply {
            // The labels follow the list order, so each picker index is also an index into
            // meetingPoints.
            displayedValues = meetingPoints.map { it.name }.toTypedArray()

            // The listener captures this list, so newVal is resolved against the same list the
            // labels came from.
            setOnValueChangedListener { _, _, newVal ->
                onPickerValueChanged(meetingPoints, newVal)
            }
        }
    }

    private fun drawMarkers(markers: List<MapMarker>) {
        // onMarkersDrawn is called back once the map has drawn the markers.
        getMap()?.drawMarkers(markers, ::onMarkersDrawn)
    }

    private fun buildSelectedMarkers(meetingPoint: MeetingPoint?): List<MapMarker> {
        return if (meetingPoint != null) {
            listOf(
                MapMarker.createMeetingPointMarker(
                    MapPoint(meetingPoint.point), meetingPoint.id
                )
            )
        } else emptyList()
    }

    private fun buildOtherMeetingPointMarkers(
        meetingPoints: List<MeetingPoint>, selectedMeetingPoint: MeetingPoint?
    ): List<MapMarker> {
        // Points are matched to the selection by id, not by object identity.
        return meetingPoints
            .filter { it.id != selectedMeetingPoint?.id }
            .map { MapMarker.createDestinationPointMarker(MapPoint(it.point)) }
    }

    private fun disableWheelWrap() = binding.pointPicker.setWrapSelectorWheel(false)

    private fun onPickerValueChanged(meetingPoints: List<MeetingPoint>, index: Int) {
        // The index comes from the picker, whose labels were built from this same list.
        presenter.onMeetingPointSelected(meetingPoints[index])
    }

    private fun onPickButtonClick(@Suppress("UNUSED_PARAMETER") view: View) =
        presenter.confirmMeetingPoint()

    private fun onInstructionsClick(@Suppress("UNUSED_PARAMETER") view: View) =
        presenter.openMeetingPointDetails()

    /**
     * The outcome is ignored, so the presenter is notified whatever the drawing result was.
     */
    private fun onMarkersDrawn(@Suppress("UNUSED_PARAMETER") outcomeType: OutcomeType) =
        notifyPresenterMapReady()

    private fun notifyPresenterMapReady() = presenter.showRouteState()

    /**
     * Delegates.observable runs on every assignment, so each render rebuilds the picker labels
     * even when the list is equal.
     */
    private var displayedValues: List<MeetingPoint> by Delegates.observable(emptyList()) { _, old, new ->
        if (old != null) {
            updatePicker(new)
        }
    }

    /**
     * Each render redraws all markers, because this observer also runs on every assignment.
     */
    private var markers: List<MapMarker> by Delegates.observable(emptyList()) { _, old, new ->
        if (old != null) {
            drawMarkers(new)
        }
    }

    /**
     * The route starts as an empty list, and unlike the two properties above, it redraws only when
     * a different route is assigned.
     */
    private var route: List<Point>? by RouteDelegate(emptyList(), this)

    /**
     * Holds a reference to the fragment so its setter can call the private drawRoute.
     */
    private class RouteDelegate(
        private var value: List<Point>?, private val fragment: GalmeTraFragment
    ) : ReadWriteProperty<Any?, List<Point>?> {

        override fun getValue(thisRef: Any?, property: KProperty<*>): List<Point>? = value

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: List<Point>?) {
            // Lists are compared element by element through equals, so an equal new list does not
            // trigger a redraw.
            if (this.value != value) {
                this.value = value
                fragment.drawRoute(value)
            }
        }
    }
}
