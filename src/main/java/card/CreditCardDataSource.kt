package card

import be0.r_2
import paymentmethods.PaymentMethod

/** Puts a card in the card vault, then registers the vaulted card as a payment method. */
interface CreditCardDataSource {
    fun tokenizeCreditCard(key: String, creditCard: CreditCard): r_2<SpreedlyCreditCard>

    fun registerCreditCard(spreedlyCreditCard: SpreedlyCreditCard): r_2<PaymentMethod>
}
