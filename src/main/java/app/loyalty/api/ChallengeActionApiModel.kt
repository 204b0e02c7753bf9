/*
 * Gson model of one challenge action from the loyalty API, converted field by field into the
 * domain ChallengeAction.
 */
package app.loyalty.api

import com.cydaza.rider.domain.loyalty.model.ChallengeAction
import com.google.gson.annotations.SerializedName

class ChallengeActionApiModel(
    @SerializedName("id")
    private val actionId: String,

    @SerializedName("label")
    private val label: String,

    @SerializedName("subclass")
    private val subclass: String,

    @SerializedName("deeplink")
    private val deeplink: String
) {
    /**
     * Arguments are positional and follow ChallengeAction's constructor order: id, label,
     * subclass, deeplink.
     */
    fun toChallengeAction(): ChallengeAction {
        return ChallengeAction(actionId, label, subclass, deeplink)
    }
}
