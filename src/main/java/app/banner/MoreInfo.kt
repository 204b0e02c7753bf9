/*
 * Holds a banner's link target, label text and display element kind.
 */
package app.banner

data class MoreInfo(
    val deeplink: String,
    val text: String,
    val display: BannerElementType,
)
