/*
 * Contract for persisting and reading the selected payment method id.
 */
package user

interface UserConfigurationDataSource {

    fun setSelectedPaymentMethodId(paymentMethodId: String)

    fun getSelectedPaymentMethodId(): String?
}
