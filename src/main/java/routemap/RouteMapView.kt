package routemap

/**
 * A screen that shows a walking route on the map (the asset-sharing checkout's route to the
 * vehicle).
 */
interface RouteMapView : mvp.MvpView {
    /** The sheet shows again: the map takes up its route and markers. */
    fun resumeMap()
}
