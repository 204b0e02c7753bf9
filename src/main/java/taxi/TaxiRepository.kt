/*
 * Thin repository that passes taxi fetches unchanged to the injected TaxiApi and returns its
 * Observable as is.
 */
package taxi

import com.cydaza.rider.domain.deviceposition.model.Point
import io.reactivex.Observable
import wn.TaxiInfo

class TaxiRepository(private val taxiApi: TaxiApi) {
    fun fetchTaxis(point: Point, productId: String?): Observable<List<TaxiInfo>> =
        taxiApi.fetchTaxis(point, productId)
}
