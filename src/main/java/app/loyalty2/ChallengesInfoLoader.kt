/*
 * Returns challenges info straight from the repository's cached call, adding no mapping or error
 * handling.
 */
package app.loyalty2

import com.cydaza.rider.domain.loyalty.model.ChallengesInfo
import io.reactivex.Single
import loyalty4.ChallengesRepository

class ChallengesInfoLoader(
    private val challengesResource: ChallengesRepository
) : ChallengesInfoSource {
    override fun execute(): Single<ChallengesInfo> = challengesResource.getChallengesInfoCached()
}
