/*
 * Drives the reservation detail screen: start subscribes to the journey stream by id, and each
 * emitted journey rebuilds the screen state (date, stops, detail rows, payment, banner) and then
 * requests a route whose encoded polyline is added to state when it arrives. The id and the latest
 * journey sit in lateinit fields, so handlers that read them need start to have run and a journey
 * to have been emitted, or the read throws. Cancelling goes through the cancel use case and then
 * asks the view for a cancel reason. The change flow first runs a check whose result picks which
 * dialog the view shows. Close and dismiss start a local journey termination without waiting for
 * it and finish the screen.
 */
package com.cydaza.rider.presentation.belberex.detail.reservation

import app.actions.Action
import app.actions.ActionRequested
import badpractices.GetRalleLioBadPracticesUseCase
import payment.BalanceDetails
import banner.BannerData
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import com.cydaza.rider.domain.state.Driver
import com.cydaza.rider.domain.state.Stop
import app.journey.state3.QuaneVan as RHQuaneVanUI
import com.cydaza.rider.presentation.belberex.detail.reservation.ReservationAction.ShowCancelActionDialog
import com.cydaza.rider.presentation.belberex.detail.reservation.ReservationAction.ShowCancelConfirmationDialog
import com.cydaza.rider.presentation.belberex.detail.reservation.ReservationAction.ShowCancelReasonDialog
import com.solvovo.passenger.android.R
import app.view.JourneyDateText
import app.view.reservationJustNow
import disposables.DisposableExtensions.addTo
import disposables.DisposableExtensions.keepAlive as fireAndForget
import app.map.MapPoint
import journeyevents.JourneyAnalyticsEvent
import navigation.FlowNavigator
import journeyinfo.JourneyDates
import journeyinfo.hasAssignedDriver
import journey3.QuaneVanFinder
import details.DetailRow
import logging.Logger
import app.navigation2.Navigator2
import paymentmethod.GetPaymentMethodInformation
import app.maproute.RouteSegment
import app.maproute.RouteSegmentFactory
import app.journey4.JourneyIdUpdateUseCase
import app.journey4.JourneyReservationCancelUseCase
import resources.ResourceProvider
import route.GetRouteUseCase
import app.route.Route as RouteResult
import app.journey.stop.JourneyStopUI
import app.threading.SchedulersProvider
import app.threading.applyCompletableScheduler
import app.threading.applyObservableScheduler
import analytics3.AnalyticsTrackerBase
import viewmodel.BaseViewModel
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

class ReservationPresenter(
    private val subscribeToRHStateById: QuaneVanFinder,
    private val getRoute: GetRouteUseCase,
    private val terminateReservation: JourneyReservationCancelUseCase,
    private val terminateJourneyLocally: JourneyIdUpdateUseCase,
    private val journeyDetailNavigator: FlowNavigator,
    private val navigator: Navigator2,
    private val analyticsService: AnalyticsTrackerBase,
    private val getPaymentMethodUseCase: GetPaymentMethodInformation,
    private val getRalleLioBadPracticesUseCase: GetRalleLioBadPracticesUseCase,
    private val resourcesProvider: ResourceProvider,
    private val threadScheduler: SchedulersProvider
) : BaseViewModel<ReservationQuaneVan, ReservationAction>(ReservationQuaneVan()) {

    /**
     * Set by every loadJourney and read by cancel, change, retry and exit, so those need start to
     * have run first.
     */
    private lateinit var id: String
    /**
     * Latest journey emitted by the finder, assigned at the top of updateJourney; used for
     * analytics, the cancel-reason dialog and the map screen.
     */
    private lateinit var reservationJourney: RHQuaneVanUI
    /**
     * Encoded route of the last loaded route, passed to the map screen; it stays null until a
     * route arrives.
     */
    private var polyline: String? = null
    /**
     * The journey subscription of the last loadJourney, replaced when start runs again on resume.
     */
    private var journeySubscription: Disposable? = null

    /**
     * Only pickup stops get a date text, built from the journey's start time; every other stop
     * gets null.
     */
    private fun RHQuaneVanUI.pickUpDateOf(stop: Stop) =
        startAt.takeIf { stop.isPickUp }
            ?.let { reservationJustNow(it) }

    /**
     * Same lookup, but against the stored reservationJourney, for callers that only hold the stop.
     */
    private fun Stop.pickUpDateOf() = reservationJourney.pickUpDateOf(this)

    /**
     * Copies the current state, so fields not set here, such as routeSegments, keep their previous
     * values; type always becomes Journey, replacing Idle or Error.
     */
    private fun buildReservationState(
        stopPoints: List<MapPoint>,
        journey: RHQuaneVanUI,
        dateText: String,
        stops: ImmutableList<JourneyStopUI>,
        details: ImmutableList<DetailRow>,
        driverCaption: String?,
        paymentDetails: BalanceDetails?,
        banner: BannerData?
    ): ReservationQuaneVan = state.copy(
        type = ReservationQuaneVan.Type.Journey,
        dateText = dateText,
        stopPoints = stopPoints.toImmutableList(),
        stops = stops,
        details = details,
        driverCaption = driverCaption,
        paymentDetails = paymentDetails,
        banner = banner,
        priceText = journey.price?.priceFormatted,
        priceLabel = resourcesProvider.getString(R.string.journey_reservation_detail_price_message)
    )

    /**
     * Runs on each journey emission: it derives all display values first, applies them in one
     * state update, and then starts a route load for this journey's stops.
     */
    private fun updateJourney(journey: RHQuaneVanUI) {
        reservationJourney = journey
        // The payment method is read synchronously on each emission; a null method leaves
        // paymentDetails null.
        val paymentMethod = getPaymentMethodUseCase.execute().paymentMethod
        val stopPoints = journey.stops.map { stop -> MapPoint(stop.point.latitude, stop.point.longitude) }
        val paymentDetails = paymentMethod?.let {
            BalanceDetails(
                description = it.formattedText,
                icon = it.icon
            )
        }
        val dateText = resourcesProvider.resolveText(JourneyDateText.journeyShortDateTime(journey.startAt))
        val stops = journey.stops.map {
            // Each stop receives its date through a lambda; only pickups produce one.
            JourneyStopUI.fromStop(it) { journey.pickUpDateOf(it) }
        }.toImmutableList()
        val details = buildDetailItems(journey)
        val driverCaption = unassignedDriverCaption(journey.driver)
        val banner = buildDriverBanner(journey.driver)

        updateState {
            buildReservationState(
                stopPoints = stopPoints,
                journey = journey,
                dateText = dateText,
                stops = stops,
                details = details,
                driverCaption = driverCaption,
                paymentDetails = paymentDetails,
                banner = banner
            )
        }
        loadRoute(journey)
    }

    /**
     * Runs the check for the current id on the configured schedulers; each emitted action opens
     * the action dialog, and an error falls back to the plain confirmation dialog.
     */
    private fun checkCancelBadPractices() {
        addTo(
            getRalleLioBadPracticesUseCase.execute(id)
                .applyObservableScheduler(threadScheduler)
                .subscribeBy(
                    onError = { error -> onBadPracticesCheckError(error) },
                    onNext = { action -> onBadPracticesChecked(action) }
                ),
            disposables
        )
    }

    private fun onBadPracticesCheckError(throwable: Throwable) {
        sendEvent(ShowCancelConfirmationDialog)
    }

    private fun onBadPracticesChecked(actionRequested: ActionRequested) {
        sendEvent(ShowCancelActionDialog(actionRequested))
    }

    /**
     * The banner exists only when a driver is assigned; with no driver, unassignedDriverCaption
     * supplies the caption instead, so the two are never both set.
     */
    private fun buildDriverBanner(driver: Driver?): BannerData? =
        driver?.let {
            BannerData(
                title = resourcesProvider.getString(R.string.user_journey_details_banner_assigned_driver_title),
                text = resourcesProvider.getString(R.string.user_journey_details_banner_assigned_driver_description),
                style = BannerData.Style.Featured,
            )
        }

    /**
     * Rows come in a fixed order: category if the product has a name, then driver, then brand and
     * plate together when a vehicle is present. For example, no product, a driver and a vehicle
     * give three rows: driver, brand, plate.
     */
    private fun buildDetailItems(journey: RHQuaneVanUI): ImmutableList<DetailRow> {
        val serviceCategory = journey.product?.name
        val driver = journey.driver
        val vehicle = journey.vehicle

        val details = mutableListOf<DetailRow>()

        serviceCategory?.let {
            details += DetailRow(
                title = resourcesProvider.getString(R.string.prev_journey_service_details_category),
                subtitle = it,
                false
            )
        }

        // The driver row is always added, either with the name or with the unassigned text, so the
        // list is never empty.
        if (driver != null) {
            details += DetailRow(
                title = resourcesProvider.getString(R.string.user_journey_details_driver_item),
                subtitle = driver.name,
                false
            )
        } else {
            details += DetailRow(
                title = resourcesProvider.getString(R.string.user_journey_details_driver_item),
                subtitle = resourcesProvider.getString(R.string.user_journey_details_banner_unassigned_driver_description),
                false
            )
        }

        vehicle?.let {
            details += DetailRow(
                title = resourcesProvider.getString(R.string.user_journey_details_brand_item),
                subtitle = it.name,
                false
            )

            details += DetailRow(
                title = resourcesProvider.getString(R.string.user_journey_details_plate_item),
                subtitle = it.plate,
                false
            )
        }

        return details.toImmutableList()
    }

    private fun unassignedDriverCaption(driver: Driver?): String? =
        if (driver == null) {
            resourcesProvider.getString(R.string.user_journey_details_banner_unassigned_driver_caption)
        } else {
            null
        }

    /**
     * The route is requested through all stop points in order; no scheduler is applied, so the
     * callbacks run on whatever thread getRoute emits on.
     */
    private fun loadRoute(journey: RHQuaneVanUI) {
        val stopPoints = journey.stops.map { it.point }
        addTo(
            getRoute(stopPoints).subscribeBy(
                { onRouteError(it) },
                { onRouteLoaded(it) }
            ),
            disposables
        )
    }

    private fun onRouteError(throwable: Throwable) {
        // A route failure is only logged; the journey state stays as it is and polyline keeps its
        // last value.
        Logger.forClass(this).logError(throwable) { "Error loading the route" }
    }

    private fun onRouteLoaded(route: RouteResult) {
        // The polyline is stored for the map screen before the state update.
        polyline = route.route
        val routeSegments = RouteSegmentFactory.encodedRouteToSegment(route.route, R.color.color_polyline)
        updateState { withRoutePolyline(routeSegments) }
    }

    /**
     * Replaces any earlier segments with this single one, so repeated route loads don't stack
     * lines.
     */
    private fun withRoutePolyline(segment: RouteSegment) =
        state.copy(
            routeSegments = persistentListOf(segment)
        )

    /**
     * Calling this again re-subscribes, because loadJourney first removes the previous journey
     * subscription.
     */
    fun start(journeyId: String) {
        loadJourney(journeyId)
    }

    fun onActionSelected(actionId: String) {
        // Only the cancel-reservation id is handled; any other id is ignored.
        when (actionId) {
            Action.ActionIds.CancelReservation.id() -> cancelReservation()
        }
    }

    /**
     * Tracks the click and then runs the check whose result decides the dialog; the reservation
     * itself is not touched here.
     */
    fun onChangeReservationClicked() {
        analyticsService.trackEvent(
            JourneyAnalyticsEvent.ChangeReservationClicked(
                journeyId = id,
                dateTime = JourneyDates.format(reservationJourney.startAt),
                fromStatus = reservationJourney.driver.hasAssignedDriver()
            )
        )
        checkCancelBadPractices()
    }

    fun onCancelReservationClicked() {
        cancelReservation()
    }

    fun onCloseClicked() {
        terminateLocallyAndExit()
    }

    fun onDismissClicked() {
        terminateLocallyAndExit()
    }

    fun onRetryClicked() {
        // Drops every subscription held in disposables, route and cancel calls included, before
        // subscribing to the journey again with the same id.
        disposables.clear()
        loadJourney(id)
    }

    fun openJourneyDetails() {
        analyticsService.trackEvent(JourneyAnalyticsEvent.OpenJourneyDetailsClicked)
        // Uses the first and last stops as origin and destination titles, so the journey needs at
        // least one stop, since first() throws on an empty list; routePath is null if no route has
        // loaded.
        journeyDetailNavigator.openJourneyMap(
            stops = reservationJourney.stops.map { stop ->
                JourneyStopUI.fromStop(stop) { stop.pickUpDateOf() }
            },
            originTitle = reservationJourney.stops.first().nameOrAddress,
            destinationTitle = reservationJourney.stops.last().nameOrAddress,
            routePath = polyline
        )
    }

    /**
     * Order matters: id is set first because the handlers read it, state goes to Idle until the
     * first emission, and the previous journey subscription is removed from disposables so only
     * one stream feeds updateJourney.
     */
    private fun loadJourney(journeyId: String) {
        id = journeyId
        updateState { withIdleState() }
        journeySubscription?.let { disposables.remove(it) }
        // The result of addTo is stored so that the next load can remove this subscription.
        journeySubscription = addTo(
            subscribeToRHStateById.findQuaneVan(journeyId).subscribeBy(
                onError = { onReservationLoadError(it) },
                onNext = ::updateJourney
            ),
            disposables
        )
    }

    private fun withIdleState() =
        state.copy(type = ReservationQuaneVan.Type.Idle)

    /**
     * Any load error switches type to Error and keeps the other state fields; onRetryClicked
     * reloads with the same id.
     */
    private fun onReservationLoadError(throwable: Throwable) {
        updateState { withErrorState() }
    }

    private fun withErrorState() =
        state.copy(type = ReservationQuaneVan.Type.Error)

    /**
     * id is captured once for both the analytics event and the request. Tracking happens before
     * the request, so it is recorded even if cancelling fails. Success leads to the cancel-reason
     * dialog with the stored journey, and failure leads to the cancel error event.
     */
    private fun cancelReservation() {
        val reservationId = id
        analyticsService.trackEvent(
            JourneyAnalyticsEvent.CancelReservationClicked(
                journeyId = reservationId,
                dateTime = JourneyDates.format(reservationJourney.startAt),
                fromStatus = reservationJourney.driver.hasAssignedDriver(),
            )
        )
        addTo(
            terminateReservation.cancelReservation(reservationId).subscribeBy(
                { onTerminateError(it) },
                { showCancelReasonDialog() }
            ),
            disposables
        )
    }

    private fun onTerminateError(throwable: Throwable) {
        sendEvent(ReservationAction.ShowCancelError)
    }

    private fun showCancelReasonDialog() {
        sendEvent(ShowCancelReasonDialog(reservationJourney))
    }

    /**
     * onErrorComplete swallows update errors, and the subscription is handed to fireAndForget
     * instead of to disposables.
     */
    private fun terminateLocallyAndExit() {
        // The local termination is not awaited: the screen closes right away
        fireAndForget(
            terminateJourneyLocally.updateJourneyId(id)
                .onErrorComplete()
                .applyCompletableScheduler(threadScheduler)
                .subscribe()
        )
        navigator.finish()
    }

}
