/*
 * Operations the presenter calls on the screen: disclaimer visibility, loading placeholders versus
 * real rows, and one of three toolbar variants.
 */
package app.core

import app.payment.options.PaymentOptionsView

interface PaymentMethodOptionsView : PaymentOptionsView {
    fun hideDisclaimer()

    fun showPaymentMethodOptions(
        paymentMethodOptions: List<PaymentMethodListItem>
    )

    fun showLoading(loadingConfig: List<PaymentMethodListItem>)
    fun showDisclaimer()
    fun showAddPaymentMethodToolbar()
    fun showDeeplinkToolbar()
    fun showSignupToolbar()
}
