package availabletaxis

import com.cydaza.rider.domain.deviceposition.model.Point
import io.reactivex.Observable
import wn.TaxiInfo

/** The vehicles available around each point the rider's origin takes. */
interface SubscribeToAvailableTaxisUseCase {
    fun observe(origins: Observable<Point>): Observable<List<TaxiInfo>>
}
