package app.loyalty2

import be0.a0_2
import com.cydaza.rider.domain.loyalty.model.ChallengesInfo

interface ChallengesInfoSource {
    /**
     * Implemented by ChallengesInfoLoader over the cached repository read.
     */
    fun execute(): a0_2<ChallengesInfo>
}
