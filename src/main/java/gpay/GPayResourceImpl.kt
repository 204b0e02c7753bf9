package gpay

import com.cydaza.rider.domain.gpay.GPayStatus

/** Keeps the Google Pay status of the session in memory. */
class GPayResourceImpl : GPayResource {

    @Volatile
    private var status: GPayStatus? = null

    override fun getStatus(): GPayStatus? = status

    fun saveStatus(status: GPayStatus) {
        this.status = status
    }
}
