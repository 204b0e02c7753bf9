package bannermodel

/** A notice banner: an optional headline, its text and icon, a more-info link text, its style. */
data class BannerModel(
    val title: String?,
    val description: String?,
    val iconUrl: String?,
    val moreInfoText: String?,
    val style: Style,
    val isDismissible: Boolean,
) {
    enum class Style { Default, Featured }
}
