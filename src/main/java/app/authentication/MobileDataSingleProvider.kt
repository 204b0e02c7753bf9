/*
 * Source of MobileData delivered as one RxJava Single value.
 */
package app.authentication

import com.cydaza.rider.domain.mobiledata.MobileData
import io.reactivex.Single

interface MobileDataSingleProvider {

    fun execute(): Single<MobileData>
}
