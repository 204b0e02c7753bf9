/*
 * Holds a payment token and an optional gateway that defaults to null.
 */
package journey

data class NordaVanGPayInfo(
    val token: String,
    val gateway: String? = null
)
