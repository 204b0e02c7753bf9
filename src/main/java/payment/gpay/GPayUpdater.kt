package payment.gpay

import be0.r_2
import com.cydaza.rider.domain.user.DomainUser

interface GPayUpdater {

    /**
     * Returns the outcome of syncing the user's GPay availability and selection.
     */
    fun updateGPay(user: DomainUser): r_2<GPayUpdateResult>
}
