package payment

import io.reactivex.Completable

/** Opens the Google Pay sheet for a payment; its outcome comes back as the activity's result. */
interface GPayManager {
    fun requestPayment(transaction: PaymentTransaction, gPayConfig: GPayConfig): Completable
}
