package nk

import com.cydaza.rider.domain.user.DomainUser
import journey.JourneyPaymentMethod

/** The rider's selected payment method as a journey request carries it; none without an id. */
fun DomainUser.toPaymentMethodView(): JourneyPaymentMethod? =
    userPaymentMethod?.let { method -> method.id?.let { JourneyPaymentMethod(type = method.gateway.orEmpty(), id = it) } }
