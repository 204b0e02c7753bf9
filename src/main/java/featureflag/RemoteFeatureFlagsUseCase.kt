package featureflag

import be0.r_2
import com.cydaza.rider.domain.featureflag.FeatureFlag

interface RemoteFeatureFlagsUseCase {

    /**
     * Same signature as the local use case; the distinct type lets injection tell them apart.
     */
    fun execute(): r_2<List<FeatureFlag>>

}
