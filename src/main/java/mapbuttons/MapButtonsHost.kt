package mapbuttons

import com.cydaza.rider.presentation.map.SimpleMarkerOverMap

/**
 * The screen that holds the map with its pin, the buttons over it and the slider below it.
 */
interface MapButtonsHost {
    fun getSliderContainerId(): Int
    fun getSimpleMarkerOverMap(): SimpleMarkerOverMap
    fun showSecondaryActionButton()
    fun hideSecondaryActionButton()
    fun onMapMoved()
}
