/*
 * Holds a rider's display name, guest flag and optional image URL.
 */
package checkout2

data class CheckoutRider(
    val name: String,
    val isGuest: Boolean,
    val imageUrl: String? = null
)
