/*
 * Contract for switching the user's payment method and emitting the resulting DomainUser through
 * an Observable.
 */
package app.user2

import com.cydaza.rider.domain.payment.PaymentMethodInfo
import com.cydaza.rider.domain.user.DomainUser
import io.reactivex.Observable

interface PaymentMethodUpdater {
    fun updatePaymentMethod(newPaymentMethod: PaymentMethodInfo): Observable<DomainUser>
}
