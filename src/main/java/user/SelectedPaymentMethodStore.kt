/*
 * Contract to store the chosen payment method id and read it back, possibly null.
 */
package user

interface SelectedPaymentMethodStore {
    fun setSelectedPaymentMethodId(paymentMethodId: String)
    fun getSelectedPaymentMethodId(): String?
}
