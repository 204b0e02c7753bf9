/*
 * Fetches the vehicles around a point through the request definition and maps each item of the
 * response's data to a TaxiInfo.
 */
package taxi.api

import com.cydaza.rider.data.taxi.TaxiRequestDefinition
import com.cydaza.rider.domain.deviceposition.model.Point
import domain.Location
import io.reactivex.Observable
import taxi.TaxiApi
import wn.TaxiInfo

class TaxiApiImpl(private val definition: TaxiRequestDefinition) : TaxiApi {

    /**
     * A missing heading becomes 0f, and the product id is passed on as given, null included.
     */
    override fun fetchTaxis(location: Point, productId: String?): Observable<List<TaxiInfo>> =
        definition.getSurroundingVehicles(Location.at(location), productId).map { response ->
            response.data.map { TaxiInfo(it.id, it.loc, it.iconUrl, it.heading ?: 0f) }
        }
}
