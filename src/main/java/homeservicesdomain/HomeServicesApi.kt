/*
 * Declares the network source of home services at a point, which RetrofitHomeServicesApi
 * implements.
 */
package homeservicesdomain

import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.homeservices.HomeService
import io.reactivex.Observable

interface HomeServicesApi {
    fun getHomeServices(location: Point): Observable<List<HomeService>>
}
