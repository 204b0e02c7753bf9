/*
 * Contract the cache layer calls when its cache read fails. type is the string from
 * ScheduleType.resolveType, and CachedRefinementsSource retries failures with exponential backoff.
 */
package app.journey7

import io.reactivex.Observable
import app.state.ServiceType
import com.cydaza.rider.domain.journey.Stop
import com.cydaza.rider.domain.payment.PaymentMethodInfo
import com.cydaza.rider.domain.refinements.JourneyRefinement
import java.util.Date

interface RefinementsApi {
    fun fetchRefinements(
        type: String,
        startAt: Date?,
        stops: List<Stop>,
        serviceType: ServiceType,
        paymentInfo: PaymentMethodInfo?,
        hasElectronicPaymentMethod: Boolean
    ): Observable<List<JourneyRefinement>>
}
