package vl

import cardtype.CardType
import functional.Result

/** The card form's fields that are checked one by one. */
enum class ValidatedField { CC_NUMBER, CC_EXPIRATION_DATE, CC_CVV }

/** Why a card field was refused. */
enum class CreditCardValidationError { WRONG_NUMBER, WRONG_EXPIRATION_DATE, WRONG_CCV_LENGTH }

/** What the card checks read from a typed card. */
interface CardDetails {
    val number: String
    val expirationDate: String
    val cvv: String
    val cardType: CardType
}

/** Checks one field of a card; null when the field is right. */
interface CardValidator {
    val type: ValidatedField

    fun validate(card: CardDetails): CreditCardValidationError?
}

/** Runs the checks of each field: the whole card, or one field as it is typed. */
class CreditCardValidator(private val validators: List<CardValidator>) {

    fun validate(card: CardDetails): Result<List<CreditCardValidationError>, Boolean> {
        val errors = validators.mapNotNull { it.validate(card) }
        return if (errors.isEmpty()) Result.success(true) else Result.failure(errors)
    }

    fun validateField(field: ValidatedField, card: CardDetails): Result<CreditCardValidationError, Boolean> =
        validators.filter { it.type == field }.firstNotNullOfOrNull { it.validate(card) }
            ?.let { Result.failure(it) } ?: Result.success(true)
}
