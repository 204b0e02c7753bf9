/*
 * Contract for obtaining challenges info as a single asynchronous result.
 */
package app.loyalty2

import com.cydaza.rider.domain.loyalty.model.ChallengesInfo
import io.reactivex.Single

interface ChallengesInfoSource {
    fun execute(): Single<ChallengesInfo>
}
