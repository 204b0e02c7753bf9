/*
 * Holds the JSON shapes exchanged with the card vault and with the rider API, plus the mappings
 * between them and the card domain types. A typed CreditCard becomes a vault creation request, the
 * vault's transaction answer becomes a SpreedlyCreditCard, and that card becomes the register
 * request sent to the rider API. JSON names come from the SerializedName annotations, not from the
 * property names.
 */
package cardapi

import card.CreditCard
import card.SpreedlyCreditCard
import com.google.gson.annotations.SerializedName

/** POST /v1/payment_methods.json of the card vault. */
data class CreditCardCreationRequestApiModel(@SerializedName("payment_method") val paymentMethod: PaymentMethodRequest) {
    /**
     * Nests the card fields under credit_card inside payment_method.
     */
    data class PaymentMethodRequest(@SerializedName("credit_card") val creditCard: CardFields)

    /**
     * The security code is sent as verification_value, and fullName cannot be null here, unlike on
     * CreditCard.
     */
    data class CardFields(
        @SerializedName("full_name") val fullName: String,
        @SerializedName("number") val number: String,
        @SerializedName("month") val month: String,
        @SerializedName("year") val year: String,
        @SerializedName("verification_value") val verificationValue: String,
    )
}

/** A card without a holder's name goes under the name given. */
fun CreditCard.toCreditCardCreationRequest(defaultName: String) = CreditCardCreationRequestApiModel(
    CreditCardCreationRequestApiModel.PaymentMethodRequest(
        CreditCardCreationRequestApiModel.CardFields(fullName ?: defaultName, number, month, year, securityCode)
    )
)

/** The card vault's answer. */
data class SpreedlyCreditCardApiModel(@SerializedName("transaction") val transaction: Transaction) {
    data class Transaction(@SerializedName("payment_method") val paymentMethod: VaultedCard)

    data class VaultedCard(
        @SerializedName("token") val token: String,
        @SerializedName("card_type") val cardType: String,
        @SerializedName("last_four_digits") val lastFourDigits: String,
    )
}

/**
 * Takes only the vaulted card's token, type and last four digits out of the transaction.
 */
fun SpreedlyCreditCardApiModel.toDomain() = transaction.paymentMethod.let { SpreedlyCreditCard(it.token, it.cardType, it.lastFourDigits) }

/**
 * SpreedlyErrorException builds its message from these two fields, attribute first and then
 * message.
 */
data class SpreedlyErrorApiModel(@SerializedName("attribute") val attribute: String, @SerializedName("message") val message: String)

/** The card vault's refusal. */
data class SpreedlyErrorResponseApiModel(@SerializedName("error") val error: SpreedlyErrorApiModel?)

/** POST /rider/api/v2/payment_methods/create with a vaulted card. */
data class CreditCardRegisterRequestApiModel(@SerializedName("credit_card") val creditCard: CardToken) {
    data class CardToken(
        @SerializedName("token") val token: String,
        @SerializedName("card_type") val cardType: String,
        @SerializedName("last_four_digits") val lastFourDigits: String,
    )
}

/**
 * Copies the vaulted card's three fields unchanged into the register request.
 */
fun SpreedlyCreditCard.toCreditCardRegisterRequest() =
    CreditCardRegisterRequestApiModel(CreditCardRegisterRequestApiModel.CardToken(token, cardType, lastFourDigits))
