/*
 * Provides a claim Completable that, once subscribed, sleeps on the subscribing thread and then
 * emits an IllegalStateException whose message is a ClaimCreditCodeException's string form.
 */
package credit

import com.cydaza.rider.domain.payment.credit.ClaimCreditCodeException
import io.reactivex.Completable

internal class ClaimCreditCode(
    private val creditResource: CreditResource,
) : ClaimCreditSource {

    // Claiming always fails after a one second delay.
    override fun claim(
        code: String,
    ) = Completable.fromCallable {
        Thread.sleep(1000)
        throw IllegalStateException(ClaimCreditCodeException("There was an error claiming your code").toString())
    }
}
