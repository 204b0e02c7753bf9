/*
 * A named placeholder inside rich text, with a title, a type string and an optional URI.
 */
package app.loyalty.api

import com.google.gson.annotations.SerializedName

data class Placeholder(
    @SerializedName("name") val name: String,
    @SerializedName("title") val title: String,
    @SerializedName("type") val type: String,
    @SerializedName("uri") val uri: String?
)
