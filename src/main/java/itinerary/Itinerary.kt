package itinerary

import com.cydaza.rider.domain.state.Stop
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import resources.ResourceProvider
import route.RouteStop

/** The journey's stops as its itinerary lists them: a stop without a name shows its address. */
fun toItinerary(resources: ResourceProvider, stops: List<Stop>): ImmutableList<RouteStop> =
    stops.map { RouteStop(it.name ?: it.address.orEmpty(), it.address.takeIf { _ -> it.name != null }) }.toImmutableList()
