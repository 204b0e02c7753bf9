package app.user2

import be0.r_2
import com.cydaza.rider.domain.payment.PaymentMethodInfo
import com.cydaza.rider.domain.user.DomainUser

interface PaymentMethodUpdater {
    /**
     * Changes the user's payment method and emits the resulting user.
     */
    fun updatePaymentMethod(newPaymentMethod: PaymentMethodInfo): r_2<DomainUser>
}
