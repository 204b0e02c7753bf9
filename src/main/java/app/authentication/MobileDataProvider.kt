/*
 * Source of MobileData delivered as an RxJava Observable stream.
 */
package app.authentication

import com.cydaza.rider.domain.mobiledata.MobileData
import io.reactivex.Observable

interface MobileDataProvider {

	fun execute(): Observable<MobileData>

}
