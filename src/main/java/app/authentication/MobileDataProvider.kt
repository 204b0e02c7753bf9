package app.authentication

import be0.Observable
import com.cydaza.rider.domain.mobiledata.MobileData

/**
 * Supplies mobile data as a stream.
 */
interface MobileDataProvider {

	fun execute(): Observable<MobileData>

}
