package homeservicesdomain

import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.homeservices.HomeService
import io.reactivex.Observable

/** The services offered at the rider's origin, the stored selection marked. */
interface HomeServiceResolver {
    fun observe(origin: Point): Observable<List<HomeService>>
}
