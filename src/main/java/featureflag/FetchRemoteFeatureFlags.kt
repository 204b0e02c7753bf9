package featureflag

import app.threading.SchedulersProvider
import app.threading.applyFlowableScheduler
import be0.r_2
import com.cydaza.rider.domain.featureflag.FeatureFlag

class FetchRemoteFeatureFlags(
    private val threadScheduler: SchedulersProvider,
    private val featureFlagResource: FeatureFlagResource
) : RemoteFeatureFlagsUseCase {

    /**
     * Mirrors the local use case but calls fetchRemoteFlags; threading comes from the injected
     * SchedulersProvider.
     */
    override fun execute(): r_2<List<FeatureFlag>> {
        return featureFlagResource
            .fetchRemoteFlags()
            .applyFlowableScheduler(threadScheduler)
    }

}
