/*
 * Gson model of a challenge's full details, whose nested steps and actions are converted with
 * their own mappers into a domain ChallengeDetails.
 */
package app.loyalty.api

import com.cydaza.rider.domain.loyalty.model.ChallengeDetails
import com.google.gson.annotations.SerializedName

class ChallengeDetailsApiModel(
    @SerializedName("image")
    private val image: String,

    @SerializedName("name")
    private val name: String,

    @SerializedName("conversion_label")
    private val conversionLabel: String,

    @SerializedName("completed")
    private val completed: Boolean,

    @SerializedName("steps")
    private val steps: List<ChallengeStepApiModel>,

    @SerializedName("actions")
    private val actions: List<ChallengeActionApiModel>?
) {
    /**
     * The id comes from the caller because this model holds none; a null actions list becomes an
     * empty list, while steps is mapped directly.
     */
    fun toChallengeDetails(id: String): ChallengeDetails {
        return ChallengeDetails(
            id,
            image,
            name,
            conversionLabel,
            completed,
            steps.map { it.toChallengeStep() },
            actions?.map { it.toChallengeAction() } ?: listOf()
        )
    }
}
