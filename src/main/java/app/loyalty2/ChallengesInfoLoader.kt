package app.loyalty2

import be0.a0_2
import com.cydaza.rider.domain.loyalty.model.ChallengesInfo
import loyalty4.ChallengesRepository

class ChallengesInfoLoader(
    private val challengesResource: ChallengesRepository
) : ChallengesInfoSource {
    /**
     * Delegates to the repository's cached challenges info.
     */
    override fun execute(): a0_2<ChallengesInfo> = challengesResource.getChallengesInfoCached()
}
