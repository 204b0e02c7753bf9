/*
 * Rich text with an optional placeholder list, also exposed under an ApiModel alias.
 */
package app.loyalty.api

import com.google.gson.annotations.SerializedName

data class LoyaltyRichText(
    @SerializedName("text") val text: String,
    @SerializedName("placeholders") val placeholders: List<Placeholder>?
)

typealias LoyaltyRichTextApiModel = LoyaltyRichText
