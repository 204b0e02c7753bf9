/*
 * Gson model of the challenges info response that getChallengesInfo converts into the domain
 * ChallengesInfo.
 */
package app.loyalty.api

import com.cydaza.rider.domain.loyalty.model.ChallengesInfo
import com.google.gson.annotations.SerializedName

class ChallengesInfoApiModel(
    @SerializedName("title")
    val title: String,
    @SerializedName("info")
    val info: LoyaltyRichTextApiModel?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("challenges")
    val challenges: List<ChallengeApiModel>,
    @SerializedName("empty_state")
    val emptyState: ChallengesEmptyStateApiModel?
) {
    /**
     * The optional info and emptyState stay null when absent instead of getting defaults. Each
     * challenge is converted in list order, so an empty list gives an empty list.
     */
    fun toChallengesInfo(): ChallengesInfo =
        ChallengesInfo(
            title = title,
            info = info?.toRichText(),
            description = description,
            challenges = challenges.map { it.toChallenge() },
            emptyState = emptyState?.toChallengesEmptyState()
        )
}
