/*
 * Maps between the preferences API and the app's models: a read turns each API preference into a
 * PreferenceData by its type string, and a save sends, for each preference, its type key and the
 * id of its first selected option, along with the station text.
 */
package preferencesapi

import com.cydaza.rider.data.preferences.PreferencesApiDefinition
import io.reactivex.Observable
import option.OptionModel
import preferencedomain.ApiRepository
import preferencedomain.PreferenceData
import preferencemodel.PreferenceModel
import preferencemodel.PreferenceType

class ApiRepositoryImpl(private val apiDefinition: PreferencesApiDefinition) : ApiRepository {

    override fun getPreferences(regionId: String?): Observable<List<PreferenceData>> =
        apiDefinition.getPreferences(regionId).map { response -> response.data.mapNotNull { it.toDomain() } }

    /**
     * The list emitted is the one passed in, not anything from the response, so the caller gets
     * its own edits back once the call succeeds; a preference with no selected option sends a null
     * option id.
     */
    override fun savePreferences(preferences: List<PreferenceModel>, text: String): Observable<List<PreferenceModel>> =
        apiDefinition.savePreferences(SavePreferencesApiModel(
            preferences.map { SavedPreferenceApiModel(it.type.key(), it.options.firstOrNull(OptionModel::isSelected)?.id) },
            text
        )).map { preferences }

    private fun PreferenceType.key() = when (this) {
        is PreferenceType.Music -> "music"
        is PreferenceType.Clima -> "clima"
        is PreferenceType.Call -> "call"
        is PreferenceType.Doors -> "doors"
    }

    /** A type this app does not know is left out. */
    private fun PreferenceApiModel.toDomain(): PreferenceData? {
        // A missing options list becomes empty rather than failing the read.
        val options = options.orEmpty().map { OptionModel(it.id, it.title, it.selected) }
        return when (type) {
            "music" -> PreferenceData.Music(title, subtitle, isActive, options, radioStation, regionId)
            "clima" -> PreferenceData.Clima(title, subtitle, isActive, options)
            "call" -> PreferenceData.Call(title, subtitle, isActive, options)
            "doors" -> PreferenceData.Doors(title, subtitle, isActive, options)
            else -> null
        }
    }
}
