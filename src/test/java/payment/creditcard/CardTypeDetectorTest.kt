/*
 * Checks how CardTypeDetectorImpl tells a card's brand from a partly typed, space-grouped number.
 * Input it cannot judge gives UNKNOWN.
 */
package payment.creditcard

import cardtype.CardType
import org.junit.Assert.assertEquals
import org.junit.Test

/** The card form tells the brand from the number as it is typed. */
class CardTypeDetectorTest {

    private val detector = CardTypeDetectorImpl()

    @Test
    fun brandComesFromTheFirstSixDigits() {
        // "9999 99" has six digits but matches no brand, so it expects DEFAULT rather than
        // UNKNOWN.
        val typed = listOf("4111 11", "5500 0000", "2221 00", "3782 822463", "6011 00", "3056 93", "6759 64", "9999 99")

        assertEquals(
            listOf(CardType.VISA, CardType.MASTERCARD, CardType.MASTERCARD, CardType.AMEX, CardType.DISCOVER, CardType.DINERSCLUB, CardType.MAESTRO, CardType.DEFAULT),
            typed.map(detector::detectCardType),
        )
        assertEquals(4, CardType.AMEX.cvvLength())
    }

    @Test
    fun tooFewDigitsOrOtherMarksTellNothing() {
        // Only five digits have been typed here, and the next input uses dashes, not spaces.
        assertEquals(CardType.UNKNOWN, detector.detectCardType("4111 1"))
        assertEquals(CardType.UNKNOWN, detector.detectCardType("4111-1111"))
    }
}
