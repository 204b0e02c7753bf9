package journey3

import com.cydaza.rider.domain.user.DomainUser
import journey.JourneyPaymentMethod
import scheduling.listOrNull

/**
 * Adapts modeling from a domain-user model to a journey-creation payment model.
 *
 * Nullable
 */
fun DomainUser.toPaymentMethodView() = listOrNull(userPaymentMethod?.id, userPaymentMethod?.gateway)?.let {
    // The list holds the id at index 0 and the gateway at index 1. The icon is read separately and
    // may be null. The whole result is null when listOrNull returns null.
    JourneyPaymentMethod(it[0], it[1], userPaymentMethod?.icon)
}
