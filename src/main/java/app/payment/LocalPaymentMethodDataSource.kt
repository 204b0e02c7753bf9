/*
 * Reads, saves and deletes a PaymentMethodInfo locally, keyed by user id; reads may return null.
 */
package app.payment

import com.cydaza.rider.domain.payment.PaymentMethodInfo

interface LocalPaymentMethodDataSource {

    fun getPaymentMethod(userId: String): PaymentMethodInfo?

    fun deletePaymentMethod(userId: String)

    fun savePaymentMethod(localPaymentMethod: PaymentMethodInfo, userId: String)
}
