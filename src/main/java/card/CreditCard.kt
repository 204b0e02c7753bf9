package card

/** A card as the rider typed it, before the card vault holds it. */
data class CreditCard(
    val fullName: String?,
    val number: String,
    val month: String,
    val year: String,
    val securityCode: String,
)
