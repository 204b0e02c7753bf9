package preferencedomain

import be0.r_2
import preferencemodel.PreferenceModel

/** Saves the rider's ride preferences; text is the music station when it was edited. */
interface SavePreferencesUseCase {
    fun execute(preferences: List<PreferenceModel>, text: String): r_2<List<PreferenceModel>>
}
