package payment

/** Google Pay in the rider's region: whether it's offered and which cards and auth methods it takes. */
data class GPayConfig(
    private val enabled: Boolean,
    val allowedAuthMethods: List<String>,
    val allowedCardNetworks: List<String>,
) {
    fun isEnabled() = enabled
}
