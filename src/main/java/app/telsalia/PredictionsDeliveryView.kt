/*
 * Defines the calls a presenter makes to drive the predictions sheet. These cover the title,
 * banners, vehicles on the map, camera position, the low GPS message, the action button and
 * closing the sheet.
 */
package app.telsalia

import app.banner.content.BannerViewContent
import app.journey.creation.ScrollListener
import app.analytics.events.PredictionsState
import app.map.MapPoint
import app.map.MapZoomLevel
import app.ui.TextResource
import com.cydaza.rider.presentation.customviews.map.MapMarker
import com.cydaza.rider.presentation.states.lormeria.ButtonModel
import mvp.MvpView

interface PredictionsDeliveryView : ScrollListener, MvpView {

    fun showBanner(bannerContent: BannerViewContent)

    fun setTitle(title: TextResource)

    fun showVehicles(vehicles: Collection<MapMarker>)

    /**
     * Hands over the current list state, which the implementation keeps for later sizing.
     */
    fun setState(state: PredictionsState)

    fun showMapPoint(mapPoint: MapPoint, animated: Boolean, zoomLevel: MapZoomLevel)

    fun collapseSheet()

    fun dismissLowGpsMessage()

    fun removeVehicles(vehicles: Collection<MapMarker>)

    fun showLowGpsMessage()

    fun dismissSheet()

    fun showActionButton(button: ButtonModel)

    fun hideActionButton()

    fun hideBanner()
}
