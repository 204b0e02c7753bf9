/*
 * Contract for the use case that emits the local feature flag list.
 */
package featureflag

import com.cydaza.rider.domain.featureflag.FeatureFlag
import io.reactivex.Observable

interface LocalFeatureFlagsUseCase {
    fun execute(): Observable<List<FeatureFlag>>
}
