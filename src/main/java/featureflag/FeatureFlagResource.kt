package featureflag

import be0.r_2
import com.cydaza.rider.domain.featureflag.FeatureFlag

interface FeatureFlagResource {

    fun fetchLocalFlags(): r_2<List<FeatureFlag>>

    fun fetchRemoteFlags(): r_2<List<FeatureFlag>>

    /**
     * Synchronous and non-null, unlike the stream-returning fetch and update methods.
     */
    fun getFlag(name: FeatureFlagKey): FeatureFlag

    fun updateFlag(newFlag: FeatureFlag): r_2<FeatureFlag>
}
