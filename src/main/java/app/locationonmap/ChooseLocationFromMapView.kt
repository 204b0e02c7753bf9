/*
 * Screen contract driven by ChooseLocationFromMapPresenter: the show and hide methods switch map,
 * pin, address, confirm button, loading and error content, and the setters apply ScreenConfig
 * resources on attach.
 */
package app.locationonmap

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.map.MapPoint
import app.ui.TextResource
import bottomsheet.BottomSheetDialogConfiguration
import presentation.base.StatefulScreen

interface ChooseLocationFromMapView : StatefulScreen {
    fun showGeolocationError()
    fun showAddress(address: TextResource)
    fun showCameraMoving()
    fun showCenterPin()
    fun showMapPoint(mapPoint: MapPoint)
    fun showLoadingIndicator()
    fun showConfirmButton()
    fun setMarkerIcon(@DrawableRes resourceId: Int)
    /**
     * Takes no point; the presenter calls it right after showMapPoint, so it targets the point
     * just shown.
     */
    fun moveCameraToPoint()
    fun showDuplicateAlertDialog(configuration: BottomSheetDialogConfiguration)
    fun hideContent()
    fun setScreenTitle(@StringRes screenTitle: Int)
    fun setButtonText(@StringRes buttonText: Int)
    fun enableMapInteraction()
}
