/*
 * Reactive contract for fetching taxis near a point for an optional product id.
 */
package taxi

import com.cydaza.rider.domain.deviceposition.model.Point
import io.reactivex.Observable
import wn.TaxiInfo

interface TaxiApi {
    fun fetchTaxis(location: Point, productId: String?): Observable<List<TaxiInfo>>
}
