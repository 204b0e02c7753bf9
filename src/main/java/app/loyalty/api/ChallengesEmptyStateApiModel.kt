/*
 * Gson model of the empty state in the challenges response; toChallengesEmptyState copies its
 * image and description unchanged into ChallengesEmptyState.
 */
package app.loyalty.api

import com.cydaza.rider.domain.loyalty.model.ChallengesEmptyState
import com.google.gson.annotations.SerializedName

class ChallengesEmptyStateApiModel(
    @SerializedName("image")
    val image: String,
    @SerializedName("description")
    val description: String
) {
    fun toChallengesEmptyState(): ChallengesEmptyState =
        ChallengesEmptyState(
            image = image,
            description = description
        )
}
