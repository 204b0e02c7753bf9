/*
 * Remote contract that fetches credit status as a Single and sends an enabled toggle as a
 * Completable.
 */
package credit

import com.cydaza.rider.domain.payment.credit.CreditStatus
import io.reactivex.Completable
import io.reactivex.Single

interface CreditApi {
    fun getCreditStatus(): Single<CreditStatus>
    fun toggle(enabled: Boolean): Completable
}
