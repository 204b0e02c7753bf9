/*
 * Lookup contract that returns the regions held under a geofence key.
 */
package geofence

import com.cydaza.movo.domain.regions.ASRegion
import io.reactivex.Observable

interface RegionLookup {
  fun findRegions(geofenceKey: String): Observable<List<ASRegion>>
}
