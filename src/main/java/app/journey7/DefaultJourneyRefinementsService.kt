package app.journey7

import app.state.ServiceType
import io.reactivex.Observable
import com.cydaza.rider.domain.journey.Stop
import com.cydaza.rider.domain.payment.PaymentMethodInfo
import com.cydaza.rider.domain.refinements.JourneyRefinement
import paymentoptions.GatewayType
import user.UserRepository
import java.util.Date

/**
 * The journey set-up's refinements (as DomainModule builds it): those of the stops and start, asked
 * with the rider's payment method, and whether it is one paid electronically (not cash).
 */
class DefaultJourneyRefinementsService(
    private val refinementsResource: RefinementsSource,
    private val userRepository: UserRepository,
) : JourneyRefinementsService {

    override fun fetchRefinements(startAt: Date?, stops: List<Stop>, serviceType: ServiceType, forceRefresh: Boolean): Observable<List<JourneyRefinement>> {
        val method = userRepository.getUser()?.userPaymentMethod
        return refinementsResource.fetchRefinements(
            startAt, stops, serviceType, method?.id?.let { PaymentMethodInfo(it, method.gateway, null, null) }, forceRefresh,
            method?.id != null && method.gateway != GatewayType.CASH.value,
        )
    }
}
