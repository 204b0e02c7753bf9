/*
 * Fetches credit status through the credit resource, logging any failure while still passing the
 * error on to subscribers.
 */
package credit

import com.cydaza.rider.domain.payment.credit.CreditStatus
import io.reactivex.Single
import logging.logger

class CreditRepository(private val creditResource: CreditResource) : CreditStatusSource {

    override fun fetchCreditStatus(forceRemote: Boolean): Single<CreditStatus> =
        creditResource.fetchCreditStatus(forceRemote)
            .doOnError { logger(this).e(it) { "Error getting credit status" } }
}
