package app.journey5

/** Google Pay chosen to pay the journey being set up, with the token it gave, once it has. */
data class GPayPaymentMethod(val token: GPayToken?) {
    fun withToken(token: GPayToken?): GPayPaymentMethod = copy(token = token)
}

@JvmInline
value class GPayToken(val value: String)
