/*
 * Source of region lists looked up by a geofence key string.
 */
package geofence

import com.cydaza.movo.domain.regions.ASRegion
import io.reactivex.Observable

interface GeofenceRegionSource {
  fun findRegions(geofenceKey: String): Observable<List<ASRegion>>
}
