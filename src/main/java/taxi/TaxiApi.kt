package taxi

import be0.r_2
import com.cydaza.rider.domain.deviceposition.model.Point
import wn.TaxiInfo

/**
 * productId is optional and passes through TaxiRepository unchanged.
 */
interface TaxiApi {
    fun fetchTaxis(location: Point, productId: String?): r_2<List<TaxiInfo>>
}
