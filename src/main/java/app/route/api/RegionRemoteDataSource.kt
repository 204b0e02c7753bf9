/*
 * Implements RegionApi by wrapping the coordinate list in a Location, requesting the region and
 * mapping each emitted response with toRegion.
 */
package app.route.api

import reactive.Observable
import com.cydaza.rider.data.region.RegionApiDefinition
import com.cydaza.rider.domain.region.Region
import geo.Location
import region.RegionApi

class RegionRemoteDataSource(private val regionApiDefinition: RegionApiDefinition) : RegionApi {
    override fun fetchRegion(location: List<Double>): Observable<Region> =
        regionApiDefinition.getRegion(Location(location)).map { it.toRegion() }
}
