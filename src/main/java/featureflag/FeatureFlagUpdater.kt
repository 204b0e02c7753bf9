/*
 * Contract for updating a flag and emitting the resulting FeatureFlag.
 */
package featureflag

import com.cydaza.rider.domain.featureflag.FeatureFlag
import io.reactivex.Observable

interface FeatureFlagUpdater {
    fun update(flag: FeatureFlag): Observable<FeatureFlag>
}
