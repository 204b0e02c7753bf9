package com.cydaza.rider.domain.estimate

import app.state.ServiceType
import app.state.ServiceType.Companion.orDefault
import com.cydaza.rider.domain.journey.Stop
import com.cydaza.rider.domain.payment.PaymentMethodInfo
import estimation.EstimateResource
import estimation.EstimationRequest
import estimation.GetEstimationUseCase
import estimation.ProductGroup
import io.reactivex.Observable
import java.util.Date
import user.UserRepository

/**
 * Prices the journey's stops for the signed-in rider: the products of the home service chosen (its
 * id is the product group, and the service type where one has that id, as delivery), paid with the
 * rider's current payment method; a re-estimation forces a new estimate, and an attributed journey
 * is priced as a work journey.
 */
class GetEstimationUseCaseImpl(
    private val resource: EstimateResource,
    private val userRepository: UserRepository,
) : GetEstimationUseCase {

    override fun execute(
        startAt: Date?,
        waypoints: List<Stop>,
        isReestimation: Boolean,
        homeServiceId: String?,
        attributionEnabled: Boolean,
    ): Observable<Estimation> {
        val user = userRepository.getUser()
        return resource.estimate(
            EstimationRequest(
                productGroup = ProductGroup(homeServiceId.orEmpty()),
                startJourneyAt = startAt,
                stops = waypoints,
                serviceType = ServiceType.fromValue(homeServiceId).orDefault(),
                paymentMethodInformation = user?.currentPaymentMethodId?.let { PaymentMethodInfo(it, null, null, null) },
                productId = "",
                hasNequiCode = false,
                forceNewEstimation = isReestimation,
                isWorkJourney = attributionEnabled,
            )
        )
    }
}
