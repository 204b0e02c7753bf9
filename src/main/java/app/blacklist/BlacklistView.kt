/*
 * The view contract the blacklist presenter drives: showing the blacklist message and moving the
 * map camera.
 */
package app.blacklist

import app.map.MapPoint
import app.map.MapZoomLevel
import mvp.MvpView

interface BlacklistView : MvpView {
        fun showUserBlacklistInfo(info: UserBlacklistInformationState)
        fun moveMapTo(mapPoint: MapPoint, animated: Boolean, zoomLevel: MapZoomLevel)
}
