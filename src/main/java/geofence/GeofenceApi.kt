package geofence

import be0.r_2
import com.cydaza.movo.domain.regions.AssetGeofence

/**
 * Remote source that GeofenceRegionRepository.observeGeofences passes to withFallbackList.
 */
interface GeofenceApi {
  fun fetchGeofences(): r_2<List<AssetGeofence>>
}
