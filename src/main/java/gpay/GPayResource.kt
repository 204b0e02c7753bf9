package gpay

import com.cydaza.rider.domain.gpay.GPayStatus
import io.reactivex.Completable
import io.reactivex.Observable
import payment.GPayConfig

/** The rider's Google Pay status, as last checked in this session, and the region's configuration. */
interface GPayResource {
    /** Null until Google Pay has been checked. */
    fun getStatus(): GPayStatus?

    /** The region's configuration; RegionWithoutConfigException when the region has none. */
    fun fetchConfig(): Observable<GPayConfig>

    /** Turns Google Pay on or off as the rider's way to pay. */
    fun setGPayEnabled(enabled: Boolean): Completable

    fun saveStatus(status: GPayStatus): Completable
}
