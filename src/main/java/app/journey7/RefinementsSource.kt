/*
 * Contract between the service layer and the cached lookup. It takes the payment method and its
 * electronic flag already resolved; in CachedRefinementsSource, forceRefresh clears the cache
 * first.
 */
package app.journey7

import io.reactivex.Observable
import app.state.ServiceType
import com.cydaza.rider.domain.journey.Stop
import com.cydaza.rider.domain.payment.PaymentMethodInfo
import com.cydaza.rider.domain.refinements.JourneyRefinement
import java.util.Date

interface RefinementsSource {

    fun fetchRefinements(
        startAt: Date?,
        stops: List<Stop>,
        serviceType: ServiceType,
        paymentMethodInfo: PaymentMethodInfo?,
        forceRefresh: Boolean,
        hasElectronicPaymentMethod: Boolean
    ): Observable<List<JourneyRefinement>>

}
