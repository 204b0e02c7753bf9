/*
 * Drives a screen where the user confirms a favourite place on a map, starting from a location and
 * marker it reads from a view state. Map moves come in through onPointChanged and go into a relay.
 * The stream on that relay first tells the view it is confirmed and closing, then getStop turns
 * each point into a stop result. A resolved stop, or a location carried inside a
 * HereLocationException, becomes selectedLocation and is shown as an address. saveLocation and the
 * unexpected-destroy path both hand that selection to the navigator, so one of those display steps
 * must run first.
 */
package com.cydaza.rider.presentation.myplaces.addorupdate.detail.confirm

import app.journey3.JourneyStops
import app.map.MapPoint
import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler
import app.ui.TextResource
import app.viewstate.ViewStateReader
import io.reactivex.rxkotlin.subscribeBy
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.journey.Stop
import com.solvovo.passenger.android.R
import errors.HereLocationException
import location.Location
import location.StopToLocationMapper
import logging.Logger
import presentation.base2.BasePresenter
import reactive.BoundsSubject
import io.reactivex.rxkotlin.addTo
import resources.ResourceProvider
import result.Result2

class ConfirmFavoritePickupPointPresenter(
    private val navigator: ConfirmFavoritePickupNavigator,
    private val stateLoader: ViewStateReader,
    private val getStop: JourneyStops,
    private val resourceProvider: ResourceProvider,
    private val threadScheduler: SchedulersProvider
) : BasePresenter<ConfirmFavoritePickupPointView>() {

    /**
     * Lazy, so the state is consumed only on first use; the non-null assertion throws if the
     * reader holds no state for this view.
     */
    private val viewState by lazy { createViewState() }
    /**
     * Set only by showSelectedLocation; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var selectedLocation: Location
    private val pointRelay = BoundsSubject<Point>()

    private fun createViewState() = stateLoader.consumeState<ConfirmFavoritePickupPointViewState>(ConfirmFavoritePickupPointView::class)!!

    private fun onPointConfirmed(point: Point) {
        view?.close()
        view?.onConfirmed()
    }

    override fun onResume2() {
        super.onResume2()
        subscribeToPoints()
        showTitle()
    }

    fun showPointOnMap(point: Point) {
        view?.showMapPoint(MapPoint(point))
    }

    fun showLocation() {
        view?.showMarker(MapPoint(viewState.location.point), viewState.marker)
        showSelectedLocation(viewState.location)
    }

    fun saveLocation() {
        navigator.returnLocation(selectedLocation)
    }

    private fun showSelectedLocation(location: Location) {
        selectedLocation = location
        // A null name or address becomes an empty string, and a null complement falls back to an
        // empty string in the same way.
        view?.showAddress(TextResource(
                R.string.my_places_address_parametrized to arrayOf(
                    location.name.orEmpty(),
                    location.complement ?: "",
                    location.address.orEmpty())))
        view?.showContent()
    }

    override fun handleUnexpectedOnDestroy() {
        super.handleUnexpectedOnDestroy()
        navigator.navigateToConfirm(selectedLocation, viewState.marker)
    }

    fun refreshLocation() {
        showLocation()
    }

    fun centerOnPoint() {
        showPointOnMap(viewState.location.point)
    }

    fun onPointChanged(point: Point) {
        // Accuracy is forced to 0f before the point enters the stream; every other field is kept.
        pointRelay.emit(point.copy(accuracy = 0f))
    }

    private fun showTitle() {
        // home and work fill the same title template with their own label; any other type gets the
        // favourites title.
        val title = when(viewState.location.type) {
            "home" -> resourceProvider.getString(R.string.my_places_adjust_direction_modal_view_title, resourceProvider.getString(R.string.my_places_home))
            "work" -> resourceProvider.getString(R.string.my_places_adjust_direction_modal_view_title, resourceProvider.getString(R.string.my_places_work))
            else -> resourceProvider.getString(R.string.my_places_adjust_direction_modal_view_title_for_favorites)
        }
        view?.showTitle(title)
    }

    /**
     * Each resume adds one more subscription to subscriptions. An onError ends this stream, so
     * later points are not resolved until the next subscribe.
     */
    private fun subscribeToPoints() {
        pointRelay
            .observable()
            .doOnNext(::onPointConfirmed)
            .let { getStop.resolveStopStream(it) }
            .applyObservableScheduler(threadScheduler)
            .subscribeBy(
                onError = ::onStopLoadError,
                onNext = ::onStopResult
            )
            .addTo(subscriptions)
    }

    private fun onStopResult(result: Result2<Throwable, Stop>) {
        result.fold(::onStopLoaded, ::onStopError)
    }

    private fun onStopError(error: Throwable) {
        // The error may still carry a usable location
        val location = (error as? HereLocationException)?.result?.location
        // Without a carried location the view only shows its error state, and selectedLocation
        // keeps its previous value.
        if (location != null) {
            showSelectedLocation(location)
        } else {
            view?.showError()
        }
    }

    private fun onStopLoaded(stop: Stop) {
        showSelectedLocation(StopToLocationMapper.map(stop))
    }

    private fun onStopLoadError(throwable: Throwable) {
        // Only logs; the view is not updated.
        Logger.of(this).error { "Error getting the stop" }
    }
}
