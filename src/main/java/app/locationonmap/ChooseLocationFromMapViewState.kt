/*
 * Saved screen state: the ScreenConfig to use and, optionally, the point where the map starts.
 */
package app.locationonmap

import screenconfig.ScreenConfig
import app.viewstate.ViewState
import com.cydaza.rider.domain.deviceposition.model.Point

data class ChooseLocationFromMapViewState(
        val locationScreenConfig: ScreenConfig,
        val locationOnMap: Point? = null
) : ViewState
