/*
 * Turns the backend's flag list into the app's FeatureFlag values, keyed by FeatureFlagKey.
 */
package featureflagapi

import com.cydaza.rider.data.featureflag.FeatureFlagApiDefinition
import com.cydaza.rider.domain.featureflag.FeatureFlag
import featureflag.FeatureFlagKey
import featureflag.FeatureFlagsSource
import io.reactivex.Observable

/** The backend's flags; flags this app does not know are left out. */
class FeatureFlagApiImpl(private val definition: FeatureFlagApiDefinition) : FeatureFlagsSource {

    /**
     * Each flag's name goes through FeatureFlagKey.fromValue; a null there makes mapNotNull drop
     * that flag, otherwise its enabled value is kept.
     */
    override fun fetchAllFlags(): Observable<List<FeatureFlag>> =
        definition.getFeatureFlags().map { response ->
            response.data.mapNotNull { flag -> FeatureFlagKey.fromValue(flag.name)?.let { FeatureFlag(it, flag.enabled) } }
        }
}
