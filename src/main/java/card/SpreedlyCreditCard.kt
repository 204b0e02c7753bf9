package card

/** A card held by the card vault: its token, brand and last four digits. */
data class SpreedlyCreditCard(val token: String, val cardType: String, val lastFourDigits: String)
