/*
 * Passes navigation data through ViewStateWriter: state is saved under a view's class key, and the
 * target screen reads it back from there. showPickupPointConfirm saves first and then starts the
 * activity.
 */
package draberen

import androidx.annotation.DrawableRes
import com.cydaza.rider.presentation.myplaces.addorupdate.detail.confirm.ConfirmFavoritePickupPointActivity
import com.cydaza.rider.presentation.myplaces.addorupdate.detail.confirm.ConfirmFavoritePickupPointView
import com.cydaza.rider.presentation.myplaces.addorupdate.detail.confirm.ConfirmFavoritePickupPointViewState
import geolocation.Location
import app.navigation2.Navigator2
import places.PlaceConfiguration
import app.viewstate.ViewStateWriter

open class DrabeRenNavigator(
    private val viewStateSaver: ViewStateWriter,
    private val activityNavigator: Navigator2
) {

    fun showPickupPointConfirm(location: Location, @DrawableRes marker: Int) {
        // Saved before navigateTo so the confirm screen finds its location and marker when it
        // starts.
        viewStateSaver.saveState(
            ConfirmFavoritePickupPointView::class,
            ConfirmFavoritePickupPointViewState(location, marker)
        )
        activityNavigator.navigateTo(ConfirmFavoritePickupPointActivity::class.java)
    }

    /**
     * Only stores the configuration for DrabeRenContract with the alert flag off. It does not
     * navigate anywhere.
     */
    fun openPlaceConfiguration(placeConfiguration: PlaceConfiguration) {
        viewStateSaver.saveState(
            DrabeRenContract::class,
            DrabeRenViewState(placeConfiguration)
        )
    }
}
