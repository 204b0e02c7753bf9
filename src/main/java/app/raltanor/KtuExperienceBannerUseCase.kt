/*
 * Shows the experience banner only while the banner count is below BANNER_MIN_COUNT and the
 * KTU_EXPERIENCE flag is active.
 */
package app.raltanor

import featureflag.FeatureFlagKey
import featureflag.FeatureFlagResource

class KtuExperienceBannerUseCase(
    private val ixdeNiaResource: IxdeNiaResource,
    private val featureFlagResource: FeatureFlagResource,
) : BooleanFlagUseCase {
    override fun execute(): Boolean {
        // Counts 0 to 3 make it visible; at 4 or more the flag is never read.
        val isBannerVisible = ixdeNiaResource.getBannerCount() < BANNER_MIN_COUNT
        return isBannerVisible && featureFlagResource.getFlag(FeatureFlagKey.KTU_EXPERIENCE).isActive()
    }

    companion object {
        const val BANNER_MIN_COUNT = 4
    }
}
