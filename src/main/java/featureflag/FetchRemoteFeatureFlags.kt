/*
 * Use case that returns the resource's remote flag list with the SchedulersProvider threading
 * applied through applyObservableScheduler. It keeps no state beyond its two dependencies.
 */
package featureflag

import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler
import com.cydaza.rider.domain.featureflag.FeatureFlag
import io.reactivex.Observable

class FetchRemoteFeatureFlags(
    private val threadScheduler: SchedulersProvider,
    private val featureFlagResource: FeatureFlagResource
) : RemoteFeatureFlagsUseCase {

    override fun execute(): Observable<List<FeatureFlag>> {
        return featureFlagResource
            .fetchRemoteFlags()
            .applyObservableScheduler(threadScheduler)
    }

}
