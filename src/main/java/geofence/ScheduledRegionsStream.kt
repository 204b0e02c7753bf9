/*
 * Turns the repository's geofence stream into a Completable, so subscribers see only completion or
 * error and never the geofence lists themselves. The threading comes from threadScheduler.
 */
package geofence

import app.threading.SchedulersProvider
import app.threading.applyCompletableScheduler
import io.reactivex.Completable

class ScheduledRegionsStream(
  private val resource: GeofenceRegionRepository,
  private val threadScheduler: SchedulersProvider
) : RegionsStream {

  /**
   * Wraps observeGeofences in Completable.fromObservable, then applies applyCompletableScheduler with threadScheduler.
   */
  override fun observeRegions(): Completable = Completable.fromObservable(resource.observeGeofences()).applyCompletableScheduler(threadScheduler)
}
