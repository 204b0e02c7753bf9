/*
 * Contract for reading credit status; callers that omit forceRemote pass false.
 */
package credit

import com.cydaza.rider.domain.payment.credit.CreditStatus
import io.reactivex.Single

interface CreditStatusSource {
    fun fetchCreditStatus(forceRemote: Boolean = false): Single<CreditStatus>
}
