/*
 * Draws markers for clustered assets on a GoogleMap. Single items get an icon built per provider,
 * and clusters get a label icon built from the formatted count; MarkerIconFactory builds both
 * kinds. Both kinds are stored in one BitmapDescriptorCache, so an icon is only created on a cache
 * miss. The cluster library calls the two onBefore hooks before it adds each marker.
 */
package asset.map

import android.content.Context
import dralaria.DralaRiaUI
import dralaria.MarkerIconFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer

class AssetClusterRenderer(
    private val context: Context,
    googleMap: GoogleMap,
    clusterManager: ClusterManager<AssetClusterItem>,
    private val bitmapDescriptorCache: BitmapDescriptorCache = BitmapDescriptorCache()
) :
    DefaultClusterRenderer<AssetClusterItem>(context, googleMap, clusterManager) {

    override fun onBeforeClusterItemRendered(
        item: AssetClusterItem,
        markerOptions: MarkerOptions
    ) {
        // Keyed by provider name only, so every item of the same provider reuses the first icon
        // built for it, even if its other fields differ.
        val bitmapDescriptor = bitmapDescriptorCache.getOrPut(item.dralaRiaUI.provider.name) {
            createItemIcon(item)
        }
        markerOptions
            .title(item.dralaRiaUI.type.rawValue + item.title)
            .anchor(markerOptions.anchorU, 0.75f)
            .icon(bitmapDescriptor)
    }

    override fun onBeforeClusterRendered(
        cluster: Cluster<AssetClusterItem>,
        markerOptions: MarkerOptions
    ) {
        val count = ClusterCountFormatter.format(cluster.size)
        // Clusters whose counts format to the same text share one icon; for example, sizes 23 and
        // 27 both give "+20" and map to the same cache entry.
        val bitmapDescriptor = bitmapDescriptorCache.getOrPut(count) {
            createClusterItemIcon(count, cluster)
        }

        markerOptions.anchor(markerOptions.anchorU, 0.75f).icon(bitmapDescriptor)
    }

    private fun createItemIcon(item: AssetClusterItem): BitmapDescriptor {
        return createAssetIcon(item.dralaRiaUI)
    }

    private fun createClusterItemIcon(
        numberOfAssets: String,
        cluster: Cluster<AssetClusterItem>
    ): BitmapDescriptor {
        // The label icon is built from the first item's asset, and because it is cached by count
        // text, later clusters with that text reuse it whatever their own items are.
        return createClusterIcon(numberOfAssets, cluster.items.first().dralaRiaUI)
    }

    fun createClusterIcon(
        numberOfAssets: String,
        dralaRiaUI: DralaRiaUI
    ): BitmapDescriptor {
        return MarkerIconFactory.createLabelMarker(context, numberOfAssets, dralaRiaUI)
    }

    fun createAssetIcon(dralaRiaUI: DralaRiaUI): BitmapDescriptor {
        return MarkerIconFactory.createMarkerIcon(context, dralaRiaUI)
    }

    companion object
}
