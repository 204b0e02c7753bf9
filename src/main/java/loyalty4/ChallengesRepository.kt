package loyalty4

import be0.a0_2
import be0.e0_2
import cache.RxTieredCache
import com.cydaza.rider.domain.loyalty.model.ChallengeDetails
import com.cydaza.rider.domain.loyalty.model.ChallengesInfo

/**
 * Caches challenge list and details separately; the list is read under the single key "UNIQUE".
 */
class ChallengesRepository(
    private val challengesApi: ChallengesApi,
    private val challengesRepository: RxTieredCache<String, ChallengesInfo>,
    private val challengeDetailsRepository: RxTieredCache<String, ChallengeDetails>
) {

    // Falls back to the API when nothing is cached 
    fun getChallengeDetailsCached(challengeId: String): a0_2<ChallengeDetails> =
        challengeDetailsRepository.getReactive(challengeId).singleOrError()
            .onErrorResumeNext(fetchChallengeDetails(challengeId))

    // Fetches from the API and stores the result (v = flatMap)
    fun fetchChallengeDetails(challengeId: String): a0_2<ChallengeDetails> =
        challengesApi.getChallengeDetails(challengeId)
            .flatMap { saveChallengeDetails(it) }

    private fun saveChallengeDetails(details: ChallengeDetails): e0_2<ChallengeDetails> =
        challengeDetailsRepository.putReactive(details).singleOrError()

    fun getChallengesInfoCached(): a0_2<ChallengesInfo> =
        challengesRepository.getReactive("UNIQUE").singleOrError()
            .onErrorResumeNext(fetchChallengesInfo())

    fun fetchChallengesInfo(): a0_2<ChallengesInfo> =
        challengesApi.getChallengesInfo()
            .flatMap { saveChallenges(it) }

    private fun saveChallenges(info: ChallengesInfo): e0_2<ChallengesInfo> =
        challengesRepository.putReactive(info).singleOrError()

}
