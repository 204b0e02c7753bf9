/*
 * Contract for the use case that emits the remote feature flag list.
 */
package featureflag

import com.cydaza.rider.domain.featureflag.FeatureFlag
import io.reactivex.Observable

interface RemoteFeatureFlagsUseCase {

    fun execute(): Observable<List<FeatureFlag>>

}
