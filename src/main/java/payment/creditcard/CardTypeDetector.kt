/*
 * Maps a card number string to its CardType.
 */
package payment.creditcard

import cardtype.CardType

interface CardTypeDetector {
    fun detectCardType(number: String): CardType
}
