package featureflag

import app.threading.SchedulersProvider
import app.threading.applyFlowableScheduler
import be0.r_2
import com.cydaza.rider.domain.featureflag.FeatureFlag

class UpdateFeatureFlag(
    private val threadScheduler: SchedulersProvider,
    private val featureFlagResource: FeatureFlagResource
) : FeatureFlagUpdater {

    /**
     * Delegates to the resource and adds only the threading chosen by the injected
     * threadScheduler.
     */
    override fun update(new: FeatureFlag): r_2<FeatureFlag> {
        return featureFlagResource
            .updateFlag(new)
            .applyFlowableScheduler(threadScheduler)
    }

}
