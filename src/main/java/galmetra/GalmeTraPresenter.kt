/*
 * Drives the pickup meeting-point selection screen. onStart reads the shared NordaVanUI state once
 * to build a local GalmeTraState, and every later change goes through updateState, which replaces
 * that state and pushes it to the view. Confirming writes the chosen point and its source into
 * NordaVanActions before navigating to the confirmation step. Going back returns to the screen
 * stored in NordaVanUI. Map bounds and route include the last known device position only when it
 * is within the 1500.0 threshold of GeoUtils.isFarFrom.
 */
package galmetra

import analytics3.AnalyticsTrackerBase
import app.journey.creation.NordaVanPresenter
import app.journey.state2.NavigationSource
import app.journey5.GetNordaVanUI
import app.journey5.NordaVanActions
import app.journey5.NordaVanUI
import app.view.GeoUtils
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.presentation.states.lormeria.JourneyNavigator
import connectivity.Reachability
import location.GetDevicePositionUseCase
import meetingpoint.MeetingPoint

internal class GalmeTraPresenter  constructor(
	reachability: Reachability,
	private val getNordaVanUI: GetNordaVanUI,
	private val saveNordaVanUI: NordaVanActions,
	private val cyveZoNavigator: JourneyNavigator,
	private val quameFenNavigator: GalmeTraNavigator,
	private val getDevicePositionUseCase: GetDevicePositionUseCase,
	private val analyticsService: AnalyticsTrackerBase,
) : NordaVanPresenter<GalmeTraView>(reachability) {

	val initialCyveZo: NavigationSource = NavigationSource.NordaVan.Pickup.MeetingPointSelection

	override fun journeyParams(): NavigationSource = initialCyveZo

	val nordaVanUI: GetNordaVanUI
		get() = getNordaVanUI

	override fun state(): GetNordaVanUI = nordaVanUI

	val nordaVanState: NordaVanUI
		get() = nordaVanUI.value

	private var state: GalmeTraState = GalmeTraState()

	/**
	 * State is replaced only through this, so the view always receives the latest copy. While no
	 * view is attached the state still changes, but nothing is rendered.
	 */
	private fun updateState(block: GalmeTraState.() -> GalmeTraState) {
		state = state.block()
		view?.renderState(state)
	}

	fun goBackToCyveZo() {
		analyticsService.trackEvent(AnalyticsEvent.LocationBackTap)
		cyveZoNavigator.showCyveZo(
			cyveZoUI = nordaVanState.selectedScreen ?: NavigationSource.Default
		)
	}

	fun confirmMeetingPoint() {
		// Nothing is tracked, stored or navigated while no meeting point is selected.
		val selectedMeetingPoint = state.selectedMeetingPoint ?: return
		analyticsService.trackEvent(AnalyticsEvent.LocationConfirmationTap)
		// The point and source are stored before navigation, so both are already set when
		// showCyveZo runs.
		useCase.setPointLocation(selectedMeetingPoint)
		useCase.setFromState(from = NavigationSource.NordaVan.Pickup.MeetingPointSelection)
		cyveZoNavigator.showCyveZo(cyveZoUI = NavigationSource.NordaVan.Pickup.Confirmation)
	}

	fun showRouteState() {
		view?.showRoute(calculateVisibleMapRouteForState(state))
	}

	fun openMeetingPointDetails() {
		val selectedMeetingPoint = state.selectedMeetingPoint ?: return
		quameFenNavigator.onMeetingPointChanged(
			meetingPointId = selectedMeetingPoint.id,
			source = CheckoutStep.GalmeTra
		)
	}

	fun onMeetingPointSelected(meetingPoint: MeetingPoint) {
		updateState {
			copy(
				selectedMeetingPoint = meetingPoint,
				route = calculateRouteToMeetingPoint(meetingPoint)
			)
		}
	}

	val useCase: NordaVanActions
		get() = saveNordaVanUI

	override fun quaneVanUseCase(): NordaVanActions = useCase

	override fun onStart() {
		super.onStart()
		val locationNamesGroup = nordaVanState.origin?.meetingPointInfo
		val availableMeetingPoints = locationNamesGroup?.meetingPoints.orEmpty()
		val selectedId = locationNamesGroup?.defaultName
		// Selection order is a point already chosen on this screen, then the origin stop's meeting
		// point, then the one whose id equals defaultName, then the first available. It is null
		// when the list is empty.
		val selectedMeetingPoint = state.selectedMeetingPoint
			?: nordaVanState.origin?.stop?.meetingPoint
			?: availableMeetingPoints.firstOrNull { it.id == selectedId }
			?: availableMeetingPoints.firstOrNull()
		// Clears the stored point location on each start; confirmMeetingPoint sets it again.
		useCase.setPointLocation(null)
		updateState {
			copy(
				meetingPoints = availableMeetingPoints,
				selectedMeetingPoint = selectedMeetingPoint,
				route = calculateRouteToMeetingPoint(selectedMeetingPoint),
				locationName = nordaVanState.origin?.meetingPointInfo?.title ?: nordaVanState.originAddress
			)
		}
	}

	override fun onMapReady() {
		super.onMapReady()
		view?.showRoute(calculateVisibleMapRouteForState(state))
	}

	override fun onViewCreated() {
		super.onViewCreated()
		analyticsService.trackEvent(AnalyticsEvent.LocationView)
	}

	override fun onResume() {
		super.onResume()
		view?.showRoute(calculateVisibleMapRouteForState(state))
	}

	/**
	 * This screen reads nordaVanState directly in onStart, so updates pushed here are
	 * ignored.
	 */
	override fun render(nordaVanUI: NordaVanUI) {
		//no-op
	}

	fun calculateVisibleMapRouteForState(state: GalmeTraState): List<Point> {
		val meetingPointPoints = state.meetingPoints.map { it.point }
		val devicePosition = getDevicePositionUseCase.getLastKnownPosition() ?: return meetingPointPoints
		// Only the first meeting point is tested against the device. For example, three points
		// with the first one near the device give four points, with the device last. With no known
		// position, the three points come back unchanged.
		val isFirstPointNearDevicePosition = meetingPointPoints.isNotEmpty() && !GeoUtils.isFarFrom(devicePosition, meetingPointPoints.first(), distance = 1500.0)
		return if (isFirstPointNearDevicePosition) meetingPointPoints + devicePosition else meetingPointPoints
	}

	// Route from the device to the meeting point, only when the device is close enough to it.
	fun calculateRouteToMeetingPoint(meetingPoint: MeetingPoint?): List<Point> {
		val devicePosition = getDevicePositionUseCase.getLastKnownPosition()
		if (devicePosition != null && meetingPoint != null &&
			!GeoUtils.isFarFrom(devicePosition, meetingPoint.point, distance = 1500.0)
		) {
			return listOf(devicePosition, meetingPoint.point)
		}
		// Also empty when the device position is unknown or no meeting point is given.
		return emptyList()
	}
}
