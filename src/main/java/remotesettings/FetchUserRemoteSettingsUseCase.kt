package remotesettings

import be0.r_2
import com.cydaza.rider.domain.featureflag.FeatureFlag

/** Fetches the signed-in rider's remote feature flags. */
interface FetchUserRemoteSettingsUseCase {
    fun execute(): r_2<List<FeatureFlag>>
}
