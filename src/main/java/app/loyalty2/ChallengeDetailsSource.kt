/*
 * Contract for loading a single challenge's details by its id.
 */
package app.loyalty2

import com.cydaza.rider.domain.loyalty.model.ChallengeDetails
import io.reactivex.Single

interface ChallengeDetailsSource {
    fun loadChallengeDetails(challengeId: String): Single<ChallengeDetails>
}
