/*
 * Serves challenge data from two tiered caches and falls back to the API when the cache cannot
 * supply exactly one value. A read subscribes to the cache lookup first, and only on its error
 * subscribes to the matching fetch. The fetch then writes the response back through the same
 * cache. Challenges info has one entry, read under the key "UNIQUE". Challenge details are looked
 * up by challenge id.
 */
package loyalty4

import cache.RxTieredCache
import com.cydaza.rider.domain.loyalty.model.ChallengeDetails
import com.cydaza.rider.domain.loyalty.model.ChallengesInfo
import io.reactivex.Single
import io.reactivex.SingleSource

class ChallengesRepository(
    private val challengesApi: ChallengesApi,
    private val challengesRepository: RxTieredCache<String, ChallengesInfo>,
    private val challengeDetailsRepository: RxTieredCache<String, ChallengeDetails>
) {

    // Falls back to the API when nothing is cached 
    fun getChallengeDetailsCached(challengeId: String): Single<ChallengeDetails> =
        challengeDetailsRepository.getReactive(challengeId).singleOrError()
            .onErrorResumeNext(fetchChallengeDetails(challengeId))

    // Fetches from the API and stores the result (v = flatMap)
    fun fetchChallengeDetails(challengeId: String): Single<ChallengeDetails> =
        challengesApi.getChallengeDetails(challengeId)
            .flatMap { saveChallengeDetails(it) }

    /**
     * The caller receives what the cache write emits, not the raw response, so a failed write
     * fails the whole fetch.
     */
    private fun saveChallengeDetails(details: ChallengeDetails): SingleSource<ChallengeDetails> =
        challengeDetailsRepository.putReactive(details).singleOrError()

    /**
     * A cache miss gives an empty stream, and singleOrError turns that into an error, which
     * onErrorResumeNext answers with a network fetch.
     */
    fun getChallengesInfoCached(): Single<ChallengesInfo> =
        challengesRepository.getReactive("UNIQUE").singleOrError()
            .onErrorResumeNext(fetchChallengesInfo())

    fun fetchChallengesInfo(): Single<ChallengesInfo> =
        challengesApi.getChallengesInfo()
            .flatMap { saveChallenges(it) }

    private fun saveChallenges(info: ChallengesInfo): SingleSource<ChallengesInfo> =
        challengesRepository.putReactive(info).singleOrError()

}
