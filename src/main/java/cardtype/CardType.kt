package cardtype

/** A card's brand, with the lengths its number and security code take (-1: not known). */
enum class CardType(private val minLength: Int, private val cvv: Int) {
    VISA(13, 3),
    MASTERCARD(16, 3),
    AMEX(15, 4),
    DISCOVER(16, 3),
    DINERSCLUB(14, 3),
    MAESTRO(12, 3),
    /** A card number whose brand isn't one of the above. */
    DEFAULT(12, 3),
    /** Too little of the number to tell. */
    UNKNOWN(12, -1);

    fun minNumberLength() = minLength

    fun cvvLength() = cvv
}
