package geofence

import be0.b_2

interface RegionsStream {
  /**
   * ScheduledRegionsStream implements this on top of GeofenceRegionRepository.
   */
  fun observeRegions(): b_2
}
