package app.loyalty2

import be0.a0_2
import com.cydaza.rider.domain.loyalty.model.ChallengeDetails
import loyalty4.ChallengesRepository

class ChallengeDetailsLoader(
    private val challengesResource: ChallengesRepository
) : ChallengeDetailsSource {

    /**
     * Goes through the repository's cached lookup, keyed by challengeId.
     */
    override fun loadChallengeDetails(challengeId: String): a0_2<ChallengeDetails> =
        challengesResource.getChallengeDetailsCached(challengeId)
}
