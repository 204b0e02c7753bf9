package card

import io.reactivex.Observable
import paymentmethods.PaymentMethod

/** Puts a card in the card vault, then registers the vaulted card as a payment method. */
interface CreditCardDataSource {
    fun tokenizeCreditCard(key: String, creditCard: CreditCard): Observable<SpreedlyCreditCard>

    fun registerCreditCard(spreedlyCreditCard: SpreedlyCreditCard): Observable<PaymentMethod>
}
