package mibenix.booked

import advertising.Advertisement
import app.map.MapPoint
import com.cydaza.rider.domain.deviceposition.model.Point
import journeyui.Journey2
import mvp.MvpView

/** The booked sheet of a shared vehicle, as JourneyStartPresenter drives it. */
interface MibeNixBookedView : MvpView {
    fun showJourney(journey: Journey2)
    /** The cancel confirmation's keep answer: the booking stays as shown. */
    fun showJourneyInfo(journey: Journey2?)
    /** The cancel confirmation, whose confirming calls JourneyStartPresenter.requestCancel. */
    fun hideActions()
    fun showRemainingTime(seconds: Long)
    fun showTimeoutDialog(onAccept: () -> Unit)
    fun setStartEnabled(isEnabled: Boolean)
    fun setCancelEnabled(isEnabled: Boolean)
    fun setCloseToAsset(isClose: Boolean)
    fun showLoading(isLoading: Boolean)
    fun showActionError()
    fun showTootLoading(isLoading: Boolean)
    fun showTootError()
    fun showConnectionError()
    fun hideError()
    fun drawWalkingRoute(polyline: String)
    fun moveCamera(point: MapPoint, animated: Boolean)
    fun fitCameraToPoints(points: List<Point>)
    fun renderAdBanner(advertisement: Advertisement?)
}
