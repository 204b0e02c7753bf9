package geofence

import be0.r_2
import com.cydaza.movo.domain.regions.ASRegion

interface GeofenceRegionSource {
  /**
   * Regions for one geofence key; GeofenceRegionRepository implements this from its cache.
   */
  fun findRegions(geofenceKey: String): r_2<List<ASRegion>>
}
