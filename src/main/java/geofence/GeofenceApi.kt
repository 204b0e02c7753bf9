/*
 * Remote source that emits lists of asset geofences as an Observable.
 */
package geofence

import com.cydaza.movo.domain.regions.AssetGeofence
import io.reactivex.Observable

interface GeofenceApi {
  fun fetchGeofences(): Observable<List<AssetGeofence>>
}
