package preferencedomain

import be0.r_2

/** Loads the rider's ride preferences for a region (null: no region known). */
interface FeatureUseCase {
    fun execute(regionId: String?): r_2<List<PreferenceData>>
}
