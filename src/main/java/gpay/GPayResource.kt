package gpay

import be0.b_2
import be0.r_2
import com.cydaza.rider.domain.gpay.GPayStatus
import payment.GPayConfig

/** The rider's Google Pay status, as last checked in this session, and the region's configuration. */
interface GPayResource {
    /** Null until Google Pay has been checked. */
    fun getStatus(): GPayStatus?

    /** The region's configuration; RegionWithoutConfigException when the region has none. */
    fun fetchConfig(): r_2<GPayConfig>

    /** Turns Google Pay on or off as the rider's way to pay. */
    fun setGPayEnabled(enabled: Boolean): b_2

    fun saveStatus(status: GPayStatus): b_2
}
