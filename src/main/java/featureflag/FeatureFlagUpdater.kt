package featureflag

import be0.r_2
import com.cydaza.rider.domain.featureflag.FeatureFlag

interface FeatureFlagUpdater {
    /**
     * The override in UpdateFeatureFlag names this parameter new, so named arguments depend on the
     * static type.
     */
    fun update(flag: FeatureFlag): r_2<FeatureFlag>
}
