/*
 * Credit contract for toggling credit use and fetching its status, with forceRemote defaulting to
 * false.
 */
package credit

import com.cydaza.rider.domain.payment.credit.CreditStatus
import io.reactivex.Completable
import io.reactivex.Single

interface CreditResource {
    fun toggle(enabled: Boolean): Completable
    fun fetchCreditStatus(forceRemote: Boolean = false): Single<CreditStatus>
}
