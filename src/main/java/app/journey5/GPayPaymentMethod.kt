package app.journey5

/** Google Pay chosen to pay the journey being set up, with the token it gave, once it has. */
data class GPayPaymentMethod(val token: GPayToken?)

@JvmInline
value class GPayToken(val value: String)
