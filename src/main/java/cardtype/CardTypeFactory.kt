package cardtype

/** Tells a card's brand from the first six digits of its number (its issuer identification number). */
object CardTypeFactory {

    /** Spaces are ignored; any other non-digit among the first six throws NumberFormatException. */
    fun fromNumber(number: String): CardType {
        val iin = number.filterNot(Char::isWhitespace).take(6).toInt()
        fun prefix(digits: Int) = iin / pow10(6 - digits)
        return when {
            prefix(1) == 4 -> CardType.VISA
            prefix(2) in 51..55 || iin in 222100..272099 -> CardType.MASTERCARD
            prefix(2) == 34 || prefix(2) == 37 -> CardType.AMEX
            prefix(4) == 6011 || prefix(3) in 644..649 || prefix(2) == 65 || iin in 622126..622925 -> CardType.DISCOVER
            prefix(3) in 300..305 || prefix(2) == 36 || prefix(2) == 38 || prefix(2) == 39 -> CardType.DINERSCLUB
            prefix(2) == 50 || prefix(2) in 56..69 -> CardType.MAESTRO
            else -> CardType.DEFAULT
        }
    }

    private fun pow10(n: Int) = (1..n).fold(1) { acc, _ -> acc * 10 }
}
