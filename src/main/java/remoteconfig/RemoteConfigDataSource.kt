/*
 * Wraps Firebase Remote Config. Reads give the active value for a name, and fetch turns the
 * task-based fetchAndActivate into an Rx Single.
 */
package remoteconfig

import app.threading.ThreadExecutor
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.reactivex.Single
import settings.RemoteSetting

/** The remote settings of Firebase Remote Config; a fetch activates what it brings. */
class RemoteConfigDataSource(
    private val remoteConfig: FirebaseRemoteConfig,
    private val threadExecutor: ThreadExecutor
) : RemoteSetting {

    /**
     * Returns the value that is active at call time. Fetched values show up only once they are
     * activated.
     */
    override fun getString(name: String): String = remoteConfig.getString(name)

    /**
     * Each subscription starts a new fetch. The Single emits whether fetched values were
     * activated, and the listeners run on threadExecutor. tryOnError drops the error if the
     * subscriber has already left.
     */
    override fun fetch(): Single<Boolean> = Single.create { emitter ->
        remoteConfig.fetchAndActivate()
            .addOnSuccessListener(threadExecutor) { activated -> emitter.onSuccess(activated) }
            .addOnFailureListener(threadExecutor) { error -> emitter.tryOnError(error) }
    }
}
