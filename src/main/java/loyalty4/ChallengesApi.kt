/*
 * Declares the two remote calls that fetch a single challenge's details and the overall challenges
 * info.
 */
package loyalty4


import com.cydaza.rider.domain.loyalty.model.ChallengeDetails
import com.cydaza.rider.domain.loyalty.model.ChallengesInfo
import io.reactivex.Single

interface ChallengesApi {

    fun getChallengeDetails(id: String): Single<ChallengeDetails>

    fun getChallengesInfo(): Single<ChallengesInfo>
}
