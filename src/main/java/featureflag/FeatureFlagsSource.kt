/*
 * Contract for a source that emits the whole list of feature flags.
 */
package featureflag

import com.cydaza.rider.domain.featureflag.FeatureFlag
import io.reactivex.Observable

interface FeatureFlagsSource {
    fun fetchAllFlags(): Observable<List<FeatureFlag>>
}
