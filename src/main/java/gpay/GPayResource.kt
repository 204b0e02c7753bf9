package gpay

import com.cydaza.rider.domain.gpay.GPayStatus

/** The rider's Google Pay status, as last checked in this session. */
interface GPayResource {
    /** Null until Google Pay has been checked. */
    fun getStatus(): GPayStatus?
}
