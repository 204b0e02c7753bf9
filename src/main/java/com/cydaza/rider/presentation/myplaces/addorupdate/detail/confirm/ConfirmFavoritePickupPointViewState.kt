/*
 * Holds the location being confirmed and the drawable resource of its map marker.
 */
package com.cydaza.rider.presentation.myplaces.addorupdate.detail.confirm

import androidx.annotation.DrawableRes
import app.viewstate.ViewState
import location.Location

data class ConfirmFavoritePickupPointViewState(val location: Location, @DrawableRes val marker: Int): ViewState
