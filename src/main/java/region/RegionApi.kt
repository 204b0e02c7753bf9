package region

import com.cydaza.rider.domain.region.Region
import reactive.Observable

interface RegionApi {
    /** The region at [location], given as [latitude, longitude]. */
    fun fetchRegion(location: List<Double>): Observable<Region>
}
