/*
 * Shared default for entering the add-or-update place flow: an implementer supplies a navigator
 * and a state writer, and goToFavoriteFlow uses both in a fixed order.
 */
package app.myplaces.flow

import app.navigation2.Navigator2
import app.viewstate.ViewStateWriter
import placeconfig.PlaceConfiguration
import com.cydaza.rider.presentation.myplaces.addorupdate.AddOrUpdatePlaceFlowActivity
import com.solvovo.passenger.android.R
import placeflow.PlaceFlowContract
import placeflow.PlaceFlowViewState

interface PlaceFlowNavigator {

    val activityNavigator: Navigator2
    val viewStateSaver: ViewStateWriter

    fun goToFavoriteFlow(placeConfiguration: PlaceConfiguration, duplicateFlag: Boolean = false) {
        // The configuration and duplicate flag are stored under PlaceFlowContract first. Then
        // AddOrUpdatePlaceFlowActivity is opened with push_slide_in as its entering animation.
        viewStateSaver.saveState(
            PlaceFlowContract::class,
            PlaceFlowViewState(placeConfiguration, duplicateAlertFlag = duplicateFlag)
        )
        activityNavigator.navigateTo(
            AddOrUpdatePlaceFlowActivity::class.java,
            animationIn = R.anim.push_slide_in,
            animationOut = R.anim.no_animation
        )
    }
}
