/*
 * Supplies feature flags: local and remote lists as Observables, a synchronous lookup by key, and
 * updates.
 */
package featureflag

import com.cydaza.rider.domain.featureflag.FeatureFlag
import io.reactivex.Observable

interface FeatureFlagResource {

    fun fetchLocalFlags(): Observable<List<FeatureFlag>>

    fun fetchRemoteFlags(): Observable<List<FeatureFlag>>

    fun getFlag(name: FeatureFlagKey): FeatureFlag

    fun updateFlag(newFlag: FeatureFlag): Observable<FeatureFlag>
}
