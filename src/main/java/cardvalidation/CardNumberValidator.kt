/*
 * Checks a card number with the Luhn checksum after spaces are removed, and returns WRONG_NUMBER
 * when the number is empty or fails the check.
 */
package cardvalidation

import scheduling.StringUtils
import vl.CardDetails
import vl.CardValidator
import vl.ValidatedField
import vl.CreditCardValidationError as ValidationError

class CardNumberValidator : CardValidator {

    override val type = ValidatedField.CC_NUMBER

    override fun validate(card: CardDetails): ValidationError? {
        val ccNumber = card.number
        return if (ccNumber.isNotEmpty() &&
            isLuhnValid(StringUtils.removeSpaces(ccNumber))
        ) null else ValidationError.WRONG_NUMBER
    }

    /**
     * Walks the digits from the rightmost one and doubles every second digit. For example, 7
     * doubled is 14, which becomes 14 % 10 + 1 = 5, the sum of its digits.
     */
    private fun isLuhnValid(ccNumber: String): Boolean {
        try {
            var sum = 0
            var alternate = false
            for (i in ccNumber.length - 1 downTo 0) {
                val digit = ccNumber.substring(i, i + 1)
                var nDigit = digit.toInt()
                if (alternate) {
                    nDigit *= 2
                    if (nDigit > 9) {
                        nDigit = nDigit % 10 + 1
                    }
                }
                sum += nDigit
                alternate = !alternate
            }
            return sum % 10 == 0
        } catch (e: NumberFormatException) {
            // Any character that is not a digit makes toInt throw, so the number counts as invalid
            // instead of the exception escaping.
            return false
        }
    }

}
