/*
 * Holds a floating banner's text, image resource id and tap action.
 */
package mibenix.checkout

data class FloatingBannerConfig(
    val text: String,
    val resImage: Int,
    val action: () -> Unit
)
