/*
 * Fetches a journey set-up's refinements. fetchRefinements packs its arguments into one request
 * model and sends it through the API definition. It then maps each response item to a domain
 * JourneyRefinement and drops the items whose toRefinement() yields null.
 */
package app.journey.refinements.data

import app.journey7.RefinementsApi
import app.state.ServiceType
import com.cydaza.rider.data.refinements.JourneyRefinementsApiDefinition
import com.cydaza.rider.data.refinements.RefinementsRequestApiModel
import com.cydaza.rider.domain.journey.Stop
import com.cydaza.rider.domain.payment.PaymentMethodInfo
import com.cydaza.rider.domain.refinements.JourneyRefinement
import io.reactivex.Observable
import java.util.Date

/** Asks the API for the set-up's refinements; the ones of unknown types are left out. */
class JourneyRefinementsApiImpl(private val apiDefinition: JourneyRefinementsApiDefinition) : RefinementsApi {

    /**
     * Each stop becomes a two-element [latitude, longitude] list, so a stop at 40.4, -3.7 goes as
     * [40.4, -3.7]. With no paymentInfo, both the payment id and the gateway are left null. The
     * service type goes as its value string.
     */
    override fun fetchRefinements(
        type: String,
        startAt: Date?,
        stops: List<Stop>,
        serviceType: ServiceType,
        paymentInfo: PaymentMethodInfo?,
        hasElectronicPaymentMethod: Boolean
    ): Observable<List<JourneyRefinement>> =
        apiDefinition.fetchRefinements(
            RefinementsRequestApiModel(
                type = type,
                startAt = startAt,
                stops = stops.map { listOf(it.point.latitude, it.point.longitude) },
                serviceType = serviceType.value,
                paymentMethodId = paymentInfo?.id,
                paymentMethodGateway = paymentInfo?.gateway,
                hasElectronicPaymentMethod = hasElectronicPaymentMethod,
            )
        ).map { response -> response.data.mapNotNull { it.toRefinement() } }
}
