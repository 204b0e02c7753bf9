package taxi

import be0.r_2
import com.cydaza.rider.domain.deviceposition.model.Point
import wn.TaxiInfo

/**
 * A plain pass-through that adds no caching or mapping over the API result.
 */
class TaxiRepository(private val taxiApi: TaxiApi) {
    fun fetchTaxis(point: Point, productId: String?): r_2<List<TaxiInfo>> =
        taxiApi.fetchTaxis(point, productId)
}
