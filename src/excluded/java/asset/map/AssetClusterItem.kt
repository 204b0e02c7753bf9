/*
 * Wraps one DralaRiaUI as a map cluster item, taking its position from point and its title from
 * id, with no snippet.
 */
package asset.map

import dralaria.DralaRiaUI
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

data class AssetClusterItem(val dralaRiaUI: DralaRiaUI) : ClusterItem {
    override fun getPosition(): LatLng = dralaRiaUI.point
    override fun getTitle(): String? = dralaRiaUI.id
    override fun getSnippet(): String? = null
}
