package app.loyalty2

import be0.a0_2
import com.cydaza.rider.domain.loyalty.model.ChallengeDetails

interface ChallengeDetailsSource {
    /**
     * challengeId keys a cached lookup in ChallengeDetailsLoader.
     */
    fun loadChallengeDetails(challengeId: String): a0_2<ChallengeDetails>
}
