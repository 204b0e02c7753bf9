/*
 * Implements CreditApi over the endpoint definition, reshaping the status response into the domain
 * CreditStatus and wrapping the toggle flag in a CreditEnabledRequest.
 */
package creditdata

import com.cydaza.rider.data.payment.credit.CreditApiDefinition
import com.cydaza.rider.domain.payment.credit.CreditStatus
import credit.CreditApi
import creditmodel.CreditEnabledRequest
import io.reactivex.Completable
import io.reactivex.Single

/** The credit calls of the rider API, answered in domain terms. */
internal class CreditApiDataSource(private val definition: CreditApiDefinition) : CreditApi {

    /**
     * Fields copy across one to one except amount, which is reduced to isZero: 0 gives true, while
     * 150 or -5 give false.
     */
    override fun getCreditStatus(): Single<CreditStatus> = definition.getCreditStatus().map {
        CreditStatus(
            enabled = it.enabled,
            amountFormatted = it.amountFormatted,
            isZero = it.amount == 0L,
            shouldDisplay = it.shouldDisplay,
            walletId = it.walletId,
            currency = it.currency,
        )
    }

    override fun toggle(enabled: Boolean): Completable = definition.setCreditEnabled(CreditEnabledRequest(enabled))
}
