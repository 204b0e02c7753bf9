package app.authentication

import be0.Single
import com.cydaza.rider.domain.mobiledata.MobileData

/**
 * Supplies mobile data as a single result.
 */
interface MobileDataSingleProvider {

    fun execute(): Single<MobileData>
}
