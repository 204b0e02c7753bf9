/*
 * Identifies a payment method by id and gateway type, with an optional icon.
 */
package journey

data class NordaVanPaymentMethod(
    val id: String,
    val gatewayType: String,
    val icon: String? = null
)
