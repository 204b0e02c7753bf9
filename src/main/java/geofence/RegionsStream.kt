/*
 * Stream whose completion or error ends the observation of regions.
 */
package geofence

import io.reactivex.Completable

interface RegionsStream {
  fun observeRegions(): Completable
}
