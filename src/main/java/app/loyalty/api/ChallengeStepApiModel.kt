/*
 * Gson model of one challenge step (title, description, completion flag), mapped one-to-one into
 * the domain ChallengeStep.
 */
package app.loyalty.api

import com.cydaza.rider.domain.loyalty.model.ChallengeStep
import com.google.gson.annotations.SerializedName

class ChallengeStepApiModel(
    @SerializedName("title")
    private val title: String,

    @SerializedName("description")
    private val description: String,

    @SerializedName("completed")
    private val completed: Boolean
) {
    /**
     * Fields pass through in constructor order.
     */
    fun toChallengeStep(): ChallengeStep {
        return ChallengeStep(title, description, completed)
    }
}
