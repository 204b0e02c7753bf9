package credit

import be0.a0_2
import com.cydaza.rider.domain.payment.credit.CreditStatus

interface CreditStatusSource {
    /**
     * Callers that omit forceRemote get false.
     */
    fun fetchCreditStatus(forceRemote: Boolean = false): a0_2<CreditStatus>
}
