package preferencedomain

import io.reactivex.Observable

/** Loads the rider's ride preferences for a region (null: no region known). */
interface FeatureUseCase {
    fun execute(regionId: String?): Observable<List<PreferenceData>>
}
