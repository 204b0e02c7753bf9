/*
 * Contract for getting refinements for a journey's stops and optional start time, defaulting to
 * Standard service and no forced refresh.
 */
package app.journey7

import io.reactivex.Observable
import app.state.ServiceType
import com.cydaza.rider.domain.journey.Stop
import com.cydaza.rider.domain.refinements.JourneyRefinement
import java.util.Date

interface JourneyRefinementsService {

    fun fetchRefinements(
        startAt: Date?,
        stops: List<Stop>,
        serviceType: ServiceType = ServiceType.Standard,
        forceRefresh: Boolean = false
    ): Observable<List<JourneyRefinement>>

}
