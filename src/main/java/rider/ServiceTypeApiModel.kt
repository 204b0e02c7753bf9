package rider

import app.state.ServiceType.Companion.orDefault
import rider.state.toServiceType

typealias ServiceTypeApiModel = rider.state.ServiceType

/** A journey's service type; none sent means Standard. */
fun ServiceTypeApiModel?.toServiceType(): app.state.ServiceType = this?.toServiceType().orDefault()
