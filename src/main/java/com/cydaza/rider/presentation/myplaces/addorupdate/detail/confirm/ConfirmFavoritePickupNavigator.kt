/*
 * Moves the confirm-pickup screen forward through saved state. It either writes the view state
 * that opens the map confirmation, or writes the chosen location as a result and then goes back.
 */
package com.cydaza.rider.presentation.myplaces.addorupdate.detail.confirm

import androidx.annotation.DrawableRes
import location.Location2
import draberen.DrabeRenAction
import draberen.DrabeRenContract
import app.navigation2.Navigator2
import viewstate.StateWriter
import app.viewstate.ViewStateWriter

open class ConfirmFavoritePickupNavigator(
    private val viewStateSaver: ViewStateWriter,
    private val resultStateSaver: StateWriter,
    private val activityNavigator: Navigator2,
) {
    /**
     * Saves the location and marker drawable under the confirmation view's key. Nothing is
     * navigated here.
     */
    fun navigateToConfirm(location: Location2, @DrawableRes pickupMarkerView: Int) {
        viewStateSaver.saveState(
            ConfirmFavoritePickupPointView::class,
            ConfirmFavoritePickupPointViewState(location, pickupMarkerView),
        )
    }

    fun returnLocation(location: Location2) {
        // The result is written before goBack, so the previous screen can read the location when
        // it resumes.
        resultStateSaver.saveState(DrabeRenContract::class, DrabeRenAction.LocationAction(location))
        activityNavigator.goBack()
    }
}
