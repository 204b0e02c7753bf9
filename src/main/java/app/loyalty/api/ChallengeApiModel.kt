/*
 * Gson model of a challenge summary; every field is a nullable var defaulting to null, so keys
 * missing from the JSON stay null.
 */
package app.loyalty.api

import com.cydaza.rider.domain.loyalty.model.Challenge
import com.google.gson.annotations.SerializedName

class ChallengeApiModel {
    @SerializedName("id")
    private var challengeId: String? = null

    @SerializedName("conversion_label")
    private var conversionLabel: String? = null

    @SerializedName("image")
    private var image: String? = null

    @SerializedName("title")
    private var title: String? = null

    @SerializedName("subtitle")
    private var subtitle: String? = null

    @SerializedName("subtitle_class")
    private var subtitleClass: String? = null

    /**
     * Nulls pass through unchanged to Challenge; arguments are positional, so their order must
     * match its constructor.
     */
    fun toChallenge(): Challenge {
        return Challenge(
            challengeId,
            conversionLabel,
            image,
            title,
            subtitle,
            subtitleClass
        )
    }
}
