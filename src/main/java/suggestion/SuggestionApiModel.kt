/*
 * Gson reads the places API's suggestions JSON into this model. Any reference field may be null,
 * so its readers must allow for missing values.
 */
package suggestion

import com.google.gson.annotations.SerializedName

/** The places API's list of suggested places (predictions or autocomplete results). */
class SuggestionApiModel(
    @SerializedName("suggestions") val suggestions: List<Item>?
) {
    /**
     * isPrivate and isNumerable are non-null Booleans. A missing one is left false.
     */
    class Item(
        @SerializedName("_id") val id: String?,
        @SerializedName("title") val title: String?,
        @SerializedName("subtitle") val subtitle: String?,
        @SerializedName("source") val source: SuggestionSource?,
        @SerializedName("loc") val loc: List<Double>?,
        @SerializedName("tag") val tag: String?,
        @SerializedName("private") val isPrivate: Boolean,
        @SerializedName("numerable") val isNumerable: Boolean
    )
}
