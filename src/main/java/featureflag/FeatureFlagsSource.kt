package featureflag

import be0.r_2
import com.cydaza.rider.domain.featureflag.FeatureFlag

interface FeatureFlagsSource {
    /**
     * Delivers every flag at once as a single list.
     */
    fun fetchAllFlags(): r_2<List<FeatureFlag>>
}
