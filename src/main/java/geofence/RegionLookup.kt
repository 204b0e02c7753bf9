package geofence

import be0.r_2
import com.cydaza.movo.domain.regions.ASRegion

interface RegionLookup {
  /**
   * Same signature as GeofenceRegionSource; DelegatingRegionLookup bridges the two.
   */
  fun findRegions(geofenceKey: String): r_2<List<ASRegion>>
}
