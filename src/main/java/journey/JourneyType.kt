package journey

import app.state.ServiceType

/**
 * The kind of journey a link starts, with the service it is booked under.
 */
enum class JourneyType(val serviceType: ServiceType) {
    DELIVERY(ServiceType.Delivery),
}
