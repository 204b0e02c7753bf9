package geofence

import app.threading.SchedulersProvider
import app.threading.applyCompletableScheduler
import be0.b_2

class ScheduledRegionsStream(
  private val resource: GeofenceRegionRepository,
  private val threadScheduler: SchedulersProvider
) : RegionsStream {

  /**
   * Wraps observeGeofences in b_2.A, then applies applyCompletableScheduler with threadScheduler.
   */
  override fun observeRegions(): b_2 = b_2.fromObservable(resource.observeGeofences()).applyCompletableScheduler(threadScheduler)
}
