/*
 * Lists what the presenter can ask the screen to do: show a title, an address, a map marker or
 * point, content and errors, and confirm or close.
 */
package com.cydaza.rider.presentation.myplaces.addorupdate.detail.confirm

import androidx.annotation.DrawableRes
import app.map.MapPoint
import app.ui.TextResource
import presentation.base.StatefulScreen

interface ConfirmFavoritePickupPointView : StatefulScreen {
    fun showError()
    fun showAddress(address: TextResource)
    fun showTitle(title: String)
    fun showMarker(point: MapPoint, @DrawableRes marker: Int)
    fun showMapPoint(point: MapPoint)
    fun onConfirmed()
    fun showContent()
    fun close()
}
