package asset.map

import com.google.android.gms.maps.model.BitmapDescriptor

/**
 * Cache strategy
 *
 * === Asset providers case ===
 *
 * Single asset markers are created once per provider and reused.
 * Key = provider name
 *
 * === Cluster markers case ===
 *
 * Clusters with the same amount of assets are displayed in the same way,
 * so their icons are cached based on the displayed text.
 *
 * Key = displayed amount of assets in cluster
 * For example, with 8 items in cluster the displayed text would be " 8 ".
 */
class BitmapDescriptorCache {
    /**
     * Entries are never evicted, so the map gains one entry per distinct provider name and per
     * distinct count text.
     */
    val descriptors: MutableMap<String, BitmapDescriptor> = mutableMapOf()

    /**
     * The map is not synchronized, and defaultValue runs only when the key is absent.
     */
    fun getOrPut(key: String, defaultValue: () -> BitmapDescriptor): BitmapDescriptor {
        return descriptors.getOrPut(key, defaultValue)
    }
}
