package assets

import dralaria.DralaRiaUI

/** A screen that shows the asset-sharing vehicles on its map. */
interface AssetsMarkerView {
    fun updateDralaRia(dralaRiaUI: DralaRiaUI)
    fun getAssetsOverlay(): AssetsMarkerOwner
}
