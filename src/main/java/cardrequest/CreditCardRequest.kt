package cardrequest

import cardtype.CardType
import vl.CardDetails

/** The card form as typed, in the shape the card checks read. */
data class CreditCardRequest(
    val fullName: String,
    val creditCardNumber: String,
    val creditCardExpireDate: String,
    val securityCode: String,
    val type: CardType,
) : CardDetails {
    override val number: String get() = creditCardNumber
    override val expirationDate: String get() = creditCardExpireDate
    override val cvv: String get() = securityCode
    override val cardType: CardType get() = type
}
