/*
 * Warms up the map component by creating a MapView and running it through create, pause and
 * destroy, with the provider's schedulers applied. Any Exception is swallowed, so such a failure
 * still completes the step.
 */
package app.splash

import android.content.Context

import app.threading.SchedulersProvider
import app.threading.applyCompletableScheduler


import com.google.android.gms.maps.MapView
import io.reactivex.Completable

class MapPreloader(
    private val context: Context,
    private val threadScheduler: SchedulersProvider
) : MapPreloadSource {
    override fun invoke(): Completable {
        return Completable.fromAction {
            try {
                MapView(context).apply {
                    // Null means no saved state is restored.
                    onCreate(null)
                    onPause()
                    onDestroy()
                }
            } catch (exception: Exception) {
                // Do nothing
            }
        }.applyCompletableScheduler(threadScheduler)
    }

}
