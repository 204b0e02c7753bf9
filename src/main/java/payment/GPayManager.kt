package payment

import be0.b_2

/** Opens the Google Pay sheet for a payment; its outcome comes back as the activity's result. */
interface GPayManager {
    fun requestPayment(transaction: PaymentTransaction, gPayConfig: GPayConfig): b_2
}
