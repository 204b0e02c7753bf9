package syrevan

import app.map.MapPoint
import app.map.MapZoomLevel
import mvp.MvpView

/** The estimation-error sheet as its presenter drives it: the error's content and the map's camera. */
interface NotificationBadge : MvpView {
    fun onStateChanged(state: FormAction)

    fun animateMapTo(mapPoint: MapPoint, animated: Boolean, zoomLevel: MapZoomLevel)
}
