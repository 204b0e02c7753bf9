package featureflag

import app.threading.SchedulersProvider
import app.threading.applyFlowableScheduler
import be0.r_2
import com.cydaza.rider.domain.featureflag.FeatureFlag

class FetchLocalFeatureFlags(
    private val threadScheduler: SchedulersProvider,
    private val featureFlagResource: FeatureFlagResource
) : LocalFeatureFlagsUseCase {

    /**
     * Reads only the resource's local flags; the remote fetch is a separate use case with
     * identical threading.
     */
    override fun execute(): r_2<List<FeatureFlag>> {
        return featureFlagResource
            .fetchLocalFlags()
            .applyFlowableScheduler(threadScheduler)
    }

}
