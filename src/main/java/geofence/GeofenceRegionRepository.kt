/*
 * Serves geofences from a string-keyed tiered cache, with the API fetch given as the fallback, and
 * turns a key's cached geofence into its region list.
 */
package geofence

import cache.RxTieredCache
import cache.withFallbackList
import cache.withValidation
import com.cydaza.movo.domain.regions.ASRegion
import com.cydaza.movo.domain.regions.AssetGeofence
import io.reactivex.Observable

class GeofenceRegionRepository(
  private val api: GeofenceApi,
  private val repository: RxTieredCache<String, AssetGeofence>
) : GeofenceRegionSource {

  /**
   * The chain is built at call time, so api.fetchGeofences() runs here and its Observable is
   * handed to withFallbackList.
   */
  fun observeGeofences(): Observable<List<AssetGeofence>> =
    repository
        .withValidation()
        .withFallbackList(api.fetchGeofences())

  override fun findRegions(geofenceKey: String): Observable<List<ASRegion>> =
    loadRegions(geofenceKey)

  /**
   * Each geofence the cache emits for the key is mapped to its regions field, giving one region
   * list per emission.
   */
  fun loadRegions(geofenceKey: String): Observable<List<ASRegion>> {
    val extractRegions: (AssetGeofence) -> List<ASRegion> = { it.regions }
    return repository
        .getReactive(geofenceKey)
        .map(extractRegions)
  }
}
