/*
 * Decides whether credit should be shown by fetching the status from CreditResource and reading
 * its shouldDisplay flag.
 */
package credit

import io.reactivex.Single
import logging.Logger

internal class CreditDisplayCheck(
    val creditResource: CreditResource,
) : CreditDisplayUseCase {
    override fun execute(): Single<Boolean> =
        creditResource.fetchCreditStatus()
            .map(::shouldDisplay)
            .onErrorReturn {
                // Any fetch failure is logged at debug level and turned into false, so this Single
                // never emits an error.
                Logger.of(this)
                    .d { "Error checking if credit should be displayed: $it" }
                false
            }

    private fun shouldDisplay(
        it: com.cydaza.rider.domain.payment.credit.CreditStatus,
    ) = it.shouldDisplay
}
