/*
 * Contract for getting the payment method to use, or null when there is none.
 */
package app.payment2

import com.cydaza.rider.domain.payment.PaymentMethodInfo

interface PaymentMethodProvider {

    fun execute(): PaymentMethodInfo?

}
