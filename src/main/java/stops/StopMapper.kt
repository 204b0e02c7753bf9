/*
 * Turns domain journey stops into the API's stop models.
 */
package stops

import com.cydaza.rider.domain.journey.Stop
import rider.state.PointApiModel
import rider.state.StopApiModel

/** A journey's stops in the API's form. */
object StopMapper {
    /**
     * Keeps the list's order and size, one model for each stop.
     */
    fun toApiModels(stops: List<Stop>): List<StopApiModel> = stops.map {
        // Only name, address, latitude, longitude, hitAt and eta are carried over.
        StopApiModel(name = it.name, address = it.address, point = PointApiModel(it.point.latitude, it.point.longitude), hitAt = it.hitAt, eta = it.eta)
    }
}
