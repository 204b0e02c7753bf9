/*
 * Gson fills these fields from the home services answer by their @SerializedName keys, and
 * RetrofitHomeServicesApi maps each one to a HomeService.
 */
package homeservicesdata

import com.google.gson.annotations.SerializedName

/** A service of the home services answer. */
class HomeServiceApiModel(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("icon_url") val iconUrl: String,
    @SerializedName("supports_qr_reader") val supportsQRReader: Boolean,
    @SerializedName("section_header") val sectionHeader: String,
    @SerializedName("popup") val popup: Popup?
) {
    /**
     * Only title, description and image may be null here; the mapper turns a null description or
     * image into an empty string.
     */
    class Popup(
        @SerializedName("id") val id: String,
        @SerializedName("frequency") val frequency: String,
        @SerializedName("title") val title: String?,
        @SerializedName("description") val description: String?,
        @SerializedName("image") val image: String?,
    )
}
