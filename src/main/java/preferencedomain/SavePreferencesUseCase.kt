package preferencedomain

import io.reactivex.Observable
import preferencemodel.PreferenceModel

/** Saves the rider's ride preferences; text is the music station when it was edited. */
interface SavePreferencesUseCase {
    fun execute(preferences: List<PreferenceModel>, text: String): Observable<List<PreferenceModel>>
}
