/*
 * Use case that returns the resource's local flag list with the SchedulersProvider threading
 * applied through applyObservableScheduler. It keeps no state beyond its two dependencies.
 */
package featureflag

import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler
import com.cydaza.rider.domain.featureflag.FeatureFlag
import io.reactivex.Observable

class FetchLocalFeatureFlags(
    private val threadScheduler: SchedulersProvider,
    private val featureFlagResource: FeatureFlagResource
) : LocalFeatureFlagsUseCase {

    override fun execute(): Observable<List<FeatureFlag>> {
        return featureFlagResource
            .fetchLocalFlags()
            .applyObservableScheduler(threadScheduler)
    }

}
