package sheet

/** A banner the vehicle selector shows on its sheet. */
data class BannerContent(val text: String)
