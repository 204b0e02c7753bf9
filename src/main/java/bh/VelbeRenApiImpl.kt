/*
 * Fetches estimated demand near a point at a given time, mapping the reply's data to the domain
 * model.
 */
package bh

import com.cydaza.rider.data.velberen.VelbeRenApiDefinition
import com.cydaza.rider.domain.deviceposition.model.Point
import domain.Location
import io.reactivex.Observable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import jo.EstimatedDemand
import jo.VelbeRenApi

/** Asks the estimated demand endpoint; the start time goes as ISO 8601 in UTC. */
class VelbeRenApiImpl(private val definition: VelbeRenApiDefinition) : VelbeRenApi {

    override fun getEstimatedDemand(point: Point, time: Date): Observable<EstimatedDemand> {
        // Formatted in UTC with Locale.US, so 14:30:00 local time in UTC+2 is sent as 12:30:00Z.
        val startAt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(time)
        return definition.getEstimation(Location.at(point), startAt).map { it.data.toDomain() }
    }
}
