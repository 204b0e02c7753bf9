package featureflag

import be0.r_2
import com.cydaza.rider.domain.featureflag.FeatureFlag

interface LocalFeatureFlagsUseCase {
    /**
     * Implemented by FetchLocalFeatureFlags, which reads only locally held flags.
     */
    fun execute(): r_2<List<FeatureFlag>>
}
