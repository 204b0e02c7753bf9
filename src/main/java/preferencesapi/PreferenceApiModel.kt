package preferencesapi

import com.google.gson.annotations.SerializedName

/** A ride preference as the preferences API sends it; type is music, clima, call or doors. */
data class PreferenceApiModel(
    @SerializedName("type") val type: String,
    @SerializedName("title") val title: String,
    @SerializedName("subtitle") val subtitle: String,
    @SerializedName("is_active") val isActive: Boolean,
    @SerializedName("options") val options: List<OptionApiModel>?,
    @SerializedName("radio_station") val radioStation: String?,
    @SerializedName("region_id") val regionId: String?,
)

data class OptionApiModel(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("selected") val selected: Boolean,
)

/** The rider's picks: the chosen option of each preference, and the music station text. */
data class SavePreferencesApiModel(
    @SerializedName("preferences") val preferences: List<SavedPreferenceApiModel>,
    @SerializedName("radio_station") val radioStation: String,
)

data class SavedPreferenceApiModel(
    @SerializedName("type") val type: String,
    @SerializedName("option_id") val optionId: String?,
)
