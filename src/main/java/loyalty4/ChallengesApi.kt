package loyalty4

import be0.a0_2

import com.cydaza.rider.domain.loyalty.model.ChallengeDetails
import com.cydaza.rider.domain.loyalty.model.ChallengesInfo

/**
 * Raw network calls; caching lives in ChallengesRepository.
 */
interface ChallengesApi {

    fun getChallengeDetails(id: String): a0_2<ChallengeDetails>

    fun getChallengesInfo(): a0_2<ChallengesInfo>
}
