/*
 * Runs a GPay update for a user and streams its result.
 */
package payment.gpay

import com.cydaza.rider.domain.user.DomainUser
import io.reactivex.Observable

interface GPayUpdater {

    fun updateGPay(user: DomainUser): Observable<GPayUpdateResult>
}
