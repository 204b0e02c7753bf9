/*
 * Returns the locally stored payment method if there is one, otherwise the user's saved method
 * rebuilt from its id and gateway, otherwise null.
 */
package app.payment2

import app.payment.PaymentRepository
import com.cydaza.rider.domain.payment.PaymentMethodInfo
import user.UserRepository

class DefaultPaymentMethodProvider(
    private val paymentMethodResource: PaymentRepository,
    private val userResource: UserRepository
) : PaymentMethodProvider {

    override fun execute(): PaymentMethodInfo? = paymentMethodResource.getLocalPaymentMethod()
        ?: userResource.getUser()?.userPaymentMethod?.let { PaymentMethodInfo(it.id, it.gateway, null, null) }
}
