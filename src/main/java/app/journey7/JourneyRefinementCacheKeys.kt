/*
 * Builds the string key that CachedRefinementsSource stores refinements under.
 */
package app.journey7

import app.state.ServiceType
import com.cydaza.rider.domain.journey.Stop
import java.util.Date

fun createCacheKey(
    startAt: Date?,
    stops: List<Stop>,
    serviceType: ServiceType,
    paymentMethodId: String?
): String {
    return buildCacheKey(startAt, stops, serviceType, paymentMethodId)
}

/**
 * Stop keys are joined by "_", then service type value, start epoch millis and payment id follow.
 * Stops A and B, service value v, no start and no payment give "A_B_v_null_".
 */
private fun buildCacheKey(
    startAt: Date?,
    stops: List<Stop>,
    serviceType: ServiceType,
    paymentMethodId: String?
) =
    stops.joinToString(separator = "_") {
        stopKey(it)
    }.plus("_").plus(serviceType.value)
        .plus("_").plus(startAt?.time)
        .plus("_").plus(paymentMethodId ?: "")

private fun stopKey(stop: Stop) = "${stop.point.key}"
