/*
 * Contract for obtaining LoyaltyDetails as a single asynchronous RxJava result.
 */
package app.loyalty2

import com.cydaza.rider.domain.loyalty.model.LoyaltyDetails
import io.reactivex.Single

interface LoyaltyDetailsUseCase {
    fun execute(): Single<LoyaltyDetails>
}
