/*
 * Implements FeatureFlagUpdater by passing the flag to the resource's updateFlag and applying the
 * SchedulersProvider threading through applyObservableScheduler. It keeps no other state.
 */
package featureflag

import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler
import com.cydaza.rider.domain.featureflag.FeatureFlag
import io.reactivex.Observable

class UpdateFeatureFlag(
    private val threadScheduler: SchedulersProvider,
    private val featureFlagResource: FeatureFlagResource
) : FeatureFlagUpdater {

    override fun update(new: FeatureFlag): Observable<FeatureFlag> {
        return featureFlagResource
            .updateFlag(new)
            .applyObservableScheduler(threadScheduler)
    }

}
