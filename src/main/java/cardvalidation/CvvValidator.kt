/*
 * Checks only the length of the CVV, not its characters. It accepts a length equal to the card
 * type's cvvLength(), and when that is -1 it accepts 3 or 4 characters.
 */
package cardvalidation

import vl.CardDetails
import vl.CardValidator
import vl.ValidatedField
import vl.CreditCardValidationError as ValidationError

class CvvValidator : CardValidator {

    override val type = ValidatedField.CC_CVV

    override fun validate(card: CardDetails): ValidationError? {
        val cvvLength = card.cardType.cvvLength()
        val cardCvvLength = card.cvv.length

        if (cvvLength == cardCvvLength) {
            return null
        } else if (cvvLength == -1) {
            // Without a fixed length for the card type, 3 or 4 digits are accepted
            if (cardCvvLength in 3..4) {
                return null
            }
            return ValidationError.WRONG_CCV_LENGTH
        }

        // Reached when the card type has a fixed length that the CVV does not match, for example 4
        // characters where 3 are expected.
        return ValidationError.WRONG_CCV_LENGTH
    }
}
