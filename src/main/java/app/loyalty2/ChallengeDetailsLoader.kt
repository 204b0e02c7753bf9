/*
 * Loads one challenge's details by id by delegating directly to the repository's cached lookup,
 * with no extra mapping or error handling.
 */
package app.loyalty2

import com.cydaza.rider.domain.loyalty.model.ChallengeDetails
import io.reactivex.Single
import loyalty4.ChallengesRepository

class ChallengeDetailsLoader(
    private val challengesResource: ChallengesRepository
) : ChallengeDetailsSource {

    override fun loadChallengeDetails(challengeId: String): Single<ChallengeDetails> =
        challengesResource.getChallengeDetailsCached(challengeId)
}
