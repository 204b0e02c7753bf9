/*
 * Detects a card brand, falling back to UNKNOWN for short or unparseable numbers.
 */
package payment.creditcard

import cardtype.CardType
import cardtype.CardTypeFactory
import utils.onlyDigits

internal class CardTypeDetectorImpl() : CardTypeDetector {
    override fun detectCardType(number: String): CardType {
        // Fewer than six digits, ignoring other characters, yields UNKNOWN; the unstripped number
        // is what gets parsed.
        return if (number.onlyDigits.length >= 6) {
            try {
                CardTypeFactory.fromNumber(number)
            } catch (e: NumberFormatException) {
                CardType.UNKNOWN
            }
        } else {
            CardType.UNKNOWN
        }
    }
}
