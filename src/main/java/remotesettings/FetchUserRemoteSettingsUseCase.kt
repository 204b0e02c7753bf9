package remotesettings

import com.cydaza.rider.domain.featureflag.FeatureFlag
import io.reactivex.Observable

/** Fetches the signed-in rider's remote feature flags. */
interface FetchUserRemoteSettingsUseCase {
    fun execute(): Observable<List<FeatureFlag>>
}
